/*
 * Shows the shared COLORS array in a horizontal ColorListAdapter list and sets the clicked colour
 * as the piece background of the screen's puzzleView. onShow switches the screen to mode 4 and
 * hides its second icon.
 */
package com.telvivo.photolib.collage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.photolib.collage.adapt.ColorListAdapter;

/** The background panel: a row of colours; a click paints the collage's background with one. */
public class BackgroundFragment extends BaseEditFragment implements ColorListAdapter.OnColorClickListener {
    /**
     * BorderFragment uses this array for its colour row too, so a change here changes both panels.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, 0xFFE57373, 0xFF64B5F6, 0xFFFFD54F};
    public RecyclerView colorList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        colorList = new RecyclerView(getContext());
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorListAdapter(getContext(), COLORS, this));
        return colorList;
    }

    @Override
    public void onColorClick(int position) {
        // The position indexes the same array the adapter was built from. Unlike the border colour
        // click, this leaves freePathView unchanged.
        activity.puzzleView.setPieceBackgroundColor(COLORS[position]);
    }

    /** Called when the panel opens: the screen is in background mode (4). */
    public void onShow() {
        activity.currentMode = 4;
        activity.secondIcon.setVisibility(View.GONE);
    }
}
