package com.camera.function.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pro mode's focus options, under the names that the camera gives its focus modes.
 */
public class FocusAdapter extends NameListAdapter {
    public FocusAdapter(Context context, ArrayList<String> names) {
        super(context, names);
        addValues("focus_mode_", "focus_mode_auto", "focus_mode_infinity", "focus_mode_macro", "focus_mode_locked",
                "focus_mode_fixed", "focus_mode_edof", "focus_mode_continuous_picture", "focus_mode_continuous_video");
    }
}
