package com.gallery.imageselector;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallery.imageselector.adapter.ImagePagerAdapter;
import com.image.singleselector.entry.Image;

import java.util.ArrayList;

import camera.os.cam.editor.R;
import e.r.picker.PreviewDelayedCloseListener;
import e.r.picker.PreviewHideAnimatorListener;
import e.r.picker.PreviewPageChangeListener;
import e.r.picker.PreviewPagerListener;
import e.r.picker.PreviewSelectClickListener;
import e.r.picker.PreviewShowAnimationRunnable;

/**
 * The multi-photo picker's full-screen preview: pages through the photos that the picker hands
 * over (images), where the current one is chosen or let go in the picker's selection
 * (selectedImages). Confirm closes it with "is_confirm" true, back with false; a tap on a photo
 * hides or shows the bars.
 */
public class PreviewActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 18;
    /** Handed over by openActivity: the lists are too long for an Intent. */
    public static ArrayList<Image> tempImages, tempSelectedImages;

    public ArrayList<Image> images;
    public ArrayList<Image> selectedImages;
    public boolean singleSelect;
    public int maxCount;
    public boolean confirmed;
    public boolean barShown = true;
    public View contentView;
    public View topBar;
    public View bottomBar;
    public TextView indicatorText;
    public TextView confirmButton;
    public View selectButton;
    public ViewPager viewPager;

    public static void openActivity(Activity activity, ArrayList<Image> images, ArrayList<Image> selectedImages,
                                    boolean singleSelect, int maxCount, int position) {
        tempImages = images;
        tempSelectedImages = selectedImages;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("is_single", singleSelect);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Shows the status bar, or hides it while the bars are hidden. */
    public static void changeStatusBar(PreviewActivity activity, boolean show) {
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        images = tempImages;
        selectedImages = tempSelectedImages;
        if (images == null) {
            // restored after the process was gone: the picker's lists went with it
            finish();
            return;
        }
        maxCount = getIntent().getIntExtra("max_select_count", 0);
        singleSelect = getIntent().getBooleanExtra("is_single", false);
        contentView = findViewById(R.id.preview_content);
        topBar = findViewById(R.id.preview_top_bar);
        bottomBar = findViewById(R.id.preview_bottom_bar);
        indicatorText = findViewById(R.id.tv_indicator);
        confirmButton = findViewById(R.id.btn_confirm);
        selectButton = findViewById(R.id.iv_select);
        viewPager = findViewById(R.id.vp_image);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        confirmButton.setOnClickListener(new PreviewDelayedCloseListener(this));
        selectButton.setOnClickListener(new PreviewSelectClickListener(this));
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        adapter.setOnItemClickListener(new PreviewPagerListener(this));
        viewPager.setAdapter(adapter);
        PreviewPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position, false);
        pageChangeListener.onPageSelected(position);
    }

    /** The lists stay handed over while the screen is only recreated (a rotation). */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            tempImages = null;
            tempSelectedImages = null;
        }
    }

    /** Marks whether the shown photo is chosen, and counts the chosen ones on confirm. */
    public void updateSelectState(Image image) {
        selectButton.setSelected(selectedImages.contains(image));
        selectButton.setAlpha(selectButton.isSelected() ? 1f : 0.4f);
        ImageSelectorActivity.showCount(confirmButton, maxCount);
    }

    /** Slides the bars out; PreviewHideAnimatorListener hides them and the status bar. */
    public void hideBar() {
        barShown = false;
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topBar, "translationY", 0f, -topBar.getHeight()).setDuration(300);
        topAnimator.addListener(new PreviewHideAnimatorListener(this));
        topAnimator.start();
        ObjectAnimator.ofFloat(bottomBar, "translationY", 0f, bottomBar.getHeight()).setDuration(300).start();
    }

    /** Shows the status bar, then slides the bars back (PreviewShowAnimationRunnable). */
    public void showBar() {
        barShown = true;
        changeStatusBar(this, true);
        topBar.postDelayed(new PreviewShowAnimationRunnable(this), 100);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("is_confirm", confirmed));
        super.finish();
    }
}
