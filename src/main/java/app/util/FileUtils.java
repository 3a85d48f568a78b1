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
}
