package com.color.splash.colorsplash.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.color.splash.colorsplash.adapter.BlurItemAdapter;
import com.color.splash.colorsplash.view.BlurView;

import app.share.dialog.BlurDismissListener;
import app.share.dialog.BlurShareClickListener;
import app.share.dialog.BlurShareRunnable;
import app.splash.R;
import app.splash.resource.EffectResources;

/**
 * Blur photo: the photo that the picker hands in (extra file_path) blurred, sharp inside the chosen
 * shade where the finger puts it; the list's first cell toggles which of the two is sharp. Save
 * writes the photo to the gallery and opens the share screen; after that, share offers the saved
 * photo to other apps.
 */
public class BlurPhotoActivity extends AppCompatActivity {
    public BlurView blurView;
    /** The shade list, scrolled to the chosen shade. */
    public RecyclerView selectionTarget;
    public BlurItemAdapter adapter;
    /** Set while the chosen shade is past the third one. */
    public boolean proItemSelected;
    public View shareButton;
    public String outputPath;
    public Bitmap resultBitmap;
    public Thread saveTask;

    public static void start(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, BlurPhotoActivity.class);
        intent.putExtra("file_path", filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_photo);
        blurView = findViewById(R.id.blur_view);
        adapter = new BlurItemAdapter();
        adapter.selectedPosition = 0;
        adapter.itemSelectListener = new BlurPhotoClickCallback(this);
        adapter.toggleListener = new BlurToggleCallback(this);
        selectionTarget = SplashActivity.setUpScreen(this, R.id.blur_items, adapter);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(v -> {
            Dialog dialog = SplashActivity.shareDialog(this);
            dialog.findViewById(R.id.share).setOnClickListener(new BlurShareClickListener(this, dialog));
            dialog.findViewById(R.id.cancel).setOnClickListener(new BlurDismissListener(this, dialog));
            dialog.show();
        });
        findViewById(R.id.save).setOnClickListener(v -> save());
        Bitmap photo = SplashActivity.loadPhoto(this);
        if (photo != null) {
            blurView.shadeOffset = EffectResources.frameOffsets[0];
            blurView.setImage(photo, BitmapFactory.decodeResource(getResources(), EffectResources.shadeIds[0]));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shareButton.setVisibility(outputPath == null ? View.GONE : View.VISIBLE);
    }

    /** Writes the photo as it stands, at its own size, to the gallery in the background. */
    public void save() {
        Bitmap photo = blurView.blurBitmap;
        if (saveTask != null || photo == null) {
            return;
        }
        resultBitmap = photo.copy(Bitmap.Config.ARGB_8888, false);
        outputPath = SplashActivity.newOutputPath();
        Bitmap result = resultBitmap;
        String path = outputPath;
        BlurShareCallback callback = new BlurShareCallback(this);
        saveTask = new Thread(() -> callback.onSaved(SplashActivity.writePhoto(result, path)));
        saveTask.start();
    }

    /** The shade list's select callback. */
    public static class BlurPhotoClickCallback {
        public final BlurPhotoActivity activity;

        public BlurPhotoClickCallback(BlurPhotoActivity activity) {
            this.activity = activity;
        }
    }

    /** The shade list's toggle callback. */
    public static class BlurToggleCallback {
        public final BlurPhotoActivity activity;

        public BlurToggleCallback(BlurPhotoActivity activity) {
            this.activity = activity;
        }
    }

    /** Told by the save thread whether the photo was written; finishes the save on the main thread. */
    public static class BlurShareCallback {
        public final BlurPhotoActivity activity;

        public BlurShareCallback(BlurPhotoActivity activity) {
            this.activity = activity;
        }

        public void onSaved(Boolean success) {
            activity.runOnUiThread(new BlurShareRunnable(this, success));
        }
    }
}
