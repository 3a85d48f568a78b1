package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mirror tool's bottom-left quarter: flipped top to bottom. */
public class MirrorBottomLeftView extends MirrorPieceView {
    public MirrorBottomLeftView(Context context, AttributeSet attrs) {
        super(context, attrs, false, true);
    }
}
