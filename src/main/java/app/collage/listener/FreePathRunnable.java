/*
 * When run, clicks toolbar.doneButton reached through activity.this$0, and swallows any exception
 * so the delayed callback cannot crash.
 */
package app.collage.listener;

import com.telvivo.photolib.collage.PuzzleActivity;

public class FreePathRunnable implements Runnable {
   public final PuzzleActivity.FreePathListener activity;

   public FreePathRunnable(PuzzleActivity.FreePathListener activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         activity.this$0.toolbar.doneButton.performClick();
      } catch (Exception ignored) {}
   }
}
