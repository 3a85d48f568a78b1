/*
 * Reports a tap on a color row by passing the row position to the adapter listener's onColorClick;
 * with no listener set, the tap does nothing.
 */
package app.collage.listener.sticker;

import android.view.View;

import com.telvivo.photolib.collage.adapt.ColorListAdapter;

public class ColorClickListener implements View.OnClickListener {

   public final int position;
   public final ColorListAdapter adapter;

   public ColorClickListener(ColorListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      if (adapter.listener != null) adapter.listener.onColorClick(position);
   }
}
