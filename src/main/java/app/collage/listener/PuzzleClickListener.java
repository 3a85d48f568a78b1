/*
 * Handles a tap on a puzzle layout in the PuzzleAdapter list. It moves selectedPosition to the
 * tapped row. If the adapter has a listener, it sets collageMode 0 on puzzleListener.this$0, shows
 * puzzleView and hides templateView and freePathView. It builds a new layout from the item's piece
 * count and type, sets it on puzzleView and resets every existing piece. Tapping a layout whose
 * type matches lastPuzzleType posts a PuzzleRunnable that clicks done, and a local broadcast
 * follows the tap.
 */
package app.collage.listener;

import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.PuzzleAdapter;
import com.telvivo.photolib.puzzle.PuzzleView;

import app.camera.listeners.BitmapUtils;
import app.collage.layout.PuzzleLayoutItem;
import app.collage.layout.PuzzlePiece;
import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;

import java.util.List;

/** 拼图布局点击事件 */
public class PuzzleClickListener implements View.OnClickListener {
   public final PuzzleLayoutItem layoutItem;
   public final int position;
   public final PuzzleAdapter adapter;

   public PuzzleClickListener(PuzzleAdapter adapter, int position, PuzzleLayoutItem layoutItem) {
      this.adapter = adapter;
      this.position = position;
      this.layoutItem = layoutItem;
   }

   @Override
   public void onClick(View view) {
      adapter.notifyDataSetChanged();
      adapter.selectedPosition = position;
      adapter.notifyDataSetChanged();
      PuzzleAdapter.OnPuzzleItemClickListener listener = adapter.listener;
      if (listener != null) {
         int type = layoutItem.type;
         // The cast happens before the try, so a listener of another type throws
         // ClassCastException out of onClick and skips the broadcast.
         PuzzleActivity.PuzzleListener puzzleListener = (PuzzleActivity.PuzzleListener) listener;
         // Any exception in this block is swallowed, which leaves the steps after the failing one
         // undone while the broadcast below still goes out.
         try {
            if (puzzleListener.this$0.collageMode != 0) {
               puzzleListener.this$0.collageMode = 0;
            }
            puzzleListener.this$0.puzzleView.setVisibility(View.VISIBLE);
            puzzleListener.this$0.templateView.setVisibility(View.GONE);
            puzzleListener.this$0.freePathView.setVisibility(View.GONE);
            puzzleListener.this$0.puzzleLayout = BitmapUtils.createPuzzleLayout(layoutItem.getPieceCount(), type);
            puzzleListener.this$0.puzzleView.setPuzzleLayout(puzzleListener.this$0.puzzleLayout);
            PuzzleView puzzleView = puzzleListener.this$0.puzzleView;
            List<PuzzlePiece> pieces = puzzleView.pieces;
            // The null and size checks skip the loop when the view has no pieces yet; the loop
            // rereads puzzleView.pieces on each pass.
            if (pieces != null && pieces.size() > 0) {
               for (int i = 0; i < puzzleView.pieces.size(); i++) {
                  puzzleView.resetPiece(puzzleView.pieces.get(i));
               }
            }
            ImageUtils.pending = false;
            // A second click on the same layout triggers the done button
            if (puzzleListener.this$0.lastPuzzleType == type) {
               // Only layoutItem.type is compared, so two items with the same type but different
               // piece counts also count as a repeat tap.
               puzzleListener.this$0.getWindow().getDecorView().postDelayed(new PuzzleRunnable(puzzleListener), 200L);
            } else {
               puzzleListener.this$0.lastPuzzleType = type;
            }
         } catch (Exception ignored) {}
      }
      StringUtils.sendLocalBroadcast("receiver_puzzle_item_click", LocalBroadcastManager.getInstance(adapter.context));
   }
}
