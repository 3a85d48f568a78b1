package app.colorcorrect.listeners;

import android.view.View;
import android.view.WindowManager;

import app.base.ui.utils.DensityUtil;
import app.res.ResourceIds;
import app.colorcorrect.editor.StringRes;
import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import common.app.core.util.helper.MediaScanner;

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
    activity.currentMode = 7;
    // 8 is View.GONE and 0 is View.VISIBLE, so the main menu is swapped for the sub menu and the
    // partial tools are shown.
    activity.mainMenuLayout.setVisibility(8);
    activity.subMenuLayout.setVisibility(0);
    ColorCorrectionActivity.resizeBottomPanel(activity, DensityUtil.dpToPx(180.0F));
    activity.toolbarLayout.setVisibility(8);
    activity.filterView.setVisibility(8);
    activity.adjustState.setFunction(ColorCorrectionActivity.functionName.Partial);
    activity.resetPartialViews();
    activity.partialToolsLayout.setVisibility(0);
    activity.partialGestureView.setVisibility(0);
    activity.partialPaintView.setVisibility(0);
    // Deferred with post so it runs after the visibility changes above are processed. Any failure
    // inside is swallowed.
    activity.partialPaintView.post(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          activity.partialPaintView.setBitmap(activity.sourceBitmap);
          // Simulates a tap so brightness is the effect selected on entry.
          activity.findViewById(ResourceIds.partial_brightness).performClick();
          Settings settings = activity.partialGestureView.getController().J;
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
    activity.functionTitle.setText(StringRes.partial_paint_function);
    // The tip shows only while this pref is 0, which is also the result when the key is absent.
    if (MediaScanner.prefs.getInt("showPartialTip", 0) == 0) {
      try
      {
        MediaScanner.tipDialog.show();
        // Attributes are applied after show(): 305dp wide, wrap-content tall (-2) and vertically
        // centred (16).
        WindowManager.LayoutParams attributes = MediaScanner.tipDialog.getWindow().getAttributes();
        attributes.width = Math.round(DensityUtil.dpToPx(305.0F));
        attributes.height = -2;
        attributes.gravity = 16;
        // Back dismisses the dialog, but touching outside it does not.
        MediaScanner.tipDialog.setCancelable(true);
        MediaScanner.tipDialog.setCanceledOnTouchOutside(false);
        MediaScanner.tipDialog.getWindow().setAttributes(attributes);
      }
      catch (Exception e) {}
    }
  }
}
