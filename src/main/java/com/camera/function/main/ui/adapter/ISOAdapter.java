/*
 * Shows the ISO values the camera supplies exactly as given, since no display names are added.
 */
package com.camera.function.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pro mode's ISO options.
 */
public class ISOAdapter extends NameListAdapter {
    public ISOAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }
}
