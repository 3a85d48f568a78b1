/*
 * Compares two File objects for sticker ordering, using the directory and file test first and a
 * numeric part of each name second.
 */
package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.CoolS20StickerAdapter;

import java.io.File;
import java.util.Comparator;

import app.common.util.StringUtils;

/**
 * Orders directories before files, then by parsed number part, larger first. Equal numbers
 * yield 0.
 */
public class CoolS20StickerOrderComparator implements Comparator {
    public CoolS20StickerOrderComparator(CoolS20StickerAdapter adapter) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        File leftFile = (File) lhs;
        File rightFile = (File) rhs;
        if (leftFile.isDirectory() && rightFile.isFile()) {
            return -1;
        }
        // This is false only when the left is a file and the right a directory, which skips to 1
        // and puts the file after.
        if (!leftFile.isFile() || !rightFile.isDirectory()) {
            // Integer.valueOf throws NumberFormatException if the extracted part is not an
            // integer; parts 12 and 5 give -1, so 12 comes first.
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
