package com.telvivo.photolib.collage.fragment;

import android.view.View;

/** The tag page (the pager's page 7), whose menu button the main menu hides. */
public class AddTagFragment extends BaseEditFragment {
    /** Called when the page opens: the screen is in tag mode (7). */
    public void onShow() {
        activity.currentMode = 7;
        activity.secondIcon.setVisibility(View.GONE);
    }
}
