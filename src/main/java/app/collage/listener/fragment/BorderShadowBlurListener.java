/*
 * Applies the shadow-blur seek bar. The progress goes through BitmapUtils.toPixels, is rounded,
 * and becomes borderView's shadow blur radius before the view is redrawn. The size label is shown
 * once the size exceeds 1. No exception is caught here, so a null borderView or sizeLabel throws
 * out of the callback.
 */
package app.collage.listener.fragment;

import android.view.View;
import android.widget.SeekBar;

import com.telvivo.photolib.collage.fragment.BorderFragment;

import app.camera.listeners.BitmapUtils;

public class BorderShadowBlurListener implements SeekBar.OnSeekBarChangeListener {
   public final BorderFragment fragment;

   public BorderShadowBlurListener(BorderFragment fragment) {
      this.fragment = fragment;

   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
      int size = Math.round(BitmapUtils.toPixels(fragment.getContext(), progress));
      fragment.borderView.setShadowBlurRadius(size);
      fragment.borderView.invalidate();
      if (size > 1) {
         fragment.sizeLabel.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {

   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {

   }
}
