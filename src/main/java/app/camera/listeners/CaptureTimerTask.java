/*
 * Runs on the controller's java.util.Timer thread and only queues a CaptureRunnable on glRender,
 * so frame work stays off the timer thread.
 */
package app.camera.listeners;

import java.util.TimerTask;

public class CaptureTimerTask extends TimerTask {
        public final CollageController controller;
        public final long period;

        public CaptureTimerTask(CollageController controller, long period) {
            this.controller = controller;
            this.period = period;
        }

        @Override
        public void run() {

            controller.activity.glRender.queueEvent(new CaptureRunnable(this));
        }
    }
