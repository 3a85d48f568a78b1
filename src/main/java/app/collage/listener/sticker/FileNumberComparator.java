package app.collage.listener.sticker;

import com.telvivo.photolib.collage.adapt.StickerAdapter;

import java.io.File;
import java.util.Comparator;

import app.common.util.StringUtils;

/** 文件数字排序 */
public class FileNumberComparator implements Comparator {
   /**
    * The adapter argument is not kept.
    */
   public FileNumberComparator(StickerAdapter adapter) {
      super();
   }

   /**
    * Directories sort before files. Files are ordered by the number in their name, largest first.
    * Equal numbers return 0. A name with no digits makes Integer.valueOf throw.
    */
   @Override
   public int compare(Object o1, Object o2) {
      File p1 = (File) o1;
      File p2 = (File) o2;
      if (p1.isDirectory() && p2.isFile()) return -1;
      if (p1.isFile() && p2.isDirectory()) return 1;
      String num1 = StringUtils.getNumberPart(p1, ".", p1.getName(), 0);
      String num2 = StringUtils.getNumberPart(p2, ".", p2.getName(), 0);
      int int1 = Integer.valueOf(num1);
      int int2 = Integer.valueOf(num2);
      return int1 > int2 ? -1 : (int1 < int2 ? 1 : 0);
   }
}
