/*
 * Turns the stroke seek bar's progress into a stroke width in pixels for doodleLayer, treating
 * progress / 3 as a dp value scaled by the display metrics.
 */
package app.collage.listener.fragment;

import android.util.TypedValue;

import com.base.common.imageanim.MySeekBarView;
import com.telvivo.photolib.collage.fragment.DoodleFragment;

public class DoodleStrokeSizeListener implements MySeekBarView.OnSeekChangeListener {
   public final DoodleFragment fragment;

   public DoodleStrokeSizeListener(DoodleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onStrokeSizeChanged(MySeekBarView strokeSeekBar, int progress, boolean fromUser) {
      // progress / 3 is integer division, so progress 0–2 gives 0 dp and 7 gives 2 dp.
      float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, progress / 3, fragment.getResources().getDisplayMetrics());
      // At a display density of 2.0, progress 7 gives 2 dp and so a width of 4 px.
      fragment.doodleLayer.setStrokeWidth(size);
   }
}
