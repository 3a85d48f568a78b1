/*
 * Toggles the stamp view's follow flag and updates the follow control's icon, label and colour to
 * match the new state.
 */
package app.colorcorrect.listeners;

import android.view.View;

import app.res.ColorIds;
import app.res.StringRes;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoStampView;

public class FollowClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public FollowClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    PhotoStampView stampView = activity.stampView;
    // The old value is kept and tested below, so if follow was true before the tap, the view stops
    // following and the control shows the unfollow text in white.
    boolean follow = stampView.follow;
    stampView.setFollow(!follow);
    if (follow)
    {
      activity.stampChangeImg.setActivated(false);
      activity.stampChangeTv.setText(StringRes.stamp_unfollow);
      activity.stampChangeTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    }
    else
    {
      activity.stampChangeImg.setActivated(true);
      activity.stampChangeTv.setText(StringRes.stamp_follow);
      activity.stampChangeTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    }
  }
}
