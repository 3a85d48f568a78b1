package app.colorcorrect.listeners;

import android.view.View;

import app.res.ColorIds;
import app.colorcorrect.editor.StringRes;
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
    // The old flag is read before toggling, so the branch tests the previous state. Follow on
    // becomes off and shows the unfollow label.
    boolean follow = stampView.follow;
    stampView.setFollow(!follow);
    if (follow)
    {
      activity.followIcon.setActivated(false);
      activity.followText.setText(StringRes.stamp_unfollow);
      activity.followText.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    }
    else
    {
      activity.followIcon.setActivated(true);
      activity.followText.setText(StringRes.stamp_follow);
      activity.followText.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    }
  }
}
