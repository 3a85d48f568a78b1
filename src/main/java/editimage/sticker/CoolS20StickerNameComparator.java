/*
 * Sorts sticker files by plain String order of their names, so "10.png" precedes "9.png"; both
 * arguments must be File objects.
 */
package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.CoolS20StickerAdapter;

import java.io.File;
import java.util.Comparator;

public class CoolS20StickerNameComparator implements Comparator {
    public CoolS20StickerNameComparator(CoolS20StickerAdapter adapter) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((File) lhs).getName().compareTo(((File) rhs).getName());
    }
}
