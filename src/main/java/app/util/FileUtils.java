package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** File helpers shared by the app. */
public class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The files directly in the folder at path, sorted with the comparator; empty if it is no folder. */
    public static List<File> listFiles(String path, Comparator<File> comparator) {
        File[] files = new File(path).listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, comparator);
        return list;
    }

    /** The files directly in a folder; empty when the folder is missing. */
    public static List<File> listFiles(String path) {
        File[] files = new File(path).listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    /** Deletes a folder with everything in it. */
    public static void deleteDir(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
