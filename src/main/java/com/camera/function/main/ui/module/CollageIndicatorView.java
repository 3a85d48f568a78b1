/*
 * Draws the collage grid for the current flag as outlined cells, filling those already shot in
 * reading order; setCollageFlag starts a new collage and setIndex advances it.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the collage layout being shot (flag 1: two side by side, 2: two stacked, 3: 2x2, 4: three
 * side by side, 5: three stacked, 6: 3x3) with the cells already shot filled.
 */
public class CollageIndicatorView extends View {
    /**
     * Both arrays are indexed by flag and give the grid's size; flag 0 is a single cell, and flag
     * 3 is 2 columns by 2 rows.
     */
    public static final int[] COLUMNS = {1, 2, 1, 2, 3, 1, 3};
    public static final int[] ROWS = {1, 1, 2, 2, 1, 3, 3};
    public int collageFlag;
    public int index;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CollageIndicatorView(Context context) {
        this(context, null);
    }

    public CollageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollageFlag(int flag) {
        // An out-of-range flag falls back to 0, so onDraw's array lookups stay in bounds. The
        // index is reset because a new layout starts with no cells shot.
        collageFlag = flag >= 0 && flag < COLUMNS.length ? flag : 0;
        index = 0;
        invalidate();
    }

    /** The number of cells shot so far. */
    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int columns = COLUMNS[collageFlag];
        int rows = ROWS[collageFlag];
        float cellWidth = (float) getWidth() / columns;
        float cellHeight = (float) getHeight() / rows;
        float gap = Math.min(cellWidth, cellHeight) / 10f;
        // Cells are numbered row by row, so with 3 columns, cell 4 sits at column 1 of row 1.
        for (int cell = 0; cell < columns * rows; cell++) {
            float left = (cell % columns) * cellWidth;
            float top = (cell / columns) * cellHeight;
            // Cells below index are filled; an index at or past the cell count fills them all.
            boolean shot = cell < index;
            paint.setStyle(shot ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(shot ? Color.WHITE : Color.LTGRAY);
            canvas.drawRect(left + gap, top + gap, left + cellWidth - gap, top + cellHeight - gap, paint);
        }
    }
}
