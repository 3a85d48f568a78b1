package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /** Copies a file, making the target's folder; false when it can't be copied. */
    public static boolean copyFile(String sourcePath, String targetPath) {
        File target = new File(targetPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Copies a stream to its end into another. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** Deletes a file; a null path or a missing file is skipped. */
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * The burst folder that belongs to a burst's gallery photo: the camera saves the last frame of
     * the folder burst_<ms> as burst_<ms>.jpg, so the folder is the file name without extension.
     */
    public static String burstFolderName(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The files of a folder, sorted by the comparator; empty when the folder can't be listed. */
    public static List<File> collectFiles(String folderPath, Comparator<File> comparator) {
        File[] files = new File(folderPath).listFiles();
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, comparator);
        return list;
    }

    /** The last part of a path: "/sdcard/DCIM/My Clip.mp4" gives "My Clip.mp4". */
    public static String getFileName(String path) {
        return new File(path).getName();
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

    /** The file's size in bytes; 0 when it is missing or unreadable. */
    public static long getFileSize(String path) {
        return path == null ? 0L : new File(path).length();
    }
}
