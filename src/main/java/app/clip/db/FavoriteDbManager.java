/*
 * Keeps one helper for the whole process over favorite.db at schema version 1. The first open
 * creates the favourites table, and FolderLoadTask reads it through getInstance.
 */
package app.clip.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of the picker's favourite photos (table favorite_table, written by the picker). */
public class FavoriteDbManager extends SQLiteOpenHelper {
    private static FavoriteDbManager instance;

    private FavoriteDbManager(Context context) {
        super(context, "favorite.db", null, 1);
    }

    /**
     * Synchronized, so threads opening at once share one helper. It keeps only the application
     * context, so the static field holds no activity.
     */
    public static synchronized FavoriteDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteDbManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With favorite_path as primary key, a photo is recorded at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_table"
                + " (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
