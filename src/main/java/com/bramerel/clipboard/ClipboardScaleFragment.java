/*
 * Builds the ratio panel in code: a scrolling row of ten labelled items and a commit button.
 * LABELS and RATIOS are parallel arrays, so an item's label and its ratio share an index. A click
 * passes the ratio to clipboardActivity.applyCropRatio. Commit hides the activity's panel and
 * removes this fragment. Both do nothing until the owner sets clipboardActivity.
 */
package com.bramerel.clipboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import camera.os.cam.editor.R;

/**
 * The ratio panel: each item crops the background to its ratio (width / height, -1 for the
 * original) through applyCropRatio; commit closes the panel.
 */
public class ClipboardScaleFragment extends Fragment {
    public static final String[] LABELS = {"Original", "1:1", "4:5", "4:3", "2:1", "2:3", "16:9", "9:16", "3:4", "3:2"};
    /**
     * Width over height, so 16:9 is about 1.78 and 9:16 about 0.56; -1 marks the original.
     */
    public static final float[] RATIOS = {-1F, 1F, 4F / 5F, 4F / 3F, 2F, 2F / 3F, 16F / 9F, 9F / 16F, 3F / 4F, 3F / 2F};
    public ClipboardActivity clipboardActivity;
    public LinearLayout ratioList;
    public ImageView commitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        ratioList = new LinearLayout(inflater.getContext());
        for (int i = 0; i < LABELS.length; i++) {
            TextView item = new TextView(inflater.getContext());
            item.setText(LABELS[i]);
            item.setTextColor(0xFFFFFFFF);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(R.drawable.item_tab_bg);
            // A local copy, so each item's listener keeps its own ratio.
            float ratio = RATIOS[i];
            item.setOnClickListener(v -> {
                if (clipboardActivity != null) {
                    clipboardActivity.applyCropRatio(ratio);
                }
            });
            ratioList.addView(item, new LinearLayout.LayoutParams(dp(72), dp(56)));
        }
        scroll.addView(ratioList);
        commitButton = new ImageView(inflater.getContext());
        commitButton.setContentDescription(getString(R.string.done));
        commitButton.setImageResource(R.drawable.sticker_ic_flip_white_18dp);
        commitButton.setOnClickListener(v -> {
            if (clipboardActivity != null) {
                clipboardActivity.scaleFragmentLayout.setVisibility(View.GONE);
                // commitAllowingStateLoss lets the removal run even after the activity's state is
                // saved, but the change is lost if the activity is then recreated.
                clipboardActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
        root.addView(scroll);
        root.addView(commitButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        return root;
    }

    public int dp(float value) {
        // For example, 72 dp at density 3 gives 216 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
