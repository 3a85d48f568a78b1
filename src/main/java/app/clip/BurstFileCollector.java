package app.clip;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/** Orders the files of a burst folder newest first, by the time they were written. */
public class BurstFileCollector implements Comparator<File> {
    public BurstFileCollector(Context context) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
