package com.bramerel.posture;

import android.content.Context;
import android.view.View;

import com.camera.function.main.ui.adapter.NameListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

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

    /** The names under an assets folder, sorted; none when it is missing. */
    public static ArrayList<String> assetNames(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                Arrays.sort(names);
                return new ArrayList<>(Arrays.asList(names));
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
