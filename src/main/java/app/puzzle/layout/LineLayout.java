/*
 * Splits a puzzle layout's pieces with a single line, using the theme value to pick both the
 * direction and the split ratio.
 */
package app.puzzle.layout;

import com.telvivo.photolib.puzzle.model.Line;

/**
 * 拼图布局
 * Splits the pieces once; the theme picks the direction and the ratio.
 */
public class LineLayout extends PuzzleLayout {
    /**
     * Used only by themes 0 and 1 and by unknown themes; the other themes use fixed thirds.
     */
    public float ratio = 0.5f;

    public LineLayout(int theme) {
        super(theme);
    }

    @Override
    public int getLineCount() {
        // Always returns 6; applySplit handles themes 0 through 5, six in all.
        return 6;
    }

    @Override
    public void applySplit() {
        switch (theme) {
            case 1:
                split(pieces, Line.Direction.VERTICAL, ratio);
                break;
            case 2:
                split(pieces, Line.Direction.HORIZONTAL, 1f / 3f);
                break;
            case 3:
                split(pieces, Line.Direction.HORIZONTAL, 2f / 3f);
                break;
            case 4:
                split(pieces, Line.Direction.VERTICAL, 1f / 3f);
                break;
            case 5:
                split(pieces, Line.Direction.VERTICAL, 2f / 3f);
                break;
            // Theme 0 and any value outside 1 to 5 split horizontally at ratio, so with the
            // default 0.5 an unknown theme gives an even horizontal split.
            case 0:
            default:
                split(pieces, Line.Direction.HORIZONTAL, ratio);
                break;
        }
    }
}
