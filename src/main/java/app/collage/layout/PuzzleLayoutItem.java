package app.collage.layout;

/** One entry of the layout list: a layout theme for a number of photos. */
public class PuzzleLayoutItem {
    public final int pieceCount;
    public final int type;

    public PuzzleLayoutItem(int pieceCount, int type) {
        this.pieceCount = pieceCount;
        this.type = type;
    }

    public int getPieceCount() {
        return pieceCount;
    }
}
