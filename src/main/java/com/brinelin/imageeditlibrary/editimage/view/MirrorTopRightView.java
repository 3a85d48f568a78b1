package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mirror tool's top-right quarter: flipped left to right. */
public class MirrorTopRightView extends MirrorPieceView {
    public MirrorTopRightView(Context context, AttributeSet attrs) {
        super(context, attrs, true, false);
    }
}
