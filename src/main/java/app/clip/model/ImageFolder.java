package app.clip.model;

import com.image.singleselector.entry.Image;

import java.util.ArrayList;

import e.r.a.folder.Folder;

/** A named group of the picker's photos: favourites, all photos, or one folder on the device. */
public class ImageFolder extends Folder {

    public ImageFolder(String name) {
        super(name, new ArrayList<>());
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
