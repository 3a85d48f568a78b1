package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mirror tool's left half: the photo as it is. */
public class MirrorLeftView extends MirrorPieceView {
    public MirrorLeftView(Context context, AttributeSet attrs) {
        super(context, attrs, false, false);
    }
}
