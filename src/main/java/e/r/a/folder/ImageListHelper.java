/*
 * Holds one static method, handleList, which takes a list of path strings and returns nothing.
 */
package e.r.a.folder;

import java.util.ArrayList;

public class ImageListHelper {

    static {
        new ArrayList<>();
    }

    public static void handleList(ArrayList<String> list) {
    }
}
