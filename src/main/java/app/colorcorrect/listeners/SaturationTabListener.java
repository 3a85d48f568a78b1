/*
 * Activates the saturation effect of the partial paint view when its tab is clicked. The
 * constructor receives the seek bar plus three icons and three labels. On click the selected icon
 * and label are highlighted, the other two pairs are reset, and both the seek bar and the effect
 * start at 1.0.
 */
package app.colorcorrect.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import com.jaygoo.widget.StepInRangeSeekBar;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.PartialPaintView;

public class SaturationTabListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;
    public final StepInRangeSeekBar seekBar;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView selectedIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView selectedLabel;

    /**
     * The caller's argument order alone decides which views count as selected or other. If the
     * same view is passed twice, it ends in whichever state is written last.
     */
    public SaturationTabListener(ColorCorrectionActivity activity, 
                                StepInRangeSeekBar seekBar,
                                ImageView firstIcon,
                                ImageView secondIcon,
                                ImageView selectedIcon,
                                TextView firstLabel,
                                TextView secondLabel,
                                TextView selectedLabel) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.selectedIcon = selectedIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.selectedLabel = selectedLabel;
    }

    @Override
    public void onClick(View v) {
        // The bar and the partial view are both set to 1.0, so the slider shows the value the
        // effect starts from.
        seekBar.setProgress(1.0f);
        
        firstIcon.setActivated(false);
        secondIcon.setActivated(false);
        selectedIcon.setActivated(true);
        
        firstLabel.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        secondLabel.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        selectedLabel.setTextColor(activity.getResources().getColor(ColorIds.accent_color));

        activity.partialView.setEffect(PartialPaintView.PartialEffect.Saturation);
        activity.partialView.setProgress(1.0f);
    }
}
