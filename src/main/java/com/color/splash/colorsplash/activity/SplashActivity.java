package com.color.splash.colorsplash.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.color.splash.colorsplash.adapter.SplashItemAdapter;
import com.color.splash.colorsplash.view.SplashView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.camera.listeners.BitmapUtils;
import app.camera.capture.DisplayUtils;
import app.promo.widget.ToastUtils;
import app.share.dialog.SplashDismissListener;
import app.share.dialog.SplashShareClickListener;
import app.share.dialog.SplashShareRunnable;
import app.splash.R;

/**
 * Colour splash: the photo that the picker hands in (extra file_path) in grey, with its colour
 * where the finger paints or in the shape of the chosen item; the list's first cell toggles
 * between painting colour and painting grey. Save writes the photo to the gallery and opens the
 * share screen; after that, share offers the saved photo to other apps.
 */
public class SplashActivity extends AppCompatActivity {
    public SplashView splashView;
    /** The item list, scrolled to the chosen item. */
    public RecyclerView selectionTarget;
    public SplashItemAdapter adapter;
    /** Set while the chosen item is past the third one. */
    public boolean proItemSelected;
    public View shareButton;
    public String outputPath;
    /** The photo being saved, and the thread that writes it. */
    public Bitmap resultBitmap;
    public Thread saveTask;

    public static void start(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("file_path", filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_splash);
        splashView = findViewById(R.id.splash_view);
        adapter = new SplashItemAdapter();
        adapter.itemSelectListener = new SplashItemCallback(this);
        adapter.toggleListener = new SplashToggleCallback(this);
        selectionTarget = setUpScreen(this, R.id.splash_items, adapter);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(v -> {
            Dialog dialog = shareDialog(this);
            dialog.findViewById(R.id.share).setOnClickListener(new SplashShareClickListener(this, dialog));
            dialog.findViewById(R.id.cancel).setOnClickListener(new SplashDismissListener(this, dialog));
            dialog.show();
        });
        findViewById(R.id.save).setOnClickListener(v -> save());
        Bitmap photo = loadPhoto(this);
        if (photo != null) {
            splashView.setImage(photo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shareButton.setVisibility(outputPath == null ? View.GONE : View.VISIBLE);
    }

    /** Writes the photo as it stands, at its own size, to the gallery in the background. */
    public void save() {
        Bitmap photo = splashView.splashBitmap;
        if (saveTask != null || photo == null) {
            return;
        }
        resultBitmap = photo.copy(Bitmap.Config.ARGB_8888, false);
        outputPath = newOutputPath();
        Bitmap result = resultBitmap;
        String path = outputPath;
        SplashShareCallback callback = new SplashShareCallback(this);
        saveTask = new Thread(() -> callback.onSaved(writePhoto(result, path)));
        saveTask.start();
    }

    /** The picked photo at about the screen's size; when it cannot be read, null, and the screen closes. */
    public static Bitmap loadPhoto(Activity activity) {
        String path = activity.getIntent().getStringExtra("file_path");
        Bitmap photo = path == null ? null
                : BitmapUtils.decodeSampledBitmap(activity, path, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        if (photo == null) {
            ToastUtils.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        return photo;
    }

    /** The list of items and toggle, and the back button. */
    public static RecyclerView setUpScreen(Activity activity, int listId, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = activity.findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.findViewById(R.id.btn_back).setOnClickListener(v -> activity.finish());
        return list;
    }

    /** A new photo's path in the gallery's camera folder. */
    public static String newOutputPath() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name).getPath();
    }

    public static Boolean writePhoto(Bitmap photo, String path) {
        new File(path).getParentFile().mkdirs();
        return BitmapUtils.saveBitmap(photo, path, Bitmap.CompressFormat.JPEG);
    }

    /** The dialog that offers the saved photo to other apps (share) or closes (cancel). */
    public static Dialog shareDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_photo_share);
        return dialog;
    }

    /** The item list's select callback. */
    public static class SplashItemCallback {
        public final SplashActivity activity;

        public SplashItemCallback(SplashActivity activity) {
            this.activity = activity;
        }
    }

    /** The item list's toggle callback. */
    public static class SplashToggleCallback {
        public final SplashActivity activity;

        public SplashToggleCallback(SplashActivity activity) {
            this.activity = activity;
        }
    }

    /** Told by the save thread whether the photo was written; finishes the save on the main thread. */
    public static class SplashShareCallback {
        public final SplashActivity activity;

        public SplashShareCallback(SplashActivity activity) {
            this.activity = activity;
        }

        public void onSaved(Boolean success) {
            activity.runOnUiThread(new SplashShareRunnable(this, success));
        }
    }
}
