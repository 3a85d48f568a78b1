/*
 * Switches the activity into partial painting by recording mode 7, hiding the GPU and comparison
 * views and showing the partial bar and paint view. Later on the UI thread, it loads the current
 * bitmap into the paint view and triggers the brightness control. A tip dialog is shown whenever
 * the preference showPartialTip reads 0.
 */
package app.colorcorrect.listeners;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.ui.common.util.DensityUtil;
import app.res.ResourceIds;
import app.res.StringRes;
import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import app.helper.AppUtils;

public class PartialModeClickListener
  implements View.OnClickListener
{
  public final ColorCorrectionActivity activity;
  
  public PartialModeClickListener(ColorCorrectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.mode = 7;
    // The main menu is swapped for the sub menu and the partial tools are shown.
    activity.compareView.setVisibility(View.GONE);
    activity.compareBtn.setVisibility(View.VISIBLE);
    ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(180.0F));
    activity.saveButton.setVisibility(View.GONE);
    activity.gpuImageView.setVisibility(View.GONE);
    activity.currentState.setFunction(ColorCorrectionActivity.functionName.Partial);
    activity.showDoneBar();
    activity.partialBar.setVisibility(View.VISIBLE);
    activity.partialViewLayout.setVisibility(View.VISIBLE);
    activity.partialView.setVisibility(View.VISIBLE);
    // Deferred with post, so the bitmap load and the brightness click run on the UI thread after
    // this handler returns, once the views just made visible can be laid out; any exception inside
    // is swallowed.
    activity.partialView.post(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          activity.partialView.setBitmap(activity.currentBitmap);
          // Simulates a tap on the brightness control so that its own click handling selects the
          // starting effect.
          activity.findViewById(ResourceIds.partial_brightness).performClick();
          Settings settings = activity.partialViewLayout.getController().J;
          settings.i = 4.0F;
          settings.j = -1.0F;
          settings.r = true;
          settings.t = true;
          settings.w = true;
          settings.o(0.0F, 0.0F);
          settings.p(2.0F);
        }
        catch (Exception e) {}
      }
    });
    activity.selectedKindTv.setText(StringRes.partial_paint_function);
    // getInt defaults to 0, so the tip also appears when the preference was never written; nothing
    // here writes it.
    if (AppUtils.preferences.getInt("showPartialTip", 0) == 0) {
      try
      {
        AppUtils.partialTipDialog.show();
        // Attributes are applied after show(): 305dp wide, wrap-content tall (-2) and vertically
        // centred.
        WindowManager.LayoutParams attributes = AppUtils.partialTipDialog.getWindow().getAttributes();
        attributes.width = Math.round(DensityUtil.dpToPx(305.0F));
        attributes.height = -2;
        attributes.gravity = Gravity.CENTER_VERTICAL;
        AppUtils.partialTipDialog.setCancelable(true);
        AppUtils.partialTipDialog.setCanceledOnTouchOutside(false);
        AppUtils.partialTipDialog.getWindow().setAttributes(attributes);
      }
      catch (Exception e) {}
    }
  }
}
