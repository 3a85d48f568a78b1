package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mirror tool's top-left quarter: the photo as it is. */
public class MirrorTopLeftView extends MirrorPieceView {
    public MirrorTopLeftView(Context context, AttributeSet attrs) {
        super(context, attrs, false, false);
    }
}
