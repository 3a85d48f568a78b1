/*
 * Applies the border-size seek bar. The progress is converted by BitmapUtils.toPixels and becomes
 * the border size of borderView, the outline width and border width and height of outlineView, and
 * the margin of freePathView when one exists. The size label is shown once the size exceeds 1 and
 * is never hidden here.
 */
package app.collage.listener.fragment;

import android.view.View;
import android.widget.SeekBar;

import com.telvivo.photolib.collage.fragment.BorderFragment;

import app.camera.listeners.BitmapUtils;

public class BorderBorderSizeListener implements SeekBar.OnSeekBarChangeListener {
   public final BorderFragment fragment;

   public BorderBorderSizeListener(BorderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
      // The int cast truncates, so 2.9 becomes 2, while the circle and blur listeners round
      // instead.
      int size = (int) BitmapUtils.toPixels(fragment.getContext(), progress);
      fragment.borderView.setBorderSize(size);
      fragment.borderView.invalidate();
      fragment.outlineView.setOutLineWidth(size);
      fragment.outlineView.setBorderWidthAnHeight(size);
      fragment.outlineView.invalidate();
      if (fragment.freePathView != null) {
         fragment.freePathView.setBorderMargin(size);
      }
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
