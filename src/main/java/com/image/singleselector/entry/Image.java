package com.image.singleselector.entry;

import java.util.Comparator;

/**
 * One row of the picker's grid: a photo or video of the media store (item type 1), or a date
 * header (item type 0, path "time_item", time its date text). Two entries with the same path are
 * the same photo.
 */
public class Image implements Comparator<Image> {
    public String path;
    public long dateAdded;
    public long duration;
    public long id;
    public String time;
    public int itemType = 1;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimeInMillis() {
        return dateAdded;
    }

    public void setTimeInMillis(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAdapterType() {
        return itemType;
    }

    public void setAdapterType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    /** The file's name in the media store, as the multi-photo picker's loader reads it. */
    public String name;

    public Image() {
    }

    public Image(String path, long dateAdded, String name) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.name = name;
    }

    public Image(String path, long dateAdded, String name, long duration) {
        this(path, dateAdded, name);
        this.duration = duration;
    }

    /** Oldest first, by the date added; the CameraX screen's thumbnail takes the last. */
    @Override
    public int compare(Image a, Image b) {
        return Long.compare(a.dateAdded, b.dateAdded);
    }
}
