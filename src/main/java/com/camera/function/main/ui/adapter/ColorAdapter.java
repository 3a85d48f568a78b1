/*
 * Offers the camera's colour effect values in the pro mode's colour row, each shown by
 * NameListAdapter under a name built from the value itself.
 */
package com.camera.function.main.ui.adapter;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;

/**
 * The pro mode's colour options.
 */
public class ColorAdapter extends NameListAdapter {
    public ColorAdapter(Context context, ArrayList<String> names) {
        super(context, names);
        // With an empty prefix the whole value becomes the name, so EFFECT_NONE ("none") is shown
        // as "None".
        addValues("", Camera.Parameters.EFFECT_NONE, Camera.Parameters.EFFECT_MONO, Camera.Parameters.EFFECT_NEGATIVE,
                Camera.Parameters.EFFECT_SOLARIZE, Camera.Parameters.EFFECT_SEPIA, Camera.Parameters.EFFECT_POSTERIZE,
                Camera.Parameters.EFFECT_WHITEBOARD, Camera.Parameters.EFFECT_BLACKBOARD, Camera.Parameters.EFFECT_AQUA);
    }
}
