/*
 * Selects temperature as the partial paint effect: option 2's icon and label are highlighted,
 * options 1 and 3 are dimmed, and the step seek bar and paint view are both reset to progress 1.
 */
package app.colorcorrect.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import com.jaygoo.widget.StepInRangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.PartialPaintView;

public class PartialTemperatureClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  /**
   * Step seek bar that is reset to 1 each time this option is chosen.
   */
  public final StepInRangeSeekBar seekBar;
  public final ImageView optionIcon1;
  public final ImageView optionIcon2;
  public final ImageView optionIcon3;
  public final TextView optionLabel1;
  public final TextView optionLabel2;
  public final TextView optionLabel3;
  
  public PartialTemperatureClickListener(ColorCorrectionActivity activity, StepInRangeSeekBar seekBar, ImageView optionIcon1, ImageView optionIcon2, ImageView optionIcon3, TextView optionLabel1, TextView optionLabel2, TextView optionLabel3)
  {
    this.activity = activity;
    this.seekBar = seekBar;
    this.optionIcon1 = optionIcon1;
    this.optionIcon2 = optionIcon2;
    this.optionIcon3 = optionIcon3;
    this.optionLabel1 = optionLabel1;
    this.optionLabel2 = optionLabel2;
    this.optionLabel3 = optionLabel3;
  }
  
  @Override
  public void onClick(View view)
  {
    // The bar and the view both restart at 1 on each effect switch, so a progress picked for one
    // effect does not carry over.
    seekBar.setProgress(1.0F);
    optionIcon1.setActivated(false);
    optionIcon2.setActivated(true);
    optionIcon3.setActivated(false);
    optionLabel1.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    optionLabel2.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
    optionLabel3.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
    activity.partialView.setEffect(PartialPaintView.PartialEffect.Temperature);
    // Set directly because PartialRangeListener ignores changes not flagged as coming from the
    // user.
    activity.partialView.setProgress(1.0F);
  }
}
