/*
 * Runs the border tool's page: show puts the border layer over the photo, fills the border list
 * with colours and shows it, and each colour picked there comes back through onColorSelected and
 * is drawn at once.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brinelin.imageeditlibrary.editimage.adapter.background.BgTypeTwoAdapter;
import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;
import com.brinelin.imageeditlibrary.editimage.view.BorderView;

/** The border tool's page: a colour picked in the border list is the band borderView draws around the photo. */
public class BorderFragment extends BaseEditFragment implements BackgroundSelectListener {
    public BorderView borderView;
    public BgTypeTwoAdapter colorAdapter;

    @Override
    public void show() {
        borderView = activity.borderPanel;
        // Each opening starts with colour 0, which is fully transparent, so no band shows until a
        // colour is picked.
        borderView.borderColor = 0;
        showPanel(borderView);
        colorAdapter = new BgTypeTwoAdapter(activity, this);
        colorAdapter.currentSelect = -1;
        activity.borderBgList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.borderBgList.setAdapter(colorAdapter);
        controls = activity.borderBgLayout;
        controls.setVisibility(View.VISIBLE);
    }

    @Override
    public void onColorSelected(int position, String color) {
        // color must be hex digits without the "#", so "FF0000" becomes opaque red;
        // Color.parseColor throws on anything else.
        borderView.borderColor = Color.parseColor("#" + color);
        borderView.invalidate();
    }

    @Override
    public void onImageSelected(int position, String path) {
    }
}
