package com.telvivo.photolib.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ShareActivity;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;
import com.telvivo.photolib.FreePath.model.CollageLayoutModel;
import com.telvivo.photolib.R;
import com.telvivo.photolib.collage.fragment.AddTagFragment;
import com.telvivo.photolib.collage.fragment.AddTextFragment;
import com.telvivo.photolib.collage.fragment.BackgroundFragment;
import com.telvivo.photolib.collage.fragment.BorderFragment;
import com.telvivo.photolib.collage.fragment.DoodleFragment;
import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.telvivo.photolib.collage.fragment.MainMenuFragment;
import com.telvivo.photolib.collage.fragment.RatioFragment;
import com.telvivo.photolib.collage.fragment.StirckerFragment;
import com.telvivo.photolib.collage.view.FreePathView;
import com.telvivo.photolib.collage.view.OutlineView;
import com.telvivo.photolib.collage.view.StickerView;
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
import app.puzzle.layout.GridLayout;
import app.puzzle.layout.PuzzleLayout;
import app.ui.common.util.DensityUtil;

/**
 * The collage screen: the photos that the picker chose (extra "select_result", their paths) in one
 * of the layouts for their number, or of the free-path layouts. The tool pages are the pager's, at
 * the main menu's numbers (the menu 0, text 1, stickers 2, doodle 3, background 4, border 5,
 * ratio 6, tag 7, filter 8). The commit icon (secondIcon) keeps a page's work and closes it; back
 * closes it too, taking back the stickers, text or filter that it placed. Done saves the collage
 * with its stickers, text and doodle under DCIM/Collage and opens the share screen; back with no
 * page open answers RESULT_RESELECT with the action ACTION_RESELECT, on which the home screen opens
 * the picker again.
 */
public class PuzzleActivity extends BaseCommonActivity {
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

    /** Hands a click in the free-path list to the screen that it belongs to. */
    public static class FreePathListener implements FreePathAdapter.OnFreePathItemClickListener {
        public final PuzzleActivity this$0;

        public FreePathListener(PuzzleActivity activity) {
            this$0 = activity;
        }
    }

    /** 0: a layout of the list is shown; 2: a free-path layout. */
    public int collageMode;
    /** 1: the photos are in a layout with borders between them, which the border page's inner slider sets. */
    public int puzzleType = 1;
    public int lastPuzzleType = -1;
    public String lastFreePathName = "";
    public CollageLayoutModel collageLayoutModel;
    public final ArrayList<Bitmap> imageList = new ArrayList<>();
    /** The filter page's photos: as picked (imageList), as shown, and the copies that a filter works on. */
    public final ArrayList<Bitmap> originalBitmaps = imageList, displayBitmaps = new ArrayList<>(), workingBitmaps = new ArrayList<>();
    /** The first photo as it was picked. */
    public Bitmap originImage;
    public PuzzleLayout puzzleLayout;
    public PuzzleView puzzleView;
    public OutlineView templateView;
    public FreePathView freePathView;
    public StickerView stickerView;
    public DoodleView doodleLayer;
    public RatioFrameLayout puzzleContainer;
    public RecyclerView puzzleList;
    public PuzzleAdapter puzzleAdapter;
    public RecyclerView freePathList;
    public FreePathAdapter freePathAdapter;
    public final Toolbar toolbar = new Toolbar();
    public StirckerFragment stickerFragment;
    public DoodleFragment doodleFragment;
    public RatioFragment ratioFragment;
    public BorderFragment borderFragment;
    public BackgroundFragment backgroundFragment;
    public MainMenuFragment mainMenuFragment;
    public AddTextFragment addTextFragment;
    public AddTagFragment addTagFragment;
    public FilterListFragment filterListFragment;
    /** The layout mode's lists and the splice mode's buttons, between which the menu switches. */
    public View layoutPanel, splicePanel, layoutMenuView, spliceMenuView;
    public ImageView spliceVerticalButton, spliceHorizontalButton;
    /** The filter page's strength slider over the foot of the collage, and the strip that hands it its touches. */
    public LinearLayout adjustPanel;
    public FrameLayout touchOverlay;
    public TextView progressLabel;
    public SeekBar strengthBar;
    /** The pager's page as the filter page leaves it (0, the menu, when it closes). */
    public int currentPage;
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
        stickerView = findViewById(R.id.collage_sticker_view);
        doodleLayer = findViewById(R.id.collage_doodle_layer);
        textStickerView = findViewById(R.id.collage_text_layer);
        adjustPanel = findViewById(R.id.collage_filter_adjust);
        touchOverlay = findViewById(R.id.collage_filter_touch);
        progressLabel = findViewById(R.id.collage_filter_progress);
        strengthBar = findViewById(R.id.collage_filter_strength);
        layoutPanel = layoutMenuView = findViewById(R.id.collage_layout_panel);
        splicePanel = spliceMenuView = findViewById(R.id.collage_splice_panel);
        spliceVerticalButton = findViewById(R.id.collage_splice_vertical);
        spliceHorizontalButton = findViewById(R.id.splice_horizontal);
        rootLayout = findViewById(R.id.collage_root_layout);
        bottomBar = findViewById(R.id.collage_bottom_bar);
        topLabel = findViewById(R.id.collage_top_label);
        overlayView = layoutPanel;
        secondIcon = findViewById(R.id.collage_second_icon);
        viewPager = findViewById(R.id.collage_pager);
        puzzleList = findViewById(R.id.puzzle_list);
        freePathList = findViewById(R.id.collage_free_path_list);
        secondIcon.setOnClickListener(v -> backToMenu(true));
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
        originImage = imageList.get(0);
        displayBitmaps.addAll(imageList);
        puzzleView.setBitmaps(imageList);
        freePathView.bitmaps.addAll(imageList);
        puzzleLayout = BitmapUtils.createPuzzleLayout(imageList.size(), 0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        List<PuzzleLayoutItem> items = new ArrayList<>();
        for (int type = 0; type < puzzleLayout.getLineCount(); type++) {
            items.add(new PuzzleLayoutItem(imageList.size(), type));
        }
        puzzleAdapter = new PuzzleAdapter(this, items, new PuzzleListener(this));
        puzzleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        puzzleList.setAdapter(puzzleAdapter);
        freePathAdapter = new FreePathAdapter(this, CollageLayoutModel.createModels(imageList.size()), new FreePathListener(this));
        freePathList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        freePathList.setAdapter(freePathAdapter);

        // splice: the photos end to end, one above the other or side by side
        spliceVerticalButton.setOnClickListener(v -> puzzleView.setPuzzleLayout(new GridLayout(imageList.size(), 1)));
        spliceHorizontalButton.setOnClickListener(v -> puzzleView.setPuzzleLayout(new GridLayout(imageList.size(), 2)));

        mainMenuFragment = new MainMenuFragment();
        addTextFragment = new AddTextFragment();
        stickerFragment = new StirckerFragment();
        doodleFragment = new DoodleFragment();
        ratioFragment = new RatioFragment();
        borderFragment = new BorderFragment();
        backgroundFragment = new BackgroundFragment();
        addTagFragment = new AddTagFragment();
        filterListFragment = new FilterListFragment();
        filterListFragment.imagePaths = paths;
        Fragment[] pages = {mainMenuFragment, addTextFragment, stickerFragment, doodleFragment, backgroundFragment,
                borderFragment, ratioFragment, addTagFragment, filterListFragment};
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
    }

    /** The menu's text button: the text page, where a piece of text is typed on the collage. */
    public void showTextEditor() {
        mainMenuFragment.openText();
    }

    /** The cell that a filter changes alone; -1, as no cell of this screen is picked by a tap. */
    public int getSelectedPosition() {
        return -1;
    }

    /** Shows bitmap in place of photo index (a filtered one, or the original again). */
    public void setPuzzleBitmap(int index, Bitmap bitmap) {
        if (index < puzzleView.bitmaps.size()) {
            puzzleView.bitmaps.set(index, bitmap);
            puzzleView.setPuzzleLayout(puzzleView.puzzleLayout);
            freePathView.bitmaps.set(index, bitmap);
            freePathView.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentMode != 0) {
            backToMenu(false);
            return;
        }
        setResult(RESULT_RESELECT, new Intent(ACTION_RESELECT));
        finish();
    }

    /**
     * Closes the open page: kept, its stickers, text, doodle and filter stay on the collage (a
     * filter for prime users asks for the upgrade screen, and the page stays); else the sticker,
     * text and filter pages take back what they placed.
     */
    public void backToMenu(boolean keep) {
        if (currentMode == 8 && keep && filterListFragment.refreshAdState()) {
            // a filter for prime users: the upgrade screen is asked for and the page stays
            return;
        } else if (currentMode == 8 && !keep) {
            filterListFragment.resetToOriginal();
        } else if (currentMode == 1) {
            if (!keep) {
                textStickerView.removeView(textStickerView.currentPiece);
            }
            textStickerView.finishEditing();
            textStickerView.currentPiece = null;
        }
        if (currentMode == 2 && !keep) {
            stickerFragment.resetEditState();
        } else if (currentMode == 2) {
            stickerFragment.resetStickerTabs();
        }
        findViewById(R.id.collage_paint_gesture).setVisibility(View.GONE);
        puzzleView.setIsDoodle(false);
        currentMode = 0;
        viewPager.setCurrentItem(0);
        secondIcon.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(50.0F);
        viewPager.setLayoutParams(layoutParams);
    }

    /** Writes the collage to DCIM/Collage, tells the gallery and opens the share screen. */
    public void save() {
        if (currentMode == 8 && filterListFragment.refreshAdState()) {
            return;
        }
        textStickerView.finishEditing();
        textStickerView.hideControls();
        Bitmap collage = puzzleView.createBitmap(1080, 1080);
        Canvas canvas = new Canvas(collage);
        View[] layers = {collageMode == 2 ? freePathView : null, stickerView, textStickerView, doodleLayer};
        for (View layer : layers) {
            if (layer != null && layer.getVisibility() == View.VISIBLE) {
                layer.draw(canvas);
            }
        }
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
