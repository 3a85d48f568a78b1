/*
 * Orders puzzle pieces by the top edge of their rectangle, returning -1 when the first piece sorts
 * earlier and 1 otherwise.
 */
package app.puzzle.sort;

import java.util.Comparator;

import app.collage.layout.PuzzlePiece;

/**
 * use top-left point to sort piece
 */
public class PieceTopLeftComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator takes Objects, so passing anything other than a PuzzlePiece throws
        // ClassCastException.
        PuzzlePiece fp1 = (PuzzlePiece) o1;
        PuzzlePiece fp2 = (PuzzlePiece) o2;
        if (fp1.getRect().top < fp2.getRect().top ||
                (fp1.getRect().top == fp2.getRect().top &&
                        fp1.getRect().left < fp2.getRight())) {
            return -1;
        }
        // Never returns 0, even for equal pieces.
        return 1;
    }
}
