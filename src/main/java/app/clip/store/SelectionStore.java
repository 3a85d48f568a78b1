package app.clip.store;

import android.app.Activity;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;

/** The picker's state across its screens: the shown folder's name and the favourite photos. */
public class SelectionStore {
    public static String currentTitle;
    public static ArrayList<Image> favorites = new ArrayList<>();

    /** Opens the picker again, as after its last photo of a folder was deleted. */
    public static void startSelection(Activity activity, int maxSelectCount, boolean isSingle,
            int requestCode, String folderPath) {
        ImageProductionActivity.start2(activity, isSingle, maxSelectCount, folderPath);
    }
}
