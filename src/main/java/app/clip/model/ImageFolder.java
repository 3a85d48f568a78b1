package app.clip.model;

import com.image.singleselector.entry.Image;

import java.util.ArrayList;

/** A named group of the picker's photos: favourites, all photos, or one folder on the device. */
public class ImageFolder {
    public String name;
    public ArrayList<Image> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
