package app.editor.core.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bramerel.seniorEditor.repair.PhotoRepairView;

import app.history.EditRecord;

/**
 * Keeps the repair view's undo history at five strokes: each older stroke is drawn into the
 * view's base image, the one that a rebuild after undo starts from, and leaves the history.
 */
public class TrimHistoryRunnable implements Runnable {
    public final PhotoRepairView.HealTask task;

    public TrimHistoryRunnable(PhotoRepairView.HealTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PhotoRepairView view = task.view;
        synchronized (view) {
            while (view.undoStack.size() > 5) {
                EditRecord oldest = view.undoStack.remove(0);
                Bitmap layer = Bitmap.createBitmap(view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(layer);
                canvas.drawPath(oldest.getRegionPath(), new Paint(view.maskPaint));
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(oldest.patchBitmap, null, oldest.getPatchRect(), paint);
                new Canvas(view.sourceBitmap).drawBitmap(layer, 0f, 0f, null);
            }
        }
    }
}
