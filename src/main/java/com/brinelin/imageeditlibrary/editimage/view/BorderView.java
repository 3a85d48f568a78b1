package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/** The border tool's preview: the photo drawn on its border. */
public class BorderView extends LayerView {
    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
