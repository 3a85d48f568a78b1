package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/** A page of the editor's tool pager, with the editor that hosts it. */
public class BaseEditFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    public EditImageActivity activity;
    /** Set once the tool's result has been applied to the photo. */
    public boolean applied;
    /** The tool's layer over the photo, shown while the tool is open. */
    public View panel;
    /** The tool's controls under the photo (a slider or a list), shown while the tool is open. */
    public View controls;
    /** The page's choices (string ids), shown as a row; a tap hands its index to onOption. */
    public int[] options = {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            TextView item = new TextView(inflater.getContext());
            item.setText(options[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(v -> onOption(index));
            row.addView(item);
        }
        return row;
    }

    /** A choice of the page's row was tapped. */
    public void onOption(int index) {
    }

    /** The tool's slider moved. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (activity == null && context instanceof EditImageActivity) {
            activity = (EditImageActivity) context;
        }
    }

    /**
     * Leaves the tool for the main menu. A result that was not applied is dropped: the photo as
     * last committed is shown again.
     */
    public void applyChanges() {
        if (activity == null) {
            return;
        }
        if (!applied && activity.mainImageView != null && activity.originalBitmap != null) {
            activity.mainImageView.setImageBitmap(activity.originalBitmap);
        }
        applied = false;
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        if (controls != null) {
            controls.setVisibility(View.GONE);
        }
        activity.currentMode = 0;
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(0);
        }
        if (activity.bottomBar != null) {
            activity.bottomBar.setVisibility(View.GONE);
        }
        if (activity.topLabel != null) {
            activity.topLabel.setText("");
        }
    }

    /** Applies the tool's result to the photo and leaves the tool. */
    public void applyResult(android.graphics.Bitmap result) {
        activity.applyBitmap(result);
        applied = true;
        applyChanges();
    }

    /** The tool's page has opened: the editor's mode becomes that page, as the commit and back read it. */
    public void show() {
        enterMode();
    }

    public void enterMode() {
        if (activity != null && activity.viewPager != null) {
            activity.currentMode = activity.viewPager.getCurrentItem();
        }
    }

    /** Opens the tool with its layer over the photo, drawing the photo where the editor shows it. */
    public void showPanel(com.brinelin.imageeditlibrary.editimage.view.LayerView layer) {
        enterMode();
        panel = layer;
        layer.setPhoto(activity.originalBitmap, activity.mainImageView.getBitmapRect());
        layer.setVisibility(View.VISIBLE);
    }

    /** Shows the tool's slider, from 0 to max at progress, reporting to this page. */
    public void showSlider(View layout, SeekBar slider, int max, int progress) {
        controls = layout;
        slider.setOnSeekBarChangeListener(null);
        slider.setMax(max);
        slider.setProgress(progress);
        slider.setOnSeekBarChangeListener(this);
        layout.setVisibility(View.VISIBLE);
    }
}
