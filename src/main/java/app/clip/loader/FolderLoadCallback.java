package app.clip.loader;

import app.clip.model.ImageFolder;

import java.util.ArrayList;

/** Receives the picker's folders on the thread that loaded them. */
public interface FolderLoadCallback {
    void onLoaded(ArrayList<ImageFolder> folders);
}
