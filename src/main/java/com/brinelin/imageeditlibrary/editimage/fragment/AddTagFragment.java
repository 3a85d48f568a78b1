package com.brinelin.imageeditlibrary.editimage.fragment;


/** The tag tool's page: while the original is compared, the tags are hidden. */
public class AddTagFragment extends BaseEditFragment {
    public void showOriginal() {
        if (activity != null && activity.tagStickerView != null) {
            activity.tagStickerView.setVisibility(android.view.View.INVISIBLE);
        }
    }

    public void restoreEdit() {
        if (activity != null && activity.tagStickerView != null) {
            activity.tagStickerView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
