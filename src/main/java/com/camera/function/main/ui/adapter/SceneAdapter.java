package com.camera.function.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pro mode's scene options.
 */
public class SceneAdapter extends NameListAdapter {
    public SceneAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }
}
