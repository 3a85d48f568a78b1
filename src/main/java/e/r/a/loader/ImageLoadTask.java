/*
 * Runnable that queries MediaStore for external images and builds Image entries from them. It
 * keeps only rows whose size is above 0 and below 100 MiB, and scales 13-digit dates down to 10
 * digits. The list is put newest first, grouped into folders by SelectionStore.groupByFolder, and
 * handed to the callback. The callback runs on whatever thread runs this task, and it is not
 * called at all if any step throws.
 */
package e.r.a.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.singleselector.entry.Image;

import app.clip.store.SelectionStore;
import e.r.a.folder.Folder;

import java.util.ArrayList;
import java.util.Collections;

public class ImageLoadTask implements Runnable {
    public final Context context;
    public final FolderLoadCallback callback;

    public ImageLoadTask(Context context, FolderLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            String[] columns = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID
            };
            // No ASC or DESC is given, so the rows come back in ascending date order; the reverse
            // further down makes the list newest first.
            String sorter = MediaStore.Images.Media.DATE_ADDED;
            // The query may return null. In that case the list stays empty, and groupByFolder and
            // the callback still run with it.
            Cursor cursor = contentResolver.query(imageUri, columns, null, null, sorter);

            ArrayList<Image> imageList = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    // The upper bound is 100 * 1024 * 1024 = 104857600 bytes. Rows with a size of
                    // 0, or at or above that bound, are skipped.
                    if (size > 0 && size < 100 * 1024 * 1024) {
                        String dateStr = String.valueOf(date);
                        // A 13-digit value is taken as milliseconds and cut to its first 10
                        // digits, which is seconds; for example 1234567890123 becomes 1234567890.
                        // Values of any other length are kept unchanged.
                        if (dateStr.length() == 13) {
                            String newDateStr = dateStr.substring(0, 10);
                            date = Long.valueOf(newDateStr);
                            Image image = new Image(path, date, name);
                            imageList.add(image);
                        } else {
                            Image image = new Image(path, date, name);
                            imageList.add(image);
                        }
                    }
                }
                // The cursor is closed only on the normal path; an exception inside the loop skips
                // this line.
                cursor.close();
            }
            Collections.reverse(imageList);
            ArrayList<Folder> folders = SelectionStore.groupByFolder(context, imageList);
            callback.onFoldersLoaded(folders);
        } catch (Exception e) {
        }
    }
}
