package ext.editor.lib.image.resource.manager;

import android.content.Context;

import java.io.File;

/**
 * The collage filter page's art and halo overlays (index 0 art, 1 halo): pictures unpacked from a
 * zip of the download host (system property camera.download.host) into a folder each; the list
 * shows them in the folder's order.
 */
public class FilterResourceHelper {
    public static final String[] resourceNames = {"ArtFilters", "HaloFilters"};
    public static final String[] downloadUrls = {
            System.getProperty("camera.download.host", "https://download.example") + "/filter/ArtFilters.zip",
            System.getProperty("camera.download.host", "https://download.example") + "/filter/HaloFilters.zip"};

    public static String getArtFilterPath(Context context) {
        return new File(context.getFilesDir(), resourceNames[0]).getPath();
    }

    public static String getHaloFilterPath(Context context) {
        return new File(context.getFilesDir(), resourceNames[1]).getPath();
    }

    public static boolean isArtFilterReady(Context context) {
        return isReady(getArtFilterPath(context));
    }

    public static boolean isHaloFilterReady(Context context) {
        return isReady(getHaloFilterPath(context));
    }

    /** True once the folder holds its unpacked pictures. */
    public static boolean isReady(String path) {
        String[] files = new File(path).list();
        return files != null && files.length > 0;
    }
}
