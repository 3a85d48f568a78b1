/*
 * Undoes one step of partial painting: the current paint bitmap is pushed onto the redo stack, the
 * newest undo entry becomes the paint bitmap, and the undo and redo controls are updated.
 */
package app.colorcorrect.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.res.ColorIds;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.PartialPaintView;

public class PartialUndoClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public PartialUndoClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    PartialPaintView paintView = activity.partialView;
    // A missing paint view throws outside the try block, so the error is not swallowed.
    if (paintView == null) {
      throw new NullPointerException();
    }
    try
    {
      // An empty undo stack gives -1, and the tap then does nothing, not even a control update.
      int index = paintView.undoBitmaps.size() - 1;
      if (index >= 0)
      {
        // Both copies come before any list change, so if either copy fails the stacks and bitmap
        // stay as they were.
        Bitmap redoCopy = paintView.paintBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap undoCopy = paintView.undoBitmaps.get(index).copy(Bitmap.Config.ARGB_8888, true);
        paintView.redoBitmaps.add(redoCopy);
        paintView.paintBitmap = undoCopy;
        // The canvas is rebuilt so later drawing goes into the restored bitmap, not the one just
        // pushed to redo.
        paintView.paintCanvas = new Canvas(paintView.paintBitmap);
        paintView.undoBitmaps.remove(index);
        if (paintView.undoBitmaps.size() > 0)
        {
          paintView.undoButton.setEnabled(true);
          paintView.undoText.setTextColor(paintView.context.getResources().getColor(ColorIds.accent_color));
        }
        else
        {
          paintView.undoButton.setEnabled(false);
          paintView.undoText.setTextColor(paintView.context.getResources().getColor(ColorIds.white_text_color));
        }
        // Redo is always enabled here because this step has just pushed an entry.
        paintView.redoButton.setEnabled(true);
        paintView.redoText.setTextColor(paintView.context.getResources().getColor(ColorIds.accent_color));
        paintView.invalidate();
      }
    }
    catch (Exception | OutOfMemoryError e) {}
  }
}
