/*
 * Orders sticker files by their names with String.compareTo, which compares character by
 * character, so "2.png" sorts after "10.png".
 */
package editimage.sticker;

import com.brinelin.imageeditlibrary.editimage.adapter.Os13StickerAdapter;

import java.io.File;
import java.util.Comparator;

public class Os13StickerNameComparator implements Comparator {
    public Os13StickerNameComparator(Os13StickerAdapter adapter) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((File) lhs).getName().compareTo(((File) rhs).getName());
    }
}
