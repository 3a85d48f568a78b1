/*
 * Handles a tap on a free-path collage layout in the FreePathAdapter list. It moves the adapter's
 * selectedPosition to the tapped row. If the adapter has a listener, it sets collageMode 2 on
 * freePathListener.this$0, shows freePathView in place of puzzleView and templateView, and loads
 * the tapped model into freePathView. Tapping the layout whose name was last recorded posts a
 * FreePathRunnable, which clicks the toolbar's done button. A local broadcast is sent after the
 * tap whether or not a listener is set.
 */
package app.collage.listener;

import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvivo.photolib.FreePath.model.CollageLayoutModel;
import com.telvivo.photolib.collage.FreePathAdapter;
import com.telvivo.photolib.collage.PuzzleActivity;

import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;

public class FreePathClickListener implements View.OnClickListener {
   public final CollageLayoutModel model;
   public final int position;
   public final FreePathAdapter adapter;

   public FreePathClickListener(FreePathAdapter adapter, int position, CollageLayoutModel model) {
      this.adapter = adapter;
      this.position = position;
      this.model = model;
   }

   @Override
   public void onClick(View v) {
      adapter.notifyDataSetChanged();
      this.adapter.selectedPosition = position;
      adapter.notifyDataSetChanged();
      FreePathAdapter.OnFreePathItemClickListener listener = adapter.listener;
      if (listener != null) {
         String name = model.name;
         // The cast sits outside the try, so a listener of another type throws ClassCastException
         // out of onClick and no broadcast is sent.
         PuzzleActivity.FreePathListener freePathListener = (PuzzleActivity.FreePathListener) listener;
         // Any exception in this block is swallowed, which skips the steps after the failing one,
         // but the broadcast below still goes out.
         try {
            if (freePathListener.this$0.collageMode != 2) {
               freePathListener.this$0.collageMode = 2;
            }
            freePathListener.this$0.freePathView.setVisibility(View.VISIBLE);
            freePathListener.this$0.puzzleView.setVisibility(View.GONE);
            freePathListener.this$0.templateView.setVisibility(View.GONE);
            // The model is stored on the activity first and then passed from there, so the
            // activity and freePathView hold the same model.
            freePathListener.this$0.collageLayoutModel = model;
            freePathListener.this$0.freePathView.setCollageLayoutModel(freePathListener.this$0.collageLayoutModel);
            freePathListener.this$0.freePathView.refreshLayout();
            freePathListener.this$0.freePathView.invalidate();
            ImageUtils.pending = false;
            // A second click on the same layout triggers the done button
            if (freePathListener.this$0.lastFreePathName.equals(name)) {
               // The runnable runs 200 ms later on the decor view's handler, after this click has
               // returned; lastFreePathName is left unchanged on a repeat.
               freePathListener.this$0.getWindow().getDecorView().postDelayed(new FreePathRunnable(freePathListener), 200L);
            } else {
               freePathListener.this$0.lastFreePathName = name;
            }
         } catch (Exception ignored) {}
      }
      StringUtils.sendLocalBroadcast("receiver_free_path_item_click", LocalBroadcastManager.getInstance(adapter.context));
   }
}
