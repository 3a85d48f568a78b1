package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.RectF;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.view.FlareView;

/**
 * The flare tool's page: its row turns the flare that flareView draws over the photo on or off;
 * imageRect is the photo's place in the view.
 */
public class FlareFragment extends BaseEditFragment {
    public FlareView flareView;
    public RectF imageRect = new RectF();

    public FlareFragment() {
        options = new int[]{R.string.edit_none, R.string.flare};
    }

    @Override
    public void show() {
        flareView = activity.flarePanel;
        flareView.showFlare = false;
        showPanel(flareView);
        imageRect = activity.mainImageView.getBitmapRect();
    }

    @Override
    public void onOption(int index) {
        flareView.showFlare = index == 1;
        flareView.invalidate();
    }
}
