package com.brinelin.imageeditlibrary.editimage.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/** A page of the editor's tool pager, with the editor that hosts it. */
public class BaseEditFragment extends Fragment {
    public EditImageActivity activity;
    /** Set once the tool's result has been applied to the photo. */
    public boolean applied;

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

    /** Readies the tool's layer as its page opens; a tool with none has nothing to do. */
    public void show() {
    }
}
