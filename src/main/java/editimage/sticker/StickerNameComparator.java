/*
 * Sorts sticker files alphabetically by name using String.compareTo, so "b.png" follows "a.png"
 * and "11.png" precedes "2.png".
 */
package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.StickerAdapter;

import java.io.File;
import java.util.Comparator;

public class StickerNameComparator implements Comparator {
    public StickerNameComparator(StickerAdapter stickerAdapter) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((File) lhs).getName().compareTo(((File) rhs).getName());
    }
}
