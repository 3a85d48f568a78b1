/*
 * Hands a renderer's scanTarget, a title and a message to MediaScanner.saveToGallery, with the
 * application instance as the context. run() only starts a new thread, so the caller returns at
 * once. scanTarget is read when that thread runs, not when the task is built.
 */
package com.camera.function.main.glessential;

import app.promo.ui.MediaScanner;

import com.camera.function.main.ui.CoolCameraApplication;

public class AppContextToastPostTask implements Runnable {

    private final GLRender render;
    private final String title;
    private final String message;

    public AppContextToastPostTask(GLRender render, String title, String message) {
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
        private final AppContextToastPostTask task;

        ToastPostThread(AppContextToastPostTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            MediaScanner.saveToGallery(CoolCameraApplication.instance, task.render.scanTarget, task.title, task.message);
        }
    }
}
