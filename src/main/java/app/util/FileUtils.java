package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Files in folders. */
public class FileUtils {
    /** The files of a folder sorted by name; none when it is missing. */
    public static List<File> listFiles(String path) {
        File[] files = new File(path).listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }
}
