/*
 * Puts the stamp view into erase mode and moves the highlight (activated icon, accent text) from
 * the select control to the erase control.
 */
package app.colorcorrect.listeners;

import android.view.View;

import app.res.ColorIds;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class EraseModeClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public EraseModeClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the erase flag is set; clone mode keeps whatever value it had.
    activity.stampView.setEraseMode(true);
    activity.stampSelectImg.setActivated(false);
    activity.stampSelectTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    activity.stampEraseImg.setActivated(true);
    activity.stampEraseTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
  }
}
