/*
 * Redoes one stamp edit: the stamp view's current bitmap goes onto the undo stack, the newest redo
 * entry replaces it, and refresh() redraws. The undo and redo controls are then updated whether or
 * not the step ran.
 */
package app.colorcorrect.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.res.ColorIds;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoStampView;

public class RedoClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public RedoClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    PhotoStampView stampView = activity.stampView;
    // A null stamp view throws before the try block, so that error is not swallowed.
    if (stampView == null) {
      throw new NullPointerException();
    }
    try
    {
      int index = stampView.redoBitmaps.size() - 1;
      if (index >= 0)
      {
        // Both copies are made before the lists or the current bitmap change, so a failed copy
        // leaves the stacks as they were.
        Bitmap undoCopy = stampView.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap redoCopy = stampView.redoBitmaps.get(index).copy(Bitmap.Config.ARGB_8888, true);
        stampView.undoBitmaps.add(undoCopy);
        stampView.currentBitmap = redoCopy;
        stampView.redoBitmaps.remove(index);
        stampView.refresh();
      }
    }
    catch (Exception | OutOfMemoryError e) {}
    // Copy failures, including OutOfMemoryError, are swallowed, and the buttons are refreshed
    // either way. Undo is enabled when the undo stack holds an entry.
    if (activity.stampView.getRedoSize() == 0)
    {
      activity.stampRedoBtn.setEnabled(false);
      activity.stampRedoTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    }
    else
    {
      activity.stampRedoBtn.setEnabled(true);
      activity.stampRedoTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    }
    // There is no else branch, so an undo control that is already disabled stays disabled while
    // the undo stack is empty.
    if (activity.stampView.undoBitmaps.size() > 0)
    {
      activity.stampUndoBtn.setEnabled(true);
      activity.stampUndoTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    }
  }
}
