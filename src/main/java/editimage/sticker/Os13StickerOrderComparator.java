/*
 * Ranks sticker entries with a two-step test: the directory and file check first, then a number
 * taken from each file name.
 */
package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.Os13StickerAdapter;

import java.io.File;
import java.util.Comparator;

import app.common.util.StringUtils;

/**
 * Directories come before files, then larger parsed number part first. Equal numbers give 0.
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
        // The only pair that fails this test is a left file with a right directory, which returns
        // 1 and places the file later.
        if (!leftFile.isFile() || !rightFile.isDirectory()) {
            // A part that is not an integer makes Integer.valueOf throw NumberFormatException;
            // parts 7 and 3 return -1, putting 7 ahead.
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
