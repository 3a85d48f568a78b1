package com.camera.function.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pro mode's focus options.
 */
public class FocusAdapter extends NameListAdapter {
    public FocusAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }
}
