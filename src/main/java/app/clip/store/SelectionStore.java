package app.clip.store;

import android.app.Activity;
import android.content.Context;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.clip.model.ImageFolder;
import camera.os.cam.editor.R;
import e.r.a.folder.Folder;

/** The picker's state across its screens: the shown folder's name and the favourite photos. */
public class SelectionStore {
    public static String currentTitle;
    public static ArrayList<Image> favorites = new ArrayList<>();

    /** Opens the picker again, as after its last photo of a folder was deleted. */
    public static void startSelection(Activity activity, int maxSelectCount, boolean isSingle,
            int requestCode, String folderPath) {
        ImageProductionActivity.start(activity, isSingle, maxSelectCount, folderPath);
    }

    /** The multi-photo picker's folders: all the photos first, then one folder a directory. */
    public static ArrayList<Folder> groupByFolder(Context context, ArrayList<Image> images) {
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder(context.getString(R.string.all_pictures), images));
        folders.addAll(byDirectory(images));
        return folders;
    }

    /** One folder a directory, named after it, each in the order of the photos. */
    public static Collection<ImageFolder> byDirectory(ArrayList<Image> images) {
        LinkedHashMap<File, ImageFolder> byDirectory = new LinkedHashMap<>();
        for (Image image : images) {
            File parent = new File(image.path).getParentFile();
            String name = parent == null ? "" : parent.getName();
            ImageFolder folder = byDirectory.get(parent);
            if (folder == null) {
                folder = new ImageFolder(name);
                byDirectory.put(parent, folder);
            }
            folder.images.add(image);
        }
        return byDirectory.values();
    }
}
