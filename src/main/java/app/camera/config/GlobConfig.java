package app.camera.config;

import app.cutout.CutoutTask;

/** Objects that the app's screens share. */
public class GlobConfig {
    public static final CutoutTask cutoutTask = new CutoutTask();

    public static CutoutTask getCutoutTask() {
        return cutoutTask;
    }
}
