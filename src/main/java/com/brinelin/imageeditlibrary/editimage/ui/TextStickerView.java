package com.brinelin.imageeditlibrary.editimage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/** The text tool's layer: holds the text pieces placed on the photo. */
public class TextStickerView extends FrameLayout {
    public TextPiece currentPiece;
    public boolean isEditing;
    public AddTextFragment addTextFragment;

    public TextStickerView(Context context) {
        super(context);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddTextFragment(AddTextFragment fragment) {
        addTextFragment = fragment;
    }

    public TextPiece getCurrentTextPiece() {
        return currentPiece;
    }

    /** Puts a new piece of text in the middle of the layer; it is the one being edited. */
    public void addTextPiece() {
        currentPiece = new TextPiece(getContext());
        addView(currentPiece, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        isEditing = true;
    }

    /** Hides every piece's frame, so that a capture holds only the text. */
    public void hideControls() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextPiece) getChildAt(i)).setBackground(null);
        }
    }

    /** Ends typing: the piece being edited loses the focus. */
    public void finishEditing() {
        isEditing = false;
        if (currentPiece != null) {
            currentPiece.editText.clearFocus();
        }
    }
}
