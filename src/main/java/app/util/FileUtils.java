package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Files and folders by path. */
public class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The files in a folder, in the comparator's order; empty when there is no such folder. */
    public static List<File> listSortedFiles(String dirPath, Comparator<File> comparator) {
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort(comparator);
        return list;
    }
}
