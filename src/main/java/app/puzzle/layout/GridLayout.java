/*
 * Splits the unit square into pieceCount rectangles for a collage. layout() resets pieces to the
 * whole square, then applySplit carves it up by calling the inherited split over and over, each
 * time on the last area of the list.
 */
package app.puzzle.layout;

import android.graphics.RectF;

import com.telvivo.photolib.puzzle.model.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out any number of photos: theme 0 in rows of a near-square grid, theme 1 one above the
 * other, theme 2 side by side.
 */
public class GridLayout extends PuzzleLayout {
    public final int pieceCount;

    public GridLayout(int pieceCount, int theme) {
        super(theme);
        // Clamped to at least 1 because the grid branch divides by columns, and ceil(sqrt(0))
        // would make that zero.
        this.pieceCount = Math.max(1, pieceCount);
    }

    @Override
    public int getLineCount() {
        // Three themes, 0 to 2, to match applySplit's branches; any other theme value falls into
        // the grid branch.
        return 3;
    }

    @Override
    public void applySplit() {
        if (theme == 1) {
            cut(pieces, Line.Direction.HORIZONTAL, pieceCount);
        } else if (theme == 2) {
            cut(pieces, Line.Direction.VERTICAL, pieceCount);
        } else {
            // For 5 photos: columns = ceil(sqrt 5) = 3 and rows = (5 + 2) / 3 = 2, so the last row
            // gets min(3, 5 - 3) = 2 cells.
            int columns = (int) Math.ceil(Math.sqrt(pieceCount));
            int rows = (pieceCount + columns - 1) / columns;
            cut(pieces, Line.Direction.HORIZONTAL, rows);
            // cut only works on the last area, so the rows are copied out and cut one at a time,
            // each in its own list.
            List<RectF> rowAreas = new ArrayList<>(pieces);
            pieces.clear();
            for (int row = 0; row < rowAreas.size(); row++) {
                List<RectF> cells = new ArrayList<>();
                cells.add(rowAreas.get(row));
                cut(cells, Line.Direction.VERTICAL, Math.min(columns, pieceCount - row * columns));
                pieces.addAll(cells);
            }
        }
    }

    /** Cuts the last area into count equal parts. */
    public void cut(List<RectF> areas, Line.Direction direction, int count) {
        // Splitting off 1/left of what remains gives equal parts: for 3, split at 1/3, then the
        // remaining 2/3 at 1/2. A count of 1 or less leaves the area whole.
        for (int left = count; left > 1; left--) {
            split(areas, direction, 1f / left);
        }
    }
}
