package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mirror tool's right half: the photo flipped left to right. */
public class MirrorRightView extends MirrorPieceView {
    public MirrorRightView(Context context, AttributeSet attrs) {
        super(context, attrs, true, false);
    }
}
