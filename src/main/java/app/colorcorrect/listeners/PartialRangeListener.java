/*
 * Passes the left thumb of the partial range seek bar to the paint view as its progress.
 */
package app.colorcorrect.listeners;

import app.widget.range.RangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class PartialRangeListener
  implements RangeChangedListener
{
  public final ColorCorrectionActivity activity;
  
  public PartialRangeListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean fromUser)
  {
    // Changes not flagged as coming from the user are dropped, so resetting the bar in code leaves
    // the view alone; the option listeners set the view's progress themselves.
    if (fromUser) {
      activity.partialView.setProgress(leftValue);
    }
  }
  
  @Override
  public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
  
  @Override
  public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft) {}
}
