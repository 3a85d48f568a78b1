/*
 * Undoes one stamp edit: the stamp view's current bitmap goes onto the redo stack, the newest undo
 * entry replaces it, and refresh() redraws. Both controls are then updated from the stack sizes
 * whether or not the step ran.
 */
package app.colorcorrect.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.res.ColorIds;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoStampView;

public class UndoClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public UndoClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    PhotoStampView stampView = activity.stampView;
    // A null stamp view fails before the try block, so the NullPointerException reaches the
    // caller.
    if (stampView == null) {
      throw new NullPointerException();
    }
    try
    {
      int index = stampView.undoBitmaps.size() - 1;
      // With an empty undo stack the index is -1, and only the control updates below run.
      if (index >= 0)
      {
        // Both copies come before any list change, so a failed copy leaves the stacks and the
        // current bitmap untouched.
        Bitmap redoCopy = stampView.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap undoCopy = stampView.undoBitmaps.get(index).copy(Bitmap.Config.ARGB_8888, true);
        stampView.redoBitmaps.add(redoCopy);
        stampView.currentBitmap = undoCopy;
        stampView.undoBitmaps.remove(index);
        stampView.refresh();
      }
    }
    catch (Exception | OutOfMemoryError e) {}
    // Copy failures, including OutOfMemoryError, are swallowed, and the buttons are refreshed
    // either way. Redo is enabled when the redo stack holds an entry.
    if (activity.stampView.getUndoSize() > 0)
    {
      activity.stampUndoBtn.setEnabled(true);
      activity.stampUndoTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    }
    else
    {
      activity.stampUndoBtn.setEnabled(false);
      activity.stampUndoTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    }
    // Redo has no else branch, so a redo control that is already disabled stays disabled while the
    // redo stack is empty.
    if (activity.stampView.getRedoSize() > 0)
    {
      activity.stampRedoBtn.setEnabled(true);
      activity.stampRedoTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    }
  }
}
