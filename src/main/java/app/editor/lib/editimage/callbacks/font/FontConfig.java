package app.editor.lib.editimage.callbacks.font;

import android.content.Context;

import java.io.File;

/**
 * The text tool's fonts: font 0 is the app's own (assets/fonts), the others are downloaded into
 * files/fonts from the font host (the camera.download.host property points it elsewhere).
 */
public class FontConfig {
    public static final String ASSET_FONT = "fonts/Roboto-Regular.ttf";
    public static final String fontDirSuffix = File.separator + "fonts";
    public static final String[] fontNames = {"Roboto-Regular.ttf", "font_01.ttf", "font_02.ttf", "font_03.ttf", "font_04.ttf", "font_05.ttf"};
    /** The fonts' addresses, built again with each font list. */
    public static String[] urls = buildUrls();

    public static String[] buildUrls() {
        String host = System.getProperty("camera.download.host", "https://fonts.example");
        String[] urls = new String[fontNames.length];
        for (int i = 0; i < fontNames.length; i++) {
            urls[i] = host + "/fonts/" + fontNames[i];
        }
        return urls;
    }

    public static String getPath(Context context, int position) {
        return context.getFilesDir() + fontDirSuffix + File.separator + fontNames[position];
    }

    public static boolean isDownloaded(Context context, int position) {
        return position == 0 || new File(getPath(context, position)).exists();
    }
}
