/*
 * Forwards seek bar progress to the stamp view as its paint radius, offset by 60.
 */
package app.colorcorrect.listeners;

import android.widget.SeekBar;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class PaintRadiusSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final ColorCorrectionActivity activity;
  
  public PaintRadiusSeekListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress 0 gives radius 60 and progress 40 gives 100; fromUser is not checked, so changes
    // made in code also resize the brush.
    activity.stampView.setPaintRadius(progress + 60);
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
