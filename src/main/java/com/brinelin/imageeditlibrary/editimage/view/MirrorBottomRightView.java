package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mirror tool's bottom-right quarter: flipped both ways. */
public class MirrorBottomRightView extends MirrorPieceView {
    public MirrorBottomRightView(Context context, AttributeSet attrs) {
        super(context, attrs, true, true);
    }
}
