/*
 * Forwards seek bar progress to the stamp view as its blur radius, offset by 5.
 */
package app.colorcorrect.listeners;

import android.widget.SeekBar;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class BlurRadiusSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final ColorCorrectionActivity activity;
  
  public BlurRadiusSeekListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress 0 gives radius 5 and progress 20 gives 25; fromUser is not checked, so changes made
    // in code also resize the blur.
    activity.stampView.setBlurRadius(progress + 5);
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
