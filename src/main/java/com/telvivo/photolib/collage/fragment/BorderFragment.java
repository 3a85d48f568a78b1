package com.telvivo.photolib.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telvivo.photolib.R;

import app.ui.common.util.DensityUtil;

/** The border panel: the width of the border between and around the photos, and their corners' radius, in dp. */
public class BorderFragment extends BaseEditFragment implements SeekBar.OnSeekBarChangeListener {
    public static final int MAX_DP = 30;
    public SeekBar innerBorderSeekBar;
    public SeekBar cornerSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        innerBorderSeekBar = addSlider(root, R.string.border);
        cornerSeekBar = addSlider(root, R.string.collage_corner);
        return root;
    }

    public SeekBar addSlider(LinearLayout root, int label) {
        TextView title = new TextView(getContext());
        title.setText(label);
        root.addView(title);
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(MAX_DP);
        seekBar.setOnSeekBarChangeListener(this);
        root.addView(seekBar);
        return seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int size = DensityUtil.dpToPx(progress);
        if (seekBar == innerBorderSeekBar) {
            activity.puzzleView.setBorderSize(size);
        } else {
            activity.puzzleView.setCornerRadius(size);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
