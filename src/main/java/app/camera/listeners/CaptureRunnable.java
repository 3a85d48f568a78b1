/*
 * Takes one timed collage shot on the render queue. It grabs and processes a frame from glRender,
 * posts a preview refresh when the period is positive, and passes the frame to
 * CollageController.addBitmap.
 */
package app.camera.listeners;

import android.graphics.Bitmap;

public class CaptureRunnable implements Runnable {
        public final CaptureTimerTask timerTask;

        public CaptureRunnable(CaptureTimerTask timerTask) {
            this.timerTask = timerTask;
        }

        @Override
        public void run() {
            // take photos repeatedly
            timerTask.controller.activity.glRender.prepareCapture();

            Bitmap bitmap = timerTask.controller.activity.glRender.captureBitmap();
            Bitmap finalBitmap = timerTask.controller.activity.glRender.processBitmap(bitmap);

            // stopCapture nulls timerTask, so a frame queued before a stop is still grabbed but
            // dropped here.
            if (timerTask.controller.timerTask != null) {
                if (timerTask.period > 0)
                    timerTask.controller.activity.runOnUiThread(new PreviewRefreshRunnable(this));

                timerTask.controller.addBitmap(finalBitmap);
            }
        }
    }
