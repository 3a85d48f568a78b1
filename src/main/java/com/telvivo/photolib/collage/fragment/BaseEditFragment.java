package com.telvivo.photolib.collage.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvivo.photolib.collage.PuzzleActivity;

/** A panel of the collage screen; activity is the screen it is shown on. */
public class BaseEditFragment extends Fragment {
    public PuzzleActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PuzzleActivity) context;
    }
}
