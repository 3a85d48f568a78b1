package app.camera.filter.catalog;

import com.camera.function.main.filter.helper.FilterType;

/** The camera filter list's names: the first 95 FilterType values are the built-in filters. */
public class FilterNames {
    /** The shown name: the constant's words in title case, "SKIN_WHITEN" gives "Skin Whiten". */
    public static String getName(FilterType type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(java.util.Locale.ROOT));
        }
        return name.toString();
    }

    /** A filter past the 95 built-in ones, which the list shows after them. */
    public static boolean isCustomFilter(FilterType type) {
        return type.ordinal() >= 95;
    }
}
