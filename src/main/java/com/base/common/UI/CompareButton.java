package com.base.common.UI;

import android.content.Context;
import android.util.AttributeSet;

/** The type of the editors' compare button field; the screens wire its touches themselves. */
public class CompareButton extends android.widget.ImageView {
    public CompareButton(Context context) {
        super(context);
    }

    public CompareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
