/*
 * Works in three steps: on the main thread it renders the tag view into a layer, in the background
 * it maps that layer onto a copy of the photo, and back on the main thread it saves the result.
 * The matrix field must be set before execute.
 */
package shared.edit.library.editimage.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/**
 * Draws the tag layer onto the photo, mapped back through the image view's matrix, then saves
 * the result as the editor's save does.
 */
public class ImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public final EditImageActivity activity;
    public Matrix matrix;
    public Bitmap tagLayer;

    public ImageTask(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // createBitmap rejects a zero size, so a view that has not been measured still gets a 1 by
        // 1 layer.
        tagLayer = Bitmap.createBitmap(Math.max(1, activity.tagStickerView.getWidth()), Math.max(1, activity.tagStickerView.getHeight()), Bitmap.Config.ARGB_8888);
        activity.tagStickerView.draw(new Canvas(tagLayer));
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        // Canvas needs a mutable bitmap, which is why the photo is copied.
        Bitmap result = params[0].copy(Bitmap.Config.ARGB_8888, true);
        Matrix inverse = new Matrix();
        // The matrix maps the photo into the view, so its inverse carries view pixels back onto
        // the photo.
        matrix.invert(inverse);
        new Canvas(result).drawBitmap(tagLayer, inverse, null);
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        activity.originalBitmap = result;
        activity.saveImage();
    }
}
