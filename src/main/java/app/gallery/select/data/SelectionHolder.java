package app.gallery.select.data;

import app.clip.model.ImagePathList;

/** The paths handed to the photo viewer (ImagePathList), under the name that the CameraX screen sets. */
public class SelectionHolder extends ImagePathList {
}
