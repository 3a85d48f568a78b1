/*
 * Offers the camera's white balance modes in the pro mode's white balance row, named through
 * NameListAdapter.addValues.
 */
package com.camera.function.main.ui.adapter;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;

/**
 * The pro mode's white balance options.
 */
public class WhiteBalanceAdapter extends NameListAdapter {
    public WhiteBalanceAdapter(Context context, ArrayList<String> names) {
        super(context, names);
        // An empty prefix keeps each whole value, so WHITE_BALANCE_WARM_FLUORESCENT
        // ("warm-fluorescent") becomes "Warm fluorescent".
        addValues("", Camera.Parameters.WHITE_BALANCE_AUTO, Camera.Parameters.WHITE_BALANCE_INCANDESCENT,
                Camera.Parameters.WHITE_BALANCE_FLUORESCENT, Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT,
                Camera.Parameters.WHITE_BALANCE_DAYLIGHT, Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT,
                Camera.Parameters.WHITE_BALANCE_TWILIGHT, Camera.Parameters.WHITE_BALANCE_SHADE);
    }
}
