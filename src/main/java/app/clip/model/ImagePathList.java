package app.clip.model;

import java.util.ArrayList;

/** The paths of the folder shown in the picker, handed to the photo viewer that it opens. */
public class ImagePathList {
    public static ArrayList<String> paths = new ArrayList<>();

    public static void setPaths(ArrayList<String> paths) {
        ImagePathList.paths = paths;
    }
}
