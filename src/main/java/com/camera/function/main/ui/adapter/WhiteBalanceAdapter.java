package com.camera.function.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pro mode's white balance options.
 */
public class WhiteBalanceAdapter extends NameListAdapter {
    public WhiteBalanceAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }
}
