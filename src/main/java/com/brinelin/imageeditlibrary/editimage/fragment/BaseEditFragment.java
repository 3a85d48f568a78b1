package com.brinelin.imageeditlibrary.editimage.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/** A page of the editor's tool pager, with the editor that hosts it. */
public class BaseEditFragment extends Fragment {
    public EditImageActivity activity;
    /** Set once the tool's result has been applied to the photo. */
    public boolean applied;
    /** The tool's layer over the photo, shown while the tool is open. */
    public View panel;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (activity == null && context instanceof EditImageActivity) {
            activity = (EditImageActivity) context;
        }
    }

    /**
     * Leaves the tool for the main menu. A result that was not applied is dropped: the photo as
     * last committed is shown again.
     */
    public void applyChanges() {
        if (activity == null) {
            return;
        }
        if (!applied && activity.mainImageView != null && activity.originalBitmap != null) {
            activity.mainImageView.setImageBitmap(activity.originalBitmap);
        }
        applied = false;
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        activity.currentMode = 0;
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(0);
        }
        if (activity.bottomBar != null) {
            activity.bottomBar.setVisibility(View.GONE);
        }
        if (activity.topLabel != null) {
            activity.topLabel.setText("");
        }
    }

    /** Applies the tool's result to the photo and leaves the tool. */
    public void applyResult(android.graphics.Bitmap result) {
        activity.applyBitmap(result);
        applied = true;
        applyChanges();
    }

    /** The tool's page has opened: the editor's mode becomes that page, as the commit and back read it. */
    public void show() {
        enterMode();
    }

    public void enterMode() {
        if (activity != null && activity.viewPager != null) {
            activity.currentMode = activity.viewPager.getCurrentItem();
        }
    }

    /** Opens the tool with its layer over the photo, drawing the photo where the editor shows it. */
    public void showPanel(com.brinelin.imageeditlibrary.editimage.view.LayerView layer) {
        enterMode();
        panel = layer;
        layer.setPhoto(activity.originalBitmap, activity.mainImageView.getBitmapRect());
        layer.setVisibility(View.VISIBLE);
    }
}
