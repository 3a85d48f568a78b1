/*
 * When run, shows paintGestureView, doodleLayer and doodleHint. It wires doodleLayer to use the
 * activity's secondIcon as its commit button and paintGestureView as its gesture view, and the
 * setters run after the layer is made visible.
 */
package app.collage.listener.fragment;

import android.view.View;

import com.telvivo.photolib.collage.fragment.DoodleFragment;

public class DoodleSetupRunnable implements Runnable {
   public final DoodleFragment fragment;

   public DoodleSetupRunnable(DoodleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.paintGestureView.setVisibility(View.VISIBLE);
      fragment.doodleLayer.setVisibility(View.VISIBLE);
      fragment.doodleLayer.setBtnCommit(fragment.activity.secondIcon);
      fragment.doodleLayer.setPaintGestureView(fragment.paintGestureView);
      fragment.doodleHint.setVisibility(View.VISIBLE);
   }
}
