package com.telvivo.photolib.collage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.common.util.DensityUtil;

/** The background panel: a row of colours; a click paints the collage's background with one. */
public class BackgroundFragment extends BaseEditFragment {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, 0xFFE57373, 0xFF64B5F6, 0xFFFFD54F};
    public LinearLayout colorList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        colorList = new LinearLayout(getContext());
        int size = DensityUtil.dpToPx(40);
        for (int color : COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> activity.puzzleView.setPieceBackgroundColor(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            colorList.addView(swatch, params);
        }
        return colorList;
    }

    /** Called when the panel opens: the screen is in background mode (4). */
    public void onShow() {
        activity.currentMode = 4;
        activity.secondIcon.setVisibility(View.GONE);
    }
}
