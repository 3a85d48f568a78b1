/*
 * Handles a tap on the stamp select control by taking the stamp view out of both clone and erase
 * mode and moving the highlight from the erase control to the select control.
 */
package app.colorcorrect.listeners;

import android.view.View;

import app.res.ColorIds;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class CloneModeClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public CloneModeClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Both flags are cleared, so this tap also ends an erase mode set by EraseModeClickListener.
    activity.stampView.setCloneMode(false);
    activity.stampView.setEraseMode(false);
    activity.stampSelectImg.setActivated(true);
    activity.stampSelectTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    activity.stampEraseImg.setActivated(false);
    activity.stampEraseTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
  }
}
