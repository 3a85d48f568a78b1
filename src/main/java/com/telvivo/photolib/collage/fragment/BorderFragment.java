/*
 * Builds the border panel in code as one vertical column: a hidden size label, three titled rows
 * each holding a 0 to 30 slider, a divider after the first row, and a colour list. Each slider
 * reports to its own listener and each row to its own touch listener, all built from this
 * fragment, so they reach the views through its fields. Those view fields are filled in
 * onActivityCreated, from the screen set in onAttach, after the layout is built, and are null
 * before then.
 */
package com.telvivo.photolib.collage.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.photolib.R;
import com.telvivo.photolib.collage.adapt.ColorListAdapter;
import com.telvivo.photolib.collage.view.FreePathView;
import com.telvivo.photolib.collage.view.OutlineView;
import com.telvivo.photolib.puzzle.PuzzleView;

import app.collage.listener.fragment.BorderBorderSizeListener;
import app.collage.listener.fragment.BorderCircleSizeListener;
import app.collage.listener.fragment.BorderLeftTouchListener;
import app.collage.listener.fragment.BorderMiddleTouchListener;
import app.collage.listener.fragment.BorderRightTouchListener;
import app.collage.listener.fragment.BorderShadowBlurListener;
import app.ui.common.util.DensityUtil;

/**
 * The border panel: the width of the border between and around the photos (left handle, shown
 * for layouts of the list), their corners' radius (middle) and the shadow under them (right), in
 * dp, and a row of border colours. A touch anywhere on a handle's row moves that handle.
 */
public class BorderFragment extends BaseEditFragment implements ColorListAdapter.OnColorClickListener {
    /**
     * This is the top of every slider's range, so setMax makes each slider run from 0 to 30.
     */
    public static final int MAX_DP = 30;
    public SeekBar innerBorderSeekBar;
    public SeekBar cornerSeekBar;
    public SeekBar outerBorderSeekBar;
    /**
     * Each names the same slider as a field above it, in order: leftHandle is innerBorderSeekBar,
     * middleHandle is cornerSeekBar and rightHandle is outerBorderSeekBar.
     */
    public SeekBar leftHandle, middleHandle, rightHandle;
    public View innerBorderLayout, innerBorderTitle, innerBorderDivider;
    public TextView sizeLabel;
    public PuzzleView borderView;
    public PuzzleView collageView;
    public OutlineView outlineView;
    public FreePathView freePathView;
    public ColorListAdapter borderAdapter;
    public int lastInnerBorder, lastOuterBorder, lastCorner, lastSelectedPosition;
    public Bitmap lastBorderBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        sizeLabel = new TextView(getContext());
        sizeLabel.setVisibility(View.GONE);
        root.addView(sizeLabel);
        // addTitle returns the title view so it can be kept in innerBorderTitle, together with the
        // row and the divider that make up the border section.
        innerBorderTitle = addTitle(root, R.string.border);
        innerBorderLayout = addRow(root);
        innerBorderSeekBar = leftHandle = addSlider((LinearLayout) innerBorderLayout, new BorderBorderSizeListener(this));
        innerBorderLayout.setOnTouchListener(new BorderLeftTouchListener(this));
        innerBorderDivider = new View(getContext());
        // A width of -1 is MATCH_PARENT, so this is a full-width line one pixel high.
        root.addView(innerBorderDivider, new LinearLayout.LayoutParams(-1, 1));
        addTitle(root, R.string.collage_corner);
        View cornerRow = addRow(root);
        cornerSeekBar = middleHandle = addSlider((LinearLayout) cornerRow, new BorderCircleSizeListener(this));
        cornerRow.setOnTouchListener(new BorderMiddleTouchListener(this));
        addTitle(root, R.string.collage_shadow);
        View shadowRow = addRow(root);
        outerBorderSeekBar = rightHandle = addSlider((LinearLayout) shadowRow, new BorderShadowBlurListener(this));
        shadowRow.setOnTouchListener(new BorderRightTouchListener(this));
        // Border colours reuse BackgroundFragment.COLORS, so onColorClick indexes that same array.
        RecyclerView colorList = new RecyclerView(getContext());
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        borderAdapter = new ColorListAdapter(getContext(), BackgroundFragment.COLORS, this);
        colorList.setAdapter(borderAdapter);
        root.addView(colorList);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // borderView and collageView are the same object, the screen's puzzleView.
        borderView = collageView = activity.puzzleView;
        outlineView = activity.templateView;
        freePathView = activity.freePathView;
    }

    public View addTitle(LinearLayout root, int label) {
        TextView title = new TextView(getContext());
        // label is a string resource id, so setText(int) looks the text up.
        title.setText(label);
        root.addView(title);
        return title;
    }

    /** A handle's row, taller than its slider, so that a touch beside the slider reaches the row. */
    public View addRow(LinearLayout root) {
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(0, DensityUtil.dpToPx(12), 0, DensityUtil.dpToPx(12));
        root.addView(row);
        return row;
    }

    public SeekBar addSlider(LinearLayout row, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(MAX_DP);
        seekBar.setOnSeekBarChangeListener(listener);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the slider spans the row's width at its
        // own height.
        row.addView(seekBar, new LinearLayout.LayoutParams(-1, -2));
        return seekBar;
    }

    /** A border colour: the background that shows between and around the photos. */
    @Override
    public void onColorClick(int position) {
        borderAdapter.selectedPosition = position;
        // The colour goes to two views: it becomes the puzzleView's piece background and
        // freePathView's backgroundColor, and invalidate then redraws freePathView.
        activity.puzzleView.setPieceBackgroundColor(BackgroundFragment.COLORS[position]);
        activity.freePathView.backgroundColor = BackgroundFragment.COLORS[position];
        activity.freePathView.invalidate();
    }
}
