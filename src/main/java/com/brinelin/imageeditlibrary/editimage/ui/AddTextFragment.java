package com.brinelin.imageeditlibrary.editimage.ui;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.BaseEditFragment;

/** The text tool's page: while the original is compared, the text layer is hidden. */
public class AddTextFragment extends BaseEditFragment {
    public TextStickerView textStickerView;

    public void showOriginal() {
        if (textStickerView != null) {
            textStickerView.setVisibility(View.INVISIBLE);
        }
    }

    public void restoreEdit() {
        if (textStickerView != null) {
            textStickerView.setVisibility(View.VISIBLE);
        }
    }
}
