package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.Os13StickerAdapter;

import java.io.File;
import java.util.Comparator;

import app.common.util.StringUtils;

/**
 * Directories come before files, then larger parsed number part first. It never returns 0; equal
 * numbers give 1.
 */
public class Os13StickerOrderComparator implements Comparator {
    public Os13StickerOrderComparator(Os13StickerAdapter adapter) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        File leftFile = (File) lhs;
        File rightFile = (File) rhs;
        if (leftFile.isDirectory() && rightFile.isFile()) {
            return -1;
        }
        if (!leftFile.isFile() || !rightFile.isDirectory()) {
            // Integer.valueOf throws NumberFormatException for a non-numeric part. Parts 10 and 3
            // put the 10 side first.
            if (Integer.valueOf(StringUtils.getNumberPart(leftFile, ".", leftFile.getName(), 0)).intValue() > Integer.valueOf(StringUtils.getNumberPart(rightFile, ".", rightFile.getName(), 0)).intValue()) {
                return -1;
            }
        }
        return 1;
    }
}
