package app.clip;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/** Orders the frames of a burst folder (1.jpg, 2.jpg, ... 10.jpg) by their number. */
public class BurstFileComparator implements Comparator<File> {
    public BurstFileComparator(Context context) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(frameNumber(first), frameNumber(second));
    }

    /** The number that names a frame file; a name that is no number sorts last. */
    private static long frameNumber(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        try {
            return Long.parseLong(dot > 0 ? name.substring(0, dot) : name);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
