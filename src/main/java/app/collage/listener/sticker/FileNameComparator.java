/*
 * Orders Files by name with String.compareTo, which compares character by character, so "10.png"
 * sorts before "2.png"; arguments that are not Files throw ClassCastException.
 */
package app.collage.listener.sticker;

import com.telvivo.photolib.collage.adapt.StickerAdapter;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator
             implements Comparator {
	public FileNameComparator(StickerAdapter adapter) {
		super();
	}

	@Override
	public int compare(Object o1, Object o2) {
		File p1 = (File) o1;
		File p2 = (File) o2;
		return p1.getName().compareTo(p2.getName());
	}
}
