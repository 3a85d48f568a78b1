package com.brinelin.imageeditlibrary.editimage.fragment;

import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;

/** The vignette tool's page: vignetteView darkens the photo's edges. */
public class VignetteFragment extends BaseEditFragment {
    public VignetteImageView vignetteView;

    @Override
    public void show() {
        vignetteView = activity.vignettePanel;
        vignetteView.originBitmap = activity.originalBitmap;
        showPanel(vignetteView);
    }
}
