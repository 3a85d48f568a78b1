/*
 * Shows a picked photo padded into a white square and saves that square to the gallery. The photo
 * comes from the start intent, or later from a path left in default shared preferences that
 * onResume picks up. showPhoto keeps the square in squareBitmap, the only thing SaveTask writes.
 * SaveTask works off the main thread, then scans the file and opens the share screen with its
 * path.
 */
package com.picture.squarephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.ShareActivity;

import app.camera.listeners.BitmapUtils;
import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;
import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import camera.os.cam.editor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The home screen's square photo (its Instagram button): the picked photo fitted into a white
 * square. Reselect sends the local broadcast instagram_reselect_photo; the home screen opens the
 * picker, which stores the new photo's path under instagram_reselect_photo_path and closes, and
 * this screen takes that photo when it resumes. Save writes the square to the gallery and opens
 * the share screen.
 */
public class SquarePhotoActivity extends AppCompatActivity {
    /**
     * Null until a photo loads; the save button does nothing while it is null.
     */
    public Bitmap squareBitmap;
    public String outputPath;
    public ImageView preview;

    /** Opened for a result under requestCode, as the editors are; the square goes to the gallery. */
    public static void start(Activity activity, String filePath, String fileDirectory, int requestCode) {
        Intent intent = new Intent(activity, SquarePhotoActivity.class);
        intent.putExtra("file_path", filePath);
        activity.startActivityForResult(intent, requestCode);
        // Plays this screen's enter animation with no exit animation for the caller.
        activity.overridePendingTransition(R.anim.activity_in, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_photo);
        preview = findViewById(R.id.iv_preview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.reselect).setOnClickListener(v -> StringUtils.sendLocalBroadcast(
                "instagram_reselect_photo", LocalBroadcastManager.getInstance(this)));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Ignores taps until a photo has loaded, because SaveTask reads squareBitmap.
            if (squareBitmap != null) {
                new SaveTask(this).execute();
            }
        });
        showPhoto(getIntent().getStringExtra("file_path"));
    }

    @Override
    public void onResume() {
        super.onResume();
        String reselected = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("instagram_reselect_photo_path", null);
        // The key is removed before the photo is shown, so a later resume does not reload the same
        // photo.
        if (reselected != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .remove("instagram_reselect_photo_path").apply();
            showPhoto(reselected);
        }
    }

    public void showPhoto(String path) {
        Bitmap photo = ImageUtils.loadBitmap(this, path);
        // On a load failure the previous square stays on screen and in squareBitmap; only a toast
        // tells the user.
        if (photo == null) {
            ToastUtils.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        squareBitmap = toSquare(photo);
        preview.setImageBitmap(squareBitmap);
    }

    /** The photo in the middle of a white square as wide as its longer side. */
    public static Bitmap toSquare(Bitmap photo) {
        // Example: a 400x300 photo gives a 400x400 square with the photo drawn at (0, 50), leaving
        // 50 px of white above and below.
        int side = Math.max(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Filled first so that the padding is opaque white rather than transparent.
        square.eraseColor(Color.WHITE);
        new Canvas(square).drawBitmap(photo, (side - photo.getWidth()) / 2f, (side - photo.getHeight()) / 2f, null);
        return square;
    }

    public static class SaveTask extends AsyncTask<Void, Void, Boolean> {
        public final SquarePhotoActivity activity;

        public SaveTask(SquarePhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Named from the local time to the second in the pattern IMG_yyyyMMdd_HHmmss.jpg; two
            // saves within the same second get the same name.
            String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
            // Photos go to a subfolder of DCIM only when the package check passes; otherwise they
            // go straight into DCIM.
            String folder = MediaScanner.isOs14Camera(activity.getPackageName()) ? "os14 camera" : null;
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                    + (folder == null ? "" : File.separator + folder) + File.separator + name);
            // Set before either branch so that onPostExecute can scan and share this path.
            activity.outputPath = file.getPath();
            // From Android 10 the gallery save goes through MediaScanner's helper instead of
            // writing the file directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return MediaScanner.saveJpgToGallery(activity, activity.squareBitmap, name, folder);
            }
            // Creates DCIM and the subfolder if they are missing, before the direct write.
            file.getParentFile().mkdirs();
            return BitmapUtils.saveBitmap(activity.squareBitmap, activity.outputPath, Bitmap.CompressFormat.JPEG);
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // A failed save only shows a toast; nothing is scanned or shared.
            if (!saved) {
                ToastUtils.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScanner.scanFile(activity.getApplicationContext(), activity.outputPath);
            activity.startActivity(new Intent(activity, ShareActivity.class)
                    .putExtra("extra_output", activity.outputPath));
            activity.overridePendingTransition(R.anim.activity_in, 0);
        }
    }
}
