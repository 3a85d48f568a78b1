/*
 * Opens filter.db at schema version 1 through one process-wide helper, created lazily from the
 * application context; onCreate builds the favourites table the first time the file is opened.
 */
package app.camera.core.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The camera's database of favourite filters: table filter_table (filter_type_name,
 * filter_favorite_name), which the camera screen rewrites when the favourites change.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, "filter.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a helper.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this long-lived singleton from holding on to an
            // activity.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps the statement harmless when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
