package com.brinelin.imageeditlibrary.editimage.fragment;

import com.brinelin.imageeditlibrary.editimage.view.BorderView;

/** The border tool's page: borderView draws the photo on its border. */
public class BorderFragment extends BaseEditFragment {
    public BorderView borderView;

    @Override
    public void show() {
        borderView = activity.borderPanel;
        showPanel(borderView);
    }
}
