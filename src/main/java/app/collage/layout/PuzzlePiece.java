package app.collage.layout;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/** One photo of a collage and the area of the view that it fills. */
public class PuzzlePiece {
    public final Bitmap bitmap;
    public final RectF rect = new RectF();
    /** Maps the bitmap into its area: it fills the area and is centred, cropping what overflows. */
    public final Matrix matrix = new Matrix();

    public PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public RectF getRect() {
        return rect;
    }

    public float getRight() {
        return rect.right;
    }

    /** Fits the bitmap to the area again, centred and cropped. */
    public void reset() {
        matrix.reset();
        float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.centerX() - bitmap.getWidth() * scale / 2f,
                rect.centerY() - bitmap.getHeight() * scale / 2f);
    }
}
