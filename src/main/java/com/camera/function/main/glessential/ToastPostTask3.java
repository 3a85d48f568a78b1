/*
 * Passes the renderer's scanTarget, a title and a message to MediaScanner.saveToGallery, with the
 * application instance as context, off the calling thread. run() starts a fresh thread on each
 * call, so running one task twice calls saveToGallery twice. scanTarget is read on that thread,
 * not at construction.
 */
package com.camera.function.main.glessential;

import app.promo.ui.MediaScanner;

import com.camera.function.main.ui.CoolCameraApplication;

public class ToastPostTask3 implements Runnable {

    private final GLRender render;
    private final String title;
    private final String message;

    public ToastPostTask3(GLRender render, String title, String message) {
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
        private final ToastPostTask3 task;

        ToastPostThread(ToastPostTask3 task) {
            this.task = task;
        }

        @Override
        public void run() {
            MediaScanner.saveToGallery(CoolCameraApplication.instance, task.render.scanTarget, task.title, task.message);
        }
    }
}
