/*
 * Builds the doodle panel's controls in code: a vertical strip with a hidden hint text and a
 * stroke-width slider capped at 60. Its listeners are given this fragment so they can reach its
 * views. The drawing surfaces are not created here. onActivityCreated looks up the gesture view
 * and the doodle layer in the host activity's layout and attaches a listener to the layer. Since
 * onCreateView runs before onActivityCreated, paintGestureView and doodleLayer are null until
 * then.
 */
package com.telvivo.photolib.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.imageanim.MySeekBarView;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;
import com.telvivo.photolib.R;

import app.collage.listener.fragment.DoodleEraserTouchListener;
import app.collage.listener.fragment.DoodleStrokeSizeListener;
import app.collage.listener.fragment.DoodleTouchListener;
import app.collage.listener.fragment.DoodleViewListener;

/**
 * The doodle panel: a finger draws on the layer over the collage (doodleLayer, fed by the gesture
 * view over it); the slider sets the stroke's width, and the whole strip under it moves the slider.
 */
public class DoodleFragment extends BaseEditFragment {
    public View paintGestureView;
    public DoodleView doodleLayer;
    public TextView doodleHint;
    /** The stroke width slider. */
    public MySeekBarView doodleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        doodleHint = new TextView(getContext());
        doodleHint.setText(R.string.doodle);
        doodleHint.setVisibility(View.GONE);
        root.addView(doodleHint);
        doodleView = new MySeekBarView(getContext());
        doodleView.setMax(60);
        doodleView.setOnSeekChangeListener(new DoodleStrokeSizeListener(this));
        doodleView.setOnTouchListener(new DoodleTouchListener(this));
        root.addView(doodleView);
        // The eraser listener goes on the root rather than on the slider, so it receives touches
        // that land on the strip itself.
        root.setOnTouchListener(new DoodleEraserTouchListener(this));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        paintGestureView = activity.findViewById(R.id.collage_paint_gesture);
        doodleLayer = activity.findViewById(R.id.collage_doodle_layer);
        // Both ids must exist in the host activity's layout: findViewById returns null otherwise,
        // and this assignment needs a real layer.
        doodleLayer.doodleListener = new DoodleViewListener(this);
    }
}
