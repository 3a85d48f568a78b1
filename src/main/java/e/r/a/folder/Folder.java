/*
 * Plain holder that pairs a folder name with its list of images; the one-argument constructor
 * leaves images null, so code that reads images must check for null or use the two-argument form.
 */
package e.r.a.folder;

import com.image.singleselector.entry.Image;

import java.util.ArrayList;

public class Folder {
    public String name;
    public ArrayList<Image> images;
    public Folder(String name) {
        this.name = name;
    }
    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }
    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }
}
