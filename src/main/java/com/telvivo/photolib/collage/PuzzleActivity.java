package com.telvivo.photolib.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.common.ShareActivity;
import com.telvivo.photolib.R;
import com.telvivo.photolib.collage.fragment.BackgroundFragment;
import com.telvivo.photolib.collage.fragment.BorderFragment;
import com.telvivo.photolib.collage.fragment.RatioFragment;
import com.telvivo.photolib.puzzle.PuzzleView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.camera.listeners.BitmapUtils;
import app.collage.layout.PuzzleLayoutItem;
import app.promo.ui.ImageUtils;
import app.promo.ui.MediaScanner;
import app.puzzle.layout.PuzzleLayout;

/**
 * The collage screen: the photos that the picker chose (extra "select_result", their paths) in one
 * of the layouts for their number, with ratio, border and background panels. Done saves the
 * collage under DCIM/Collage and opens the share screen; back answers RESULT_RESELECT with the
 * action ACTION_RESELECT, on which the home screen opens the picker again.
 */
public class PuzzleActivity extends AppCompatActivity {
    public static final String EXTRA_PATHS = "select_result";
    public static final int RESULT_RESELECT = 17;
    public static final String ACTION_RESELECT = "reselect_image_Action";

    /** The bar's buttons: back leaves the screen, done saves the collage. */
    public static class Toolbar {
        public View backButton;
        public View doneButton;
    }

    /** Hands a click in the layout list to the screen that it belongs to. */
    public static class PuzzleListener implements PuzzleAdapter.OnPuzzleItemClickListener {
        public final PuzzleActivity this$0;

        public PuzzleListener(PuzzleActivity activity) {
            this$0 = activity;
        }
    }

    /** 0: a layout of the list is shown; 2: a free-path layout. */
    public int collageMode;
    public int lastPuzzleType = -1;
    public int currentMode;
    public final ArrayList<Bitmap> imageList = new ArrayList<>();
    public PuzzleLayout puzzleLayout;
    public PuzzleView puzzleView;
    public View templateView;
    public View freePathView;
    public RatioFrameLayout puzzleContainer;
    public RecyclerView puzzleList;
    public PuzzleAdapter puzzleAdapter;
    public ImageView secondIcon;
    public ViewPager viewPager;
    public final Toolbar toolbar = new Toolbar();
    public RatioFragment ratioFragment;
    public BorderFragment borderFragment;
    public BackgroundFragment backgroundFragment;
    public String outputPath;

    public static void startForResult(Activity activity, ArrayList<String> paths, int requestCode) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        puzzleContainer = findViewById(R.id.puzzle_workplace);
        puzzleView = findViewById(R.id.puzzle_view);
        templateView = findViewById(R.id.collage_template_view);
        freePathView = findViewById(R.id.collage_free_path_view);
        secondIcon = findViewById(R.id.collage_second_icon);
        viewPager = findViewById(R.id.collage_pager);
        puzzleList = findViewById(R.id.puzzle_list);
        toolbar.backButton = findViewById(R.id.iv_back);
        toolbar.doneButton = findViewById(R.id.tv_save);
        toolbar.backButton.setOnClickListener(v -> onBackPressed());
        toolbar.doneButton.setOnClickListener(v -> save());

        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) {
            for (String path : paths) {
                Bitmap bitmap = ImageUtils.loadBitmap(this, path);
                if (bitmap != null) {
                    imageList.add(bitmap);
                }
            }
        }
        if (imageList.isEmpty()) {
            finish();
            return;
        }
        puzzleView.setBitmaps(imageList);
        puzzleLayout = BitmapUtils.createPuzzleLayout(imageList.size(), 0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        List<PuzzleLayoutItem> items = new ArrayList<>();
        for (int type = 0; type < puzzleLayout.getLineCount(); type++) {
            items.add(new PuzzleLayoutItem(imageList.size(), type));
        }
        puzzleAdapter = new PuzzleAdapter(this, items, new PuzzleListener(this));
        puzzleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        puzzleList.setAdapter(puzzleAdapter);

        ratioFragment = new RatioFragment();
        borderFragment = new BorderFragment();
        backgroundFragment = new BackgroundFragment();
        Fragment[] pages = {ratioFragment, borderFragment, backgroundFragment};
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        findViewById(R.id.btn_ratio).setOnClickListener(v -> showPanel(0));
        findViewById(R.id.btn_border).setOnClickListener(v -> showPanel(1));
        findViewById(R.id.btn_background).setOnClickListener(v -> showPanel(2));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_RESELECT, new Intent(ACTION_RESELECT));
        finish();
    }

    /** Shows the panel of the pager's page in place of the layout list. */
    public void showPanel(int page) {
        currentMode = 6 - page;
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(page);
        if (page == 2) {
            backgroundFragment.onShow();
        }
    }

    /** Writes the collage to DCIM/Collage, tells the gallery and opens the share screen. */
    public void save() {
        Bitmap collage = puzzleView.createBitmap(1080, 1080);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Collage");
        folder.mkdirs();
        outputPath = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg").getPath();
        if (!BitmapUtils.saveBitmap(collage, outputPath, Bitmap.CompressFormat.JPEG)) {
            return;
        }
        MediaScanner.scanFile(this, outputPath);
        setResult(RESULT_OK);
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("extra_output", outputPath);
        startActivity(intent);
        finish();
    }
}
