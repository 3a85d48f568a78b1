/*
 * Applies the circle-size seek bar. The rounded result of BitmapUtils.toPixels for the progress
 * becomes borderView's circular size and the circle radius of outlineView and freePathView, and
 * each view is updated only if it is non-null. The size label is shown once the size exceeds 1.
 */
package app.collage.listener.fragment;

import android.view.View;
import android.widget.SeekBar;

import com.telvivo.photolib.collage.fragment.BorderFragment;

import app.camera.listeners.BitmapUtils;

public class BorderCircleSizeListener implements SeekBar.OnSeekBarChangeListener {
   public final BorderFragment fragment;

   public BorderCircleSizeListener(BorderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
      // Any exception, including one from a null sizeLabel, is swallowed, which stops the updates
      // that follow it without crashing the callback.
      try {
         int size = Math.round(BitmapUtils.toPixels(fragment.getContext(), progress));
         if (fragment.borderView != null) {
            fragment.borderView.setCircularSize(size);
            fragment.borderView.invalidate();
         }
         if (fragment.outlineView != null) {
            fragment.outlineView.setCircleRadius(size);
            fragment.outlineView.invalidate();
         }
         if (fragment.freePathView != null) {
            fragment.freePathView.setCircleRadius(size);
         }
         if (size > 1) {
            fragment.sizeLabel.setVisibility(View.VISIBLE);
         }
      } catch (Exception ignored) {
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {

   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {

   }
}
