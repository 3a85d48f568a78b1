package com.bramerel.posture;

import android.content.Context;
import android.view.View;

import com.camera.function.main.ui.adapter.NameListAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The posture kinds: one folder each under assets/posture, named after the kind, holding that
 * kind's outlines. A tap chooses the kind and tells the listener.
 */
public class PostureKindAdapter extends NameListAdapter {
    public static final String ASSET_FOLDER = "posture";

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener kindClickListener;

    public PostureKindAdapter(Context context) {
        super(context, assetNames(context, ASSET_FOLDER));
        selectedPosition = 0;
    }

    /** The names directly under an assets folder, sorted; none when it is missing. */
    public static ArrayList<String> assetNames(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                // Each name's first segment: a host that lists the files below the folder gives
                // the same children as one that lists them one level down.
                java.util.TreeSet<String> children = new java.util.TreeSet<>();
                for (String name : names) {
                    children.add(name.split("/")[0]);
                }
                return new ArrayList<>(children);
            }
        } catch (IOException e) {
        }
        return new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        kindClickListener = listener;
    }

    @Override
    public void onItemChosen(View view, int position) {
        if (kindClickListener != null) {
            kindClickListener.onItemClick(view, position);
        }
    }
}
