/*
 * Hosts a three-column photo grid, a sliding folder panel and a strip of chosen photos, with the
 * picks kept in the static selectedImages that the grid's adapter and the preview share. Loading
 * starts only once the storage or media permission is granted: a worker thread runs ImageLoadTask,
 * and LoadFoldersTask hands the folders back to the main thread. Whenever the selection changes,
 * updatePreview copies selectedImages into both strip lists and refreshes the confirm count.
 * confirm returns the chosen paths, and a preview that ends with its own confirm returns them the
 * same way.
 */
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
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.code.util.PermissionUtils;
import com.gallery.imageselector.adapter.ImageAdapter;
import com.image.singleselector.entry.Image;

import java.io.File;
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
import e.r.picker.RemoveImageClickListener;

/**
 * The multi-photo picker: the gallery's photos by folder (all photos first; the folder button
 * opens the panel of folders), of which the user chooses up to maxCount, or one with singleSelect.
 * Confirm answers RESULT_OK with their paths in "select_result". The choice stays in
 * selectedImages until the caller clears it, so the picker reopens with it. The strip below the
 * grid shows the chosen photos (previewImages, and selectedPreviewImages that the preview pages
 * through, both in the order of selectedImages): a tap opens the preview on one, its remove
 * button lets it go.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    /**
     * Static and shared by reference with ImageAdapter and PreviewActivity, so their changes show
     * here once updatePreview runs.
     */
    public static ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * A copy of selectedImages made in updatePreview; a tap on the strip passes yet another copy
     * to the preview, so later changes here don't reach it.
     */
    public static ArrayList<Image> selectedPreviewImages = new ArrayList<>();
    /**
     * Backs the strip's adapter; updatePreview refills it from selectedImages.
     */
    public final ArrayList<Image> previewImages = new ArrayList<>();

    /**
     * Read from the "max_select_count" extra, and 0 when the extra is missing.
     */
    public int maxCount;
    public boolean singleSelect;
    public ArrayList<Folder> folders;
    /**
     * Until this is true, taps on the folder name do nothing.
     */
    public boolean folderListInitialized;
    /**
     * Records which way the panel last slid, so the folder button and back can toggle it.
     */
    public boolean folderOpen;
    /**
     * When true, the next onStart clears it and checks the permission again.
     */
    public boolean dialogConfirmed;
    public ImageAdapter imageAdapter;
    public RecyclerView imageList;
    public RecyclerView folderList;
    public TextView folderName;
    public TextView confirmButton;
    public RecyclerView previewList;
    public ImagePreViewAdapter previewAdapter;
    /** Message 0: the strip and the count follow the selection. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // Runs on the main looper, so messages sent from other threads still update views on the
        // UI thread; the message's what is not checked.
        updatePreview();
        return true;
    });

    /**
     * The extras' keys match what onCreate reads; the result reaches the caller's onActivityResult
     * with this requestCode.
     */
    public static void openForResult(Activity activity, int requestCode, boolean singleSelect, int maxCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("is_single", singleSelect);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The permission dialog's confirm: the system's page of the app, where it can be granted. */
    public static void onDialogConfirm(ImageSelectorActivity activity) {
        PermissionUtils.launchAppDetailsSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // A missing single-select extra defaults to false.
        maxCount = getIntent().getIntExtra("max_select_count", 0);
        singleSelect = getIntent().getBooleanExtra("is_single", false);
        imageList = findViewById(R.id.rv_image);
        folderList = findViewById(R.id.rv_folder);
        folderName = findViewById(R.id.tv_folder_name);
        confirmButton = findViewById(R.id.btn_confirm);
        previewList = findViewById(R.id.rv_preview);
        previewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        previewAdapter = new ImagePreViewAdapter(this);
        previewList.setAdapter(previewAdapter);
        // The grid adapter gets the shared list itself, so picks in the grid land straight in
        // selectedImages.
        imageAdapter = new ImageAdapter(this, selectedImages);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(imageAdapter);
        // Posted to the folder list, so it runs on the UI thread once the view is attached.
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
        // Runs before loading, so a selection kept from an earlier visit shows in the strip and
        // the count at once.
        updatePreview();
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
        // Android 13 (API 33) and later grant photo access through READ_MEDIA_IMAGES; earlier
        // versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (PermissionUtils.isGranted(permission)) {
            ProgressDialogHelper.showProgress(this, "Loading...");
            // Loading runs off the main thread; LoadFoldersTask receives the folders when it is
            // done.
            new Thread(new ImageLoadTask(this, new LoadFoldersTask(this))).start();
        } else {
            // Request code 1; the answer comes to onRequestPermissionsResult, which does not check
            // the code.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts, since only one permission is asked for; after a grant the
        // check runs again and now loads.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImagesIfPermitted();
        } else {
            // A refusal shows a dialog that back and outside taps can't dismiss, so one of its two
            // buttons decides what follows.
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.selector_permission_hint)
                    .setNegativeButton(R.string.cancel, new CancelClickListener(this))
                    .setPositiveButton(R.string.confirm, new ConfirmClickListener(this))
                    .show();
        }
    }

    /**
     * Points the grid at the folder's own image list and scrolls to the top, because the old
     * position belonged to another folder.
     */
    public void setFolder(Folder folder) {
        folderName.setText(folder.name);
        imageAdapter.images = folder.images;
        imageAdapter.notifyDataSetChanged();
        imageList.scrollToPosition(0);
    }

    public void openFolder() {
        folderOpen = true;
        // Slides the panel up from one full height below into place over 300 ms; PanelShowListener
        // is told of the animation's progress.
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", folderList.getHeight(), 0).setDuration(300);
        animator.addListener(new PanelShowListener(this));
        animator.start();
    }

    public void closeFolder() {
        // Marked closed when the slide starts, so a tap during the slide opens it again.
        folderOpen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", 0, folderList.getHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After sliding out, the panel is hidden with the same runnable that onCreate
                // posts.
                new HidePanelRunnable(ImageSelectorActivity.this).run();
            }
        });
        animator.start();
    }

    /** Shows how many photos are chosen of how many may be. */
    public void updateConfirm() {
        showCount(confirmButton, maxCount);
    }

    /** The picker's and the preview's confirm: how many photos are chosen of how many may be. */
    public static void showCount(TextView confirmButton, int maxCount) {
        // e.g. with 2 chosen and maxCount 9, " (2/9)" is added to the confirm text; with none
        // chosen the bare text shows.
        String confirm = confirmButton.getContext().getString(R.string.confirm);
        int count = selectedImages.size();
        confirmButton.setText(count == 0 ? confirm : confirm + " (" + count + "/" + maxCount + ")");
    }

    /** The strip shows the chosen photos, or hides when there are none; the count follows. */
    public void updatePreview() {
        // Both lists are rebuilt in selection order, so changes made elsewhere show;
        // notifyDataSetChanged then rebinds the whole strip.
        previewImages.clear();
        previewImages.addAll(selectedImages);
        selectedPreviewImages.clear();
        selectedPreviewImages.addAll(selectedImages);
        previewAdapter.notifyDataSetChanged();
        // The strip hides when nothing is chosen, so it takes no space.
        previewList.setVisibility(previewImages.isEmpty() ? View.GONE : View.VISIBLE);
        updateConfirm();
    }

    /** Back from the preview: its confirm confirms here, else the grid shows what it changed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from PreviewActivity that carry data count; any other result leaves the
        // screen as it is.
        if (requestCode == PreviewActivity.REQUEST_CODE && data != null) {
            if (data.getBooleanExtra("is_confirm", false)) {
                confirm();
            } else {
                // The preview may have changed the shared selectedImages, so the grid's marks and
                // the strip are redrawn.
                imageAdapter.notifyDataSetChanged();
                updatePreview();
            }
        }
    }

    private void confirm() {
        // With nothing chosen, a toast shows and the picker stays open.
        if (selectedImages.isEmpty()) {
            Toast.makeText(this, R.string.no_select_image_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // The paths keep the order of selectedImages.
        for (Image image : selectedImages) {
            paths.add(image.path);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder panel; only a second back leaves the picker.
        if (folderOpen) {
            closeFolder();
        } else {
            super.onBackPressed();
        }
    }

    /** The strip of the chosen photos. */
    public static class ImagePreViewAdapter extends RecyclerView.Adapter<ImagePreViewAdapter.ViewHolder> {
        public final ImageSelectorActivity activity;

        public ImagePreViewAdapter(ImageSelectorActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_preview_strip, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Loads the photo from its file path, cropped to fill the tile.
            Glide.with(activity).load(new File(activity.previewImages.get(position).path)).centerCrop().into(holder.image);
            // Each listener keeps the position bound here; updatePreview's full rebind keeps these
            // positions in step with the list.
            holder.remove.setOnClickListener(new RemoveImageClickListener(this, position));
            // The preview gets its own copy of the strip list to page through, the live
            // selectedImages to edit, and the tapped index to start from.
            holder.image.setOnClickListener(v -> PreviewActivity.openActivity(activity, new ArrayList<>(selectedPreviewImages),
                    selectedImages, activity.singleSelect, activity.maxCount, position));
        }

        @Override
        public int getItemCount() {
            return activity.previewImages.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final View remove;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_image);
                remove = itemView.findViewById(R.id.iv_delete);
            }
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
            // Stored on the loader's thread before posting, so FolderLoadRunnable finds them when
            // it runs on the main thread.
            activity.folders = folders;
            activity.runOnUiThread(new FolderLoadRunnable(this));
        }
    }
}
