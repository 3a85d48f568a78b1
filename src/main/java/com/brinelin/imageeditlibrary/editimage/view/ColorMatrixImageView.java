/*
 * Shows the photo through a colour matrix that callers replace as a whole.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The colour tool's preview: the photo through colorMatrix. */
public class ColorMatrixImageView extends ImageView {
    public final ColorMatrix colorMatrix = new ColorMatrix();

    public ColorMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorMatrix(ColorMatrix matrix) {
        // Copies the values into this view's own matrix, so later changes to the caller's matrix
        // do not reach the preview.
        colorMatrix.set(matrix);
        // A new filter is built each time because the filter takes the matrix's values when it is
        // created.
        setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
