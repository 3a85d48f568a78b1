package com.brinelin.imageeditlibrary.editimage.ui;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** One piece of text on the text tool's layer; committed once the tool's result is applied. */
public class TextPiece extends FrameLayout {
    public final EditText editText;
    public boolean committed;

    public TextPiece(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    public CharSequence getText() {
        return editText.getText();
    }
}
