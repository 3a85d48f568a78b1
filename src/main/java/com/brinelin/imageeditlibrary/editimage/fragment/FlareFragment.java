package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.RectF;

import com.brinelin.imageeditlibrary.editimage.view.FlareView;

/** The flare tool's page: flareView draws the flare over the photo, whose place in the view is imageRect. */
public class FlareFragment extends BaseEditFragment {
    public FlareView flareView;
    public RectF imageRect = new RectF();

    @Override
    public void show() {
        flareView = activity.flarePanel;
        showPanel(flareView);
        imageRect = activity.mainImageView.getBitmapRect();
    }
}
