/*
 * Passes a title, a message and the renderer's scanTarget to MediaScanner.saveToGallery, using the
 * renderer's own context field rather than the application instance. run() starts a new thread and
 * returns. Both render.context and render.scanTarget are read on that thread when it runs.
 */
package com.camera.function.main.glessential;

import app.promo.ui.MediaScanner;

public class ToastPostTask implements Runnable {

    private final GLRender render;
    private final String title;
    private final String message;

    public ToastPostTask(GLRender render, String title, String message) {
        this.render = render;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Thread th = new Thread(new ToastPostThread(this));
        th.start();
    }

    private class ToastPostThread implements Runnable {
        private final ToastPostTask task;

        ToastPostThread(ToastPostTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            MediaScanner.saveToGallery(task.render.context, task.render.scanTarget, task.title, task.message);
        }
    }
}
