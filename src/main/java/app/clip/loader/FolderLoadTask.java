/*
 * run does all its work on the caller's thread: two media-store queries, a sort, a guarded
 * favourites read, then it builds the folders and calls the callback. The favourites are static
 * state in SelectionStore, read from the database only while that list is empty, and handed to the
 * folder by reference.
 */
package app.clip.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.singleselector.entry.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.clip.db.FavoriteDbManager;
import app.clip.model.ImageFolder;
import app.clip.store.SelectionStore;
import app.res.StringRes;

/**
 * Reads the gallery's photos and videos from the media store, newest first, and hands the picker
 * its folders: 0 the favourites (read from the favourites database while none are held, by one
 * load at a time), 1 all photos, then all videos where there are any, then one folder of photos a
 * directory (the folder list counts videos in the all-videos folder alone).
 */
public class FolderLoadTask implements Runnable {
    public final Context context;
    public final FolderLoadCallback callback;

    public FolderLoadTask(Context context, FolderLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // query reads duration only when the projection has more than three columns, so only the
        // video query, with its fourth column, fills it.
        ArrayList<Image> images = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "date_added"});
        ArrayList<Image> videos = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "date_added", "duration"});
        // Photos are ordered newest first by dateAdded, e.g. 50 before 40. Videos keep the query's
        // order.
        Collections.sort(images, (a, b) -> Long.compare(b.dateAdded, a.dateAdded));
        // The class lock stops two loads from both finding the list empty and each adding the
        // database's rows, which would duplicate every favourite.
        synchronized (FolderLoadTask.class) {
            if (SelectionStore.favorites.isEmpty()) {
                readFavorites();
            }
        }
        ArrayList<ImageFolder> folders = new ArrayList<>();
        ImageFolder favorites = new ImageFolder(context.getString(StringRes.my_favorite));
        // The folder holds the shared list itself, not a copy, so later additions to
        // SelectionStore.favorites appear in it.
        favorites.images = SelectionStore.favorites;
        folders.add(favorites);
        ImageFolder allFolder = new ImageFolder(context.getString(StringRes.all_pictures));
        allFolder.images = images;
        folders.add(allFolder);
        // With no videos, the directory folders start at index 2 instead of 3.
        if (!videos.isEmpty()) {
            ImageFolder videoFolder = new ImageFolder(context.getString(StringRes.all_videos));
            videoFolder.images = videos;
            folders.add(videoFolder);
        }
        // Built from photos only, so the directory with the newest photo comes first.
        folders.addAll(SelectionStore.byDirectory(images));
        callback.onLoaded(folders);
    }

    private ArrayList<Image> query(Uri uri, String[] projection) {
        ArrayList<Image> result = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                "date_added DESC")) {
            // A null cursor gives an empty list. A failure while reading returns the rows read so
            // far.
            while (cursor != null && cursor.moveToNext()) {
                Image image = new Image();
                image.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                image.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                image.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                if (projection.length > 3) {
                    image.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                }
                // Rows with no path, or whose file is gone from disk, are dropped.
                if (image.path != null && new File(image.path).exists()) {
                    result.add(image);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A database error or a missing column ends the read quietly. Favourites added before the
     * failure stay in the list.
     */
    private void readFavorites() {
        try {
            SQLiteDatabase db = FavoriteDbManager.getInstance(context).getReadableDatabase();
            try (Cursor cursor = db.query("favorite_table", null, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    Image image = new Image();
                    image.path = cursor.getString(cursor.getColumnIndexOrThrow("favorite_path"));
                    image.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("favorite_time"));
                    image.duration = cursor.getLong(cursor.getColumnIndexOrThrow("favorite_duration"));
                    // Rows for deleted files are skipped here but stay in the table.
                    if (new File(image.path).exists()) {
                        SelectionStore.favorites.add(image);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
