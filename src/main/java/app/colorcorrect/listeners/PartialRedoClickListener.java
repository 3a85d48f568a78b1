/*
 * Redoes one step of partial painting: the current paint bitmap is pushed onto the undo stack, the
 * newest redo entry becomes the paint bitmap, and the undo and redo controls are updated.
 */
package app.colorcorrect.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.res.ColorIds;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.PartialPaintView;

public class PartialRedoClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public PartialRedoClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    PartialPaintView paintView = activity.partialView;
    // A missing paint view fails at once with NullPointerException, before the try block that
    // would swallow it.
    if (paintView == null) {
      throw new NullPointerException();
    }
    try
    {
      // Index -1 means the redo stack is empty, and then the tap does nothing.
      int index = paintView.redoBitmaps.size() - 1;
      if (index >= 0)
      {
        // Both copies are made before any stack changes, so an OutOfMemoryError on either leaves
        // the stacks and bitmap as they were.
        Bitmap undoCopy = paintView.paintBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap redoCopy = paintView.redoBitmaps.get(index).copy(Bitmap.Config.ARGB_8888, true);
        paintView.undoBitmaps.add(undoCopy);
        paintView.paintBitmap = redoCopy;
        // A new canvas is needed because the old one draws into the replaced bitmap.
        paintView.paintCanvas = new Canvas(paintView.paintBitmap);
        paintView.redoBitmaps.remove(index);
        if (paintView.redoBitmaps.size() == 0)
        {
          paintView.redoButton.setEnabled(false);
          paintView.redoText.setTextColor(paintView.context.getResources().getColor(ColorIds.white_text_color));
        }
        else
        {
          paintView.redoButton.setEnabled(true);
          paintView.redoText.setTextColor(paintView.context.getResources().getColor(ColorIds.accent_color));
        }
        paintView.undoButton.setEnabled(true);
        paintView.undoText.setTextColor(paintView.context.getResources().getColor(ColorIds.accent_color));
        paintView.invalidate();
      }
    }
    catch (Exception | OutOfMemoryError e) {}
  }
}
