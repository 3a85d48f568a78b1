/*
 * Opens the SQLite database "edit_sticker.db" at version 1, holding one table, sticker_table,
 * keyed by sticker_path_name. getInstance hands out one shared helper built with the application
 * context. onUpgrade drops and recreates that table, so any stored rows are lost.
 */
package editimage.sticker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StickerDbHelper extends SQLiteOpenHelper {
    public static StickerDbHelper instance;
    public StickerDbHelper(Context context) {
        super(context, "edit_sticker.db", null, 1);
    }

    /**
     * Double-checked locking creates the helper once, and passing the application context keeps it
     * from holding an Activity.
     */
    public static StickerDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StickerDbHelper.class) {
                if (instance == null) {
                    instance = new StickerDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key makes a second insert of the same path name fail instead of adding a
        // duplicate row.
        String sql = "CREATE TABLE sticker_table (sticker_path_name varchar(20) primary key );";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes the table first, and the CREATE statement that follows matches
        // the one in onCreate.
        String sql = "DROP TABLE IF EXISTS sticker_table";
        db.execSQL(sql);
        sql = "CREATE TABLE sticker_table (sticker_path_name varchar(20) primary key );";
        db.execSQL(sql);
    }
}
