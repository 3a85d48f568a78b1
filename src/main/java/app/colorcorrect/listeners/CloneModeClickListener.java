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
    // Turns both clone and erase mode off, then highlights the stamp option and dims erase so only
    // one looks active.
    activity.stampView.setCloneMode(false);
    activity.stampView.setEraseMode(false);
    activity.stampIcon.setActivated(true);
    activity.stampText.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    activity.eraseIcon.setActivated(false);
    activity.eraseText.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
  }
}
