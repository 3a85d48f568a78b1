/*
 * Builds the folder paths for local effects, online effects and stickers under an OS14Camera
 * directory. The static fields always point at internal storage. Each getter prefers the app's
 * external files dir when external storage reports "mounted", and falls back to internal storage
 * otherwise or when something throws. All three getters repeat the same branches and differ only
 * in the leaf folder name.
 */
package com.camera.effect.download.resource;

import android.os.Environment;

import com.camera.function.main.ui.CoolCameraApplication;

import app.common.util.StringUtils;

import java.io.File;

public class EffectPaths {

    /**
     * Computed when the class loads, so CoolCameraApplication.instance must already be set before
     * EffectPaths is first used; these values can differ from the getters' results, which prefer
     * external storage.
     */
    public static final String localEffectDir = StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir())
            .append(File.separator).append("OS14Camera"), File.separator, "LocalEffect");

    public static final String onlineEffectDir = StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir())
            .append(File.separator).append("OS14Camera"), File.separator, "OnlineEffect");

    public static final String stickerDir = StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir())
            .append(File.separator).append("OS14Camera"), File.separator, "Sticker");

    /**
     * With storage mounted this gives the external files dir followed by /OS14Camera/LocalEffect;
     * otherwise the internal files dir with the same suffix.
     */
    public static String getLocalEffectPath() {
        try {
            String path;
            // "mounted" is the MEDIA_MOUNTED state; a read-only mount reports a different string
            // and so uses internal storage.
            if (Environment.getExternalStorageState().equals("mounted")) {
                try {
                    path = CoolCameraApplication.instance.getExternalFilesDir(null) + File.separator + "OS14Camera" + File.separator + "LocalEffect";
                } catch (Exception e2) {
                    path = CoolCameraApplication.instance.getFilesDir() + File.separator + "OS14Camera" + File.separator + "LocalEffect";
                }
            } else {
                path = CoolCameraApplication.instance.getFilesDir() + File.separator + "OS14Camera" + File.separator + "LocalEffect";
            }
            return path;
        } catch (Exception e3) {
            return StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir()).append(File.separator)
                    .append("OS14Camera"), File.separator, "LocalEffect");
        } catch (ExceptionInInitializerError e4) {
            return StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir()).append(File.separator)
                    .append("OS14Camera"), File.separator, "LocalEffect");
        }
    }

    /**
     * Same branch order as getLocalEffectPath with leaf folder OnlineEffect; importEffectFile
     * extracts downloads here.
     */
    public static String getOnlineEffectPath() {
        try {
            String path;
            if (Environment.getExternalStorageState().equals("mounted")) {
                try {
                    path = CoolCameraApplication.instance.getExternalFilesDir(null) + File.separator + "OS14Camera" + File.separator + "OnlineEffect";
                } catch (Exception e2) {
                    path = CoolCameraApplication.instance.getFilesDir() + File.separator + "OS14Camera" + File.separator + "OnlineEffect";
                }
            } else {
                path = CoolCameraApplication.instance.getFilesDir() + File.separator + "OS14Camera" + File.separator + "OnlineEffect";
            }
            return path;
        } catch (Exception e3) {
            return StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir()).append(File.separator)
                    .append("OS14Camera"), File.separator, "OnlineEffect");
        } catch (ExceptionInInitializerError e4) {
            return StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir()).append(File.separator)
                    .append("OS14Camera"), File.separator, "OnlineEffect");
        }
    }

    /**
     * Same branch order with leaf folder Sticker.
     */
    public static String getStickerPath() {
        try {
            String path;
            if (Environment.getExternalStorageState().equals("mounted")) {
                try {
                    path = CoolCameraApplication.instance.getExternalFilesDir(null) + File.separator + "OS14Camera" + File.separator + "Sticker";
                } catch (Exception e2) {
                    path = CoolCameraApplication.instance.getFilesDir() + File.separator + "OS14Camera" + File.separator + "Sticker";
                }
            } else {
                path = CoolCameraApplication.instance.getFilesDir() + File.separator + "OS14Camera" + File.separator + "Sticker";
            }
            return path;
        } catch (Exception e3) {
            return StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir()).append(File.separator)
                    .append("OS14Camera"), File.separator, "Sticker");
        } catch (ExceptionInInitializerError e4) {
            return StringUtils.appendAndToString(new StringBuilder().append(CoolCameraApplication.instance.getFilesDir()).append(File.separator)
                    .append("OS14Camera"), File.separator, "Sticker");
        }
    }
}
