package com.camera.function.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pro mode's colour options.
 */
public class ColorAdapter extends NameListAdapter {
    public ColorAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }
}
