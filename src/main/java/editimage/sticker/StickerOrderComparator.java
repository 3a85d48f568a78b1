/*
 * Puts sticker File entries in display order: the directory and file test first, then a descending
 * number parsed from each name.
 */
package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.StickerAdapter;

import java.io.File;
import java.util.Comparator;

import app.common.util.StringUtils;

/**
 * Directories sort ahead of files; otherwise a larger parsed number goes first. Equal parsed
 * numbers return 0.
 */
public class StickerOrderComparator implements Comparator {
    public StickerOrderComparator(StickerAdapter stickerAdapter) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        File leftFile = (File) lhs;
        File rightFile = (File) rhs;
        if (leftFile.isDirectory() && rightFile.isFile()) {
            return -1;
        }
        // The test fails only for a left file and a right directory, and that case goes on to
        // return 1 so the file follows.
        if (!leftFile.isFile() || !rightFile.isDirectory()) {
            // If the extracted part is not an integer, Integer.valueOf throws
            // NumberFormatException; parts 20 and 4 return -1, putting 20 first.
            int leftNumber = Integer.valueOf(StringUtils.getNumberPart(leftFile, ".", leftFile.getName(), 0)).intValue();
            int rightNumber = Integer.valueOf(StringUtils.getNumberPart(rightFile, ".", rightFile.getName(), 0)).intValue();
            if (leftNumber > rightNumber) {
                return -1;
            }
            if (leftNumber == rightNumber) {
                return 0;
            }
        }
        return 1;
    }
}
