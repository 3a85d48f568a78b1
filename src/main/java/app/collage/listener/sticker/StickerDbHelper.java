/*
 * Opens the edit_sticker.db SQLite database at version 1, holding sticker_table with the single
 * primary-key column sticker_path_name, so each path name can be stored only once. getInstance
 * hands out one shared helper built on the application context.
 */
package app.collage.listener.sticker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StickerDbHelper extends SQLiteOpenHelper {

   public static StickerDbHelper instance;

   public StickerDbHelper(Context context) {
      super(context, "edit_sticker.db", null, 1);
   }

   public static StickerDbHelper getInstance(Context context) {
      if (instance == null) {
         synchronized (StickerDbHelper.class) {
            if (instance == null) instance = new StickerDbHelper(context.getApplicationContext());
         }
      }
      return instance;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // SQLite does not enforce the varchar(20) length, so longer path names are still stored.
      String create_sql = "CREATE TABLE " + "sticker_table" + " (" + "sticker_path_name" + " varchar("
              + 20 + ") primary key );";
      db.execSQL(create_sql);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // An upgrade drops the table with all its rows before recreating it empty.
      db.execSQL("DROP TABLE IF EXISTS " + "sticker_table");
      String create_sql = "CREATE TABLE " + "sticker_table" + " (" + "sticker_path_name" + " varchar("
              + 20 + ") primary key );";
      db.execSQL(create_sql);
   }
}
