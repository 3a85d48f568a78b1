package com.gallery.imageselector;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.code.util.PermissionUtils;
import com.gallery.imageselector.adapter.ImageAdapter;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;

import app.promo.ui.ProgressDialogHelper;
import camera.os.cam.editor.R;
import e.r.a.folder.Folder;
import e.r.a.loader.FolderLoadCallback;
import e.r.a.loader.ImageLoadTask;
import e.r.picker.CancelClickListener;
import e.r.picker.ConfirmClickListener;
import e.r.picker.FolderLoadRunnable;
import e.r.picker.HidePanelRunnable;
import e.r.picker.PanelShowListener;

/**
 * The multi-photo picker: the gallery's photos by folder (all photos first; the folder button
 * opens the panel of folders), of which the user chooses up to maxCount, or one with singleSelect.
 * Confirm answers RESULT_OK with their paths in "select_result". The choice stays in
 * selectedImages until the caller clears it, so the picker reopens with it.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public static ArrayList<Image> selectedImages = new ArrayList<>();

    public int maxCount;
    public boolean singleSelect;
    public ArrayList<Folder> folders;
    public boolean folderListInitialized;
    public boolean folderOpen;
    public boolean dialogConfirmed;
    public ImageAdapter imageAdapter;
    public RecyclerView imageList;
    public RecyclerView folderList;
    public TextView folderName;
    public TextView confirmButton;

    public static void openForResult(Activity activity, int requestCode, boolean singleSelect, int maxCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("is_single", singleSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The permission dialog's confirm: the system's page of the app, where it can be granted. */
    public static void onDialogConfirm(ImageSelectorActivity activity) {
        PermissionUtils.e();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        maxCount = getIntent().getIntExtra("max_select_count", 0);
        singleSelect = getIntent().getBooleanExtra("is_single", false);
        imageList = findViewById(R.id.rv_image);
        folderList = findViewById(R.id.rv_folder);
        folderName = findViewById(R.id.tv_folder_name);
        confirmButton = findViewById(R.id.btn_confirm);
        imageAdapter = new ImageAdapter(this, selectedImages);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(imageAdapter);
        folderList.post(new HidePanelRunnable(this));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        folderName.setOnClickListener(v -> {
            if (folderListInitialized) {
                if (folderOpen) {
                    closeFolder();
                } else {
                    openFolder();
                }
            }
        });
        confirmButton.setOnClickListener(v -> confirm());
        updateConfirm();
        loadImagesIfPermitted();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back from the app's settings, where the dialog sent the user: ask again.
        if (dialogConfirmed) {
            dialogConfirmed = false;
            loadImagesIfPermitted();
        }
    }

    private void loadImagesIfPermitted() {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (PermissionUtils.isGranted(permission)) {
            ProgressDialogHelper.showProgress(this, "Loading...");
            new Thread(new ImageLoadTask(this, new LoadFoldersTask(this))).start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImagesIfPermitted();
        } else {
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.selector_permission_hint)
                    .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                    .setPositiveButton(R.string.confirm, new ConfirmClickListener(this))
                    .show();
        }
    }

    public void setFolder(Folder folder) {
        folderName.setText(folder.name);
        imageAdapter.images = folder.images;
        imageAdapter.notifyDataSetChanged();
        imageList.scrollToPosition(0);
    }

    public void openFolder() {
        folderOpen = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", folderList.getHeight(), 0).setDuration(300);
        animator.addListener(new PanelShowListener(this));
        animator.start();
    }

    public void closeFolder() {
        folderOpen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", 0, folderList.getHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new HidePanelRunnable(ImageSelectorActivity.this).run();
            }
        });
        animator.start();
    }

    /** Shows how many photos are chosen of how many may be. */
    public void updateConfirm() {
        String confirm = getString(R.string.confirm);
        int count = selectedImages.size();
        confirmButton.setText(count == 0 ? confirm : confirm + " (" + count + "/" + maxCount + ")");
    }

    private void confirm() {
        if (selectedImages.isEmpty()) {
            Toast.makeText(this, R.string.no_select_image_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : selectedImages) {
            paths.add(image.path);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (folderOpen) {
            closeFolder();
        } else {
            super.onBackPressed();
        }
    }

    /** Takes the loaded folders on the loader's thread and shows them on the main thread. */
    public static class LoadFoldersTask implements FolderLoadCallback {
        public final ImageSelectorActivity activity;

        public LoadFoldersTask(ImageSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFoldersLoaded(ArrayList<Folder> folders) {
            activity.folders = folders;
            activity.runOnUiThread(new FolderLoadRunnable(this));
        }
    }
}
