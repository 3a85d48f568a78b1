/*
 * Runs a photo body-editing screen. It loads one image into a PhotoSurfaceView, lets the user pick
 * among several editing modes, each with its own seek bars and overlay view, plus downloadable
 * tattoo packs, and saves the result. onCreate hands this activity to many listener objects, which
 * read and write its public fields, so those fields are state shared between the activity and
 * those classes. The image comes either from the static sourceBitmap or from LoadTask. Saving runs
 * from showSaveDialog or autoSave through applyResize into SaveTask. Local broadcasts edit the
 * stack of tattoo shape views, and the back key first leaves an open mode before it leaves the
 * screen.
 */
package com.bramerel.oblatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.base.common.loading.RotateLoading;
import com.base.common.shapeview.ScaleRotateView;
import com.cutout.gesture.Settings;
import com.cutout.gesture.views.GestureFrameLayout;

import app.oblatia.ui.LongLegClickListener;
import app.oblatia.ui.CircleSizeSeekListener;
import app.oblatia.ui.AbsClickListener;
import app.oblatia.ui.AbsDownloadListener;
import app.oblatia.ui.AdjustLegListener;
import app.oblatia.ui.AnimRes;
import app.oblatia.ui.ChangeStrengthSeekListener;
import app.oblatia.ui.BackClickListener;
import app.oblatia.ui.TattooClickListener;
import app.oblatia.ui.SlimWaistSeekListener;
import app.oblatia.ui.SkeletonClickListener;
import app.oblatia.ui.ConstellationClickListener;
import app.oblatia.ui.ColorRes;
import app.oblatia.ui.ConstellationDownloadListener;
import app.oblatia.ui.GorgeousClickListener;
import app.oblatia.ui.GorgeousDownloadListener;
import app.oblatia.ui.DoneClickListener;
import app.oblatia.ui.CancelClickListener;
import app.oblatia.ui.SlimBodyClickListener;
import app.oblatia.ui.PlumperClickListener;
import app.oblatia.ui.ImageLoadedRunnable;
import app.oblatia.ui.SaveResultRunnable;
import app.oblatia.ui.RedoClickListener;
import app.oblatia.ui.SaveClickListener;
import app.oblatia.ui.UndoClickListener;
import app.oblatia.ui.LegSeekController;
import app.oblatia.ui.SlimWaistSeekController;
import app.oblatia.ui.PlumpSeekController;
import app.oblatia.ui.CompareTouchListener;
import app.oblatia.ui.ShapeTouchListener;
import app.oblatia.ui.CompareBtnTouchListener;
import app.oblatia.ui.FilterSelectListener;
import app.oblatia.ui.SaveConfirmListener;
import app.oblatia.ui.LegScaleSeekListener;
import app.oblatia.ui.LegWarpSeekListener;
import app.res.StringRes;
import app.resources2.DrawableRes;
import app.oblatia.ui.TattooRes;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;

import app.common.base.save.SaveOption;
import app.common.base.save.SaveDialog;
import app.common.base.save.SaveSizeOption;
import app.common.base.save.SaveDialogCallback;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.common.base.dialog.LoadingDialog;
import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdjustLegActivity extends AppCompatActivity {
    /**
     * Horizontal list that setupMuscleList fills; hideEditingViews resets its adapter's
     * selectedPosition to -1 so no entry stays highlighted.
     */
    public RecyclerView muscleList;
    public MusclePictureAdapter muscleAdapter;
    public ImageButton cancelButton;
    public ImageButton doneButton;
    public TextView selectedKindText;
    public View slimBodyLayout;
    public View plumperLayout;
    public View longerLegLayout;
    public View tattooLayout;
    public View slimWaistLayout;
    public View plumpLayout;
    public View longLegLayout;
    public View compareView;
    public View tattooMuscleLayout;
    public SeekBar slimBodySeek;
    public SeekBar circleSizeSeek;
    public SeekBar plumperSeek;
    public SeekBar changeStrengthSeek;
    public SeekBar slimWaistSeek;
    public GestureFrameLayout gestureFrame;
    public PhotoSurfaceView photoView;
    public AdjustLegView legView;
    public SlimerWaistView slimWaistView;
    public PlumpBreastView breastView;
    /**
     * Static so a caller can place a bitmap here before launching; onCreate reads it in
     * shared-bitmap mode, and onDestroy sets it back to null so the activity does not keep it
     * alive.
     */
    public static Bitmap sourceBitmap;

    public FrameLayout shapeLayout;
    /**
     * Produces the timestamp inside saved file names, as IMG_ plus an eight-digit date, an
     * underscore and a six-digit time; SaveTask calls it on its background thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public String outputPath;

    /**
     * Each flag records whether its seek bar moved since the last reset; hideEditingViews and the
     * reset helpers set them back to false together with the bar progress.
     */
    public boolean slimBodyChanged;
    public boolean plumperChanged = false;
    public boolean changeStrengthChanged;
    public boolean slimWaistChanged;

    public ImageButton compareButton;
    public ImageButton lastButton;
    public ImageButton nextButton;
    public View doneOrCancelLayout;
    public ImageView backButton;
    public TextView saveButton;
    public View selectedKindLayout;
    public FrameLayout skeletonTattoo;
    public FrameLayout constellationTattoo;
    public FrameLayout gorgeousTattoo;
    public FrameLayout absTattoo;
    public TextView skeletonText;
    public TextView constellationText;
    public TextView gorgeousText;
    public TextView absText;
    public RotateLoading constellationLoading;
    public RotateLoading gorgeousLoading;
    public RotateLoading absLoading;
    public ImageView constellationDownload;
    public ImageView gorgeousDownload;
    public ImageView absDownload;
    public TextView rotateText;
    public RotateLoading loadingView;

    public String inputPath;
    public Rect viewRect;
    public Rect imageRect;
    public FrameLayout topBar;

    /**
     * The image that showSaveDialog, autoSave and applyResize size and save; applyResize replaces
     * it with its scaled copy before SaveTask receives it.
     */
    public Bitmap bitmap;
    /**
     * Mutable copy made when an image arrives, either from sourceBitmap or from LoadTask.
     */
    public Bitmap workingBitmap;
    /**
     * onKeyDown writes this bitmap to bodyshape.jpg when back is pressed from the main menu.
     */
    public Bitmap bodyBitmap;
    public SaveOption saveOption;
    public SaveTask saveTask;
    public LoadTask loadTask;

    /**
     * History of points; pointIndex -1 with pointCount 0 means empty, and addPoint and clearRedo
     * keep pointIndex, pointCount and both lists consistent.
     */
    public List<Point> points;
    public List<Point> redoPoints;
    public int pointIndex = -1;
    public int pointCount = 0;
    /**
     * 0 means no editing mode is open; onKeyDown treats any value of 1 or more as an open mode and
     * 4 as the mode that owns shape views.
     */
    public int stepIndex = 0;
    public ImageView backToTopButton;

    /**
     * Launches nothing for a null or empty input path; the output path may be null. The two extra
     * keys must match what onCreate reads.
     */
    public static void start(Activity activity, String input, String output) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        Intent intent = new Intent(activity, AdjustLegActivity.class);
        // Sets the action to the literal four-letter string, not to a null action.
        intent.setAction("null");
        intent.putExtra("input_path", input);
        intent.putExtra("output_path", output);
        activity.startActivity(intent);
        // Enter animation only; the finish paths below apply AnimRes.activity_out as the matching
        // exit.
        activity.overridePendingTransition(AnimRes.activity_in, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar before the content view exists, using the same color resource as
        // the top and bottom bars.
        MediaScanner.setStatusBarColor(this, getResources().getColor(ColorRes.top_and_bottom_bar_color));

        // Clear tattoo folders whose file count is not the expected one
        List<File> arrayList1;
        // A single try covers all three checks, so the first exception, for example from a folder
        // that does not exist, skips the remaining checks and onCreate carries on.
        try {
            arrayList1 = FileUtils.listFiles(TattooRes.getAbsDir(this));
            if (arrayList1.size() != 18) {
                FileUtils.deleteDir(TattooRes.getAbsDir(this));
            }

            arrayList1 = FileUtils.listFiles(TattooRes.getGorgeousDir(this));
            if (arrayList1.size() != 20) {
                FileUtils.deleteDir(TattooRes.getGorgeousDir(this));
            }

            arrayList1 = FileUtils.listFiles(TattooRes.getConstellationDir(this));
            if (arrayList1.size() != 24) {
                FileUtils.deleteDir(TattooRes.getConstellationDir(this));
            }
        } catch (Exception ignored) {
        }

        // One of two layouts is chosen by package name; both must contain every view id looked up
        // below, or the later calls on those views throw.
        if (MediaScanner.isCutBgPackage(getPackageName())) {
            setContentView(LayoutRes.operation_layout_for_cutbg);
        } else {
            setContentView(LayoutRes.operation_layout);
        }

        // Registers for six local actions handled in receiver; onDestroy unregisters it, so the
        // two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_finish");
        intentFilter.addAction("delete_shape");
        intentFilter.addAction("mirror_shape");
        intentFilter.addAction("choose_shape");
        intentFilter.addAction("show_rotate_value");
        intentFilter.addAction("hide_rotate_value");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        topBar = findViewById(ViewIds.top_bar);
        loadingView = findViewById(ViewIds.loading_image);
        compareView = findViewById(ViewIds.compare_view);

        gestureFrame = findViewById(ViewIds.origin_gestureView);
        photoView = findViewById(ViewIds.origin);

        legView = findViewById(ViewIds.operate_line);
        longLegLayout = findViewById(ViewIds.longLeg_ll);

        slimWaistView = findViewById(ViewIds.slimWaist_line);
        slimWaistLayout = findViewById(ViewIds.slimerWaist_ll);

        breastView = findViewById(ViewIds.plumper_line);
        plumpLayout = findViewById(ViewIds.plump_ll);

        shapeLayout = findViewById(ViewIds.shapeView_layout);
        tattooMuscleLayout = findViewById(ViewIds.tattoo_muscle_ll);

        skeletonTattoo = findViewById(ViewIds.tattoos_skeleton);
        constellationTattoo = findViewById(ViewIds.tattoos_constellation);
        gorgeousTattoo = findViewById(ViewIds.tattoos_gorgeous);
        absTattoo = findViewById(ViewIds.tattoos_abs);

        skeletonText = findViewById(ViewIds.tattoos_skeleton_text);
        constellationText = findViewById(ViewIds.tattoos_constellation_text);
        gorgeousText = findViewById(ViewIds.tattoos_gorgeous_text);
        absText = findViewById(ViewIds.tattoos_abs_text);

        slimBodySeek = findViewById(ViewIds.slim_body);
        circleSizeSeek = findViewById(ViewIds.circle_size);
        plumperSeek = findViewById(ViewIds.plumper);
        changeStrengthSeek = findViewById(ViewIds.changeStrength);
        slimWaistSeek = findViewById(ViewIds.slimWaist);

        muscleList = findViewById(ViewIds.muscle_list);
        cancelButton = findViewById(ViewIds.cancelBtn);
        doneButton = findViewById(ViewIds.doneBtn);
        selectedKindText = findViewById(ViewIds.selected_kind_tv);
        backButton = findViewById(ViewIds.back_btn);
        saveButton = findViewById(ViewIds.save_btn);
        compareButton = findViewById(ViewIds.compareBtn);
        lastButton = findViewById(ViewIds.lastBtn);
        nextButton = findViewById(ViewIds.nextBtn);

        slimBodyLayout = findViewById(ViewIds.slim_body_ll);
        plumperLayout = findViewById(ViewIds.plumper_ll);
        longerLegLayout = findViewById(ViewIds.longerLeg_ll);
        tattooLayout = findViewById(ViewIds.tattoo_ll);

        doneOrCancelLayout = findViewById(ViewIds.done_or_cancel);
        selectedKindLayout = findViewById(ViewIds.selected_kind_ll);

        constellationLoading = findViewById(ViewIds.loading_constellation);
        gorgeousLoading = findViewById(ViewIds.loading_gorgeous);
        absLoading = findViewById(ViewIds.loading_abs);

        constellationDownload = findViewById(ViewIds.download_constellation);
        gorgeousDownload = findViewById(ViewIds.download_gorgeous);
        absDownload = findViewById(ViewIds.download_abs);

        rotateText = findViewById(ViewIds.rotate_text);

        // Forwards to the back button's own listener, so both buttons run the same
        // BackClickListener logic.
        backToTopButton = findViewById(ViewIds.back_to_up);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backButton != null) {
                    backButton.performClick();
                }
            }
        });

        // A pack's download icon is shown only while that pack is not yet on disk; the cleanup
        // above can remove a pack and make its icon show again.
        if (TattooRes.isConstellationDownloaded(this)) {
            constellationDownload.setVisibility(View.GONE);
        } else {
            constellationDownload.setVisibility(View.VISIBLE);
        }
        if (TattooRes.isGorgeousDownloaded(this)) {
            gorgeousDownload.setVisibility(View.GONE);
        } else {
            gorgeousDownload.setVisibility(View.VISIBLE);
        }
        if (TattooRes.isAbsDownloaded(this)) {
            absDownload.setVisibility(View.GONE);
        } else {
            absDownload.setVisibility(View.VISIBLE);
        }

        // Empty rectangles created up front so code that fills them never meets null.
        viewRect = new Rect();
        imageRect = new Rect();
        Intent intent = getIntent();
        if (intent != null) {
            inputPath = intent.getStringExtra("input_path");
            outputPath = intent.getStringExtra("output_path");
            // In cut-background builds or when ImageUtils.useSharedBitmap is set, the image is
            // taken from the static sourceBitmap instead of decoding inputPath.
            if (MediaScanner.isCutBgPackage(getPackageName()) || ImageUtils.useSharedBitmap) {
                try {
                    // copy(..., true) yields a mutable bitmap of the same config; photoView
                    // receives the original, and FilterSelectListener is posted so it runs on a
                    // later pass of the UI thread, after setBitmap has returned.
                    workingBitmap = Bitmap.createBitmap(sourceBitmap.copy(sourceBitmap.getConfig(), true));
                    photoView.setBitmap(sourceBitmap, true);
                    photoView.post(new FilterSelectListener(this));
                } catch (Exception | OutOfMemoryError e) {
                    ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any earlier LoadTask is cancelled and dropped first, so at most one decode at a
                // time can deliver its result.
                LoadTask loadTask = this.loadTask;
                if (loadTask != null) {
                    loadTask.cancel(true);
                    this.loadTask = null;
                }
                this.loadTask = new LoadTask();
                this.loadTask.execute(new String[]{inputPath});
            }
            // Runs in both branches, so photoView knows the output path even before the image has
            // loaded.
            photoView.setOutPutPath(outputPath);
        }

        // The three editing overlays and the shape layer stay hidden until a mode is picked; each
        // overlay is given photoView so it can act on the shown image.
        slimWaistView.setVisibility(View.INVISIBLE);
        breastView.setVisibility(View.INVISIBLE);
        legView.setVisibility(View.INVISIBLE);
        shapeLayout.setVisibility(View.INVISIBLE);
        slimWaistView.setmPhotoSurfaceView(photoView);
        breastView.setmPhotoSurfaceView(photoView);
        legView.setmPhotoSurfaceView(photoView);

        // Ranges differ per bar: slim body 0 to 100, plumper 0 to 500, circle size 0 to 100
        // starting at 40, strength 0 to 200, waist 0 to 100. The listeners read progress against
        // these maxima.
        slimBodySeek.setMax(100);
        slimBodySeek.setOnSeekBarChangeListener(new LegScaleSeekListener(this));
        plumperSeek.setMax(500);
        plumperSeek.setOnSeekBarChangeListener(new LegWarpSeekListener(this));
        circleSizeSeek.setMax(100);
        circleSizeSeek.setProgress(40);
        circleSizeSeek.setOnSeekBarChangeListener(new CircleSizeSeekListener(this));
        changeStrengthSeek.setMax(200);
        changeStrengthSeek.setOnSeekBarChangeListener(new ChangeStrengthSeekListener(this));
        slimWaistSeek.setMax(100);
        slimWaistSeek.setOnSeekBarChangeListener(new SlimWaistSeekListener(this));

        // Each mode row and tattoo pack gets its own listener object holding this activity, which
        // it uses to switch layouts and state.
        slimBodyLayout.setOnClickListener(new SlimBodyClickListener(this));
        plumperLayout.setOnClickListener(new PlumperClickListener(this));
        longerLegLayout.setOnClickListener(new LongLegClickListener(this));
        tattooLayout.setOnClickListener(new TattooClickListener(this));
        skeletonTattoo.setOnClickListener(new SkeletonClickListener(this));

        constellationTattoo.setOnClickListener(new ConstellationClickListener(this));
        gorgeousTattoo.setOnClickListener(new GorgeousClickListener(this));
        absTattoo.setOnClickListener(new AbsClickListener(this));

        doneButton.setOnClickListener(new DoneClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        // Undo and redo; updateNavButtons sets their images from photoView's history sizes.
        lastButton.setOnClickListener(new UndoClickListener(this));
        nextButton.setOnClickListener(new RedoClickListener(this));

        // Connects photoView and the three overlays to controller objects that call back into this
        // activity.
        photoView.setLineLimitInterface(new AdjustLegListener(this));
        legView.setSeekBarController(new LegSeekController(this));
        slimWaistView.setSeekBarController(new SlimWaistSeekController(this));
        breastView.setSeekBarController(new PlumpSeekController(this));

        // Touches on the compare view and on the shape layer are handled by separate listener
        // objects.
        compareView.setOnTouchListener(new CompareTouchListener(this));
        shapeLayout.setOnTouchListener(new ShapeTouchListener(this));
        // The history lists are created here, after the listeners above are set, so addPoint and
        // clearRedo must not be reached before onCreate gets this far.
        points = new ArrayList<>();
        redoPoints = new ArrayList<>();

        compareButton.setOnTouchListener(new CompareBtnTouchListener(this));

        // Sets three gesture settings to false as soon as the layout exists; onKeyDown calls it
        // again when leaving a mode.
        resetGestures();
        // The window draws no background of its own beneath the layout.
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * All work runs on the main thread; each shape action works on shapeLayout children cast to
     * ScaleRotateView, and any failure, such as a wrong child type or an empty layer, is
     * swallowed.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // Another screen can close this one through this action, using the same exit
                    // animation as the back key.
                    if (action.equals("receiver_finish")) {
                        finish();
                        overridePendingTransition(0, AnimRes.activity_out);
                    } else {
                        View childAt;
                        if (action.equals("delete_shape")) {
                            try {
                                // Removes the last child, which is drawn on top; on an empty layer
                                // the index is -1, removeViewAt throws and the catch ignores it.
                                shapeLayout.removeViewAt(shapeLayout.getChildCount() - 1);
                                if (shapeLayout.getChildCount() == 0) {
                                    shapeLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception ignored) {
                            }
                        } else if (action.equals("mirror_shape")) {
                            try {
                                childAt = shapeLayout.getChildAt(shapeLayout.getChildCount() - 1);
                                Bitmap bitmap = ((BitmapDrawable) ((ScaleRotateView) childAt).getMainDrawable()).getBitmap();
                                Matrix matrix = new Matrix();
                                // preScale(-1, 1) mirrors around the vertical axis; createBitmap
                                // with this matrix gives a new horizontally flipped bitmap that
                                // replaces the topmost shape's drawable.
                                matrix.preScale(-1.0f, 1.0f);
                                BitmapDrawable mainDrawable = new BitmapDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                                ((ScaleRotateView) childAt).setMainDrawable(mainDrawable);
                                ((ScaleRotateView) childAt).invalidate();
                            } catch (Exception ignored) {
                            }
                        } else if (action.equals("choose_shape")) {
                            // The first pass hides every border; the second gives a border to each
                            // child whose selected flag is set, clears that flag and raises the
                            // child to the top.
                            try {
                                int i = 0;
                                while (i < shapeLayout.getChildCount()) {
                                    ((ScaleRotateView) shapeLayout.getChildAt(i)).showBorder = false;
                                    ((ScaleRotateView) shapeLayout.getChildAt(i)).invalidate();
                                    i++;
                                }
                                for (int i3 = 0; i3 < shapeLayout.getChildCount(); i3++) {
                                    if (((ScaleRotateView) shapeLayout.getChildAt(i3)).selected) {
                                        ((ScaleRotateView) shapeLayout.getChildAt(i3)).selected = false;
                                        ((ScaleRotateView) shapeLayout.getChildAt(i3)).showBorder = true;
                                        ((ScaleRotateView) shapeLayout.getChildAt(i3)).invalidate();
                                        shapeLayout.bringChildToFront((ScaleRotateView) shapeLayout.getChildAt(i3));
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        } else if (action.equals("show_rotate_value")) {
                            // Shows the angle with a degree sign, e.g. a value of 45 appears as
                            // 45°; a missing extra shows 0°.
                            int intExtra = intent.getIntExtra("value", 0);
                            if (rotateText != null) {
                                rotateText.setVisibility(View.VISIBLE);
                                rotateText.setText(intExtra + "°");
                            }
                        } else if (action.equals("hide_rotate_value")) {
                            if (rotateText != null) {
                                rotateText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the local broadcasts once the activity is gone.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }

        LoadTask loadTask = this.loadTask;
        if (loadTask != null) {
            loadTask.cancel(true);
            this.loadTask = null;
        }
        // Clearing the static field lets the bitmap be collected after this screen closes; the
        // next launch must set it again in shared-bitmap mode.
        sourceBitmap = null;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key is always consumed here; other keys go to the default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            // Inside a mode, back returns to the main menu: clearRedo calls hideEditingViews,
            // which sets stepIndex to 0, so a second back press takes the else branch.
            if (stepIndex >= 1) {
                // In step 4 the shape views are removed before the reset, so tattoo shapes do not
                // stay on the image.
                if (stepIndex == 4) {
                    shapeLayout.removeAllViews();
                }
                clearRedo();
                resetGestures();
            } else {
                try {
                    // Writes bodyBitmap as a quality-100 JPEG into app-private storage and stores
                    // its absolute path in default preferences under body_shape_result_file_path.
                    Bitmap copy = Bitmap.createBitmap(bodyBitmap);
                    File file = new File(getFilesDir(), "bodyshape.jpg");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        copy.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("body_shape_result_file_path", file.getAbsolutePath()).apply();
                        fileOutputStream.flush();
                    }
                } catch (Exception | OutOfMemoryError ignored) {
                }
                // Runs even when writing failed, because the catch ignores the error, so back
                // always closes the screen from the main menu.
                finish();
                overridePendingTransition(0, AnimRes.activity_out);
            }
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Trace: from the start values (-1, 0) the first call gives index 0, count 1. With index 1,
     * count 4 and two redo points, 1 differs from 3, so count drops to 2 and the redo list is
     * emptied; the call then ends with index 2, count 3.
     */
    public void addPoint(Point point) {
        if (pointIndex != pointCount - 1) {
            pointCount = pointCount - redoPoints.size();
            redoPoints.clear();
        }
        pointIndex++;
        pointCount++;
        points.add(point);
    }

    /**
     * Keeps only the first point, so points must hold at least one entry; on an empty list get(0)
     * throws, the catch ignores it and the counters stay as they were.
     */
    public final void clearRedo() {
        try {
            hideEditingViews();
            // Runs before the lists are trimmed, after hideEditingViews has reset the menu UI, so
            // both the picture and the controls are back at the start state.
            photoView.restoreOriginal(false);
            Point point = points.get(0);
            points.clear();
            points.add(point);
            redoPoints.clear();
            pointIndex = 0;
            pointCount = 1;
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Sets three flags on the gesture frame controller's settings to false; needs gestureFrame,
     * which onCreate finds before calling this.
     */
    public final void resetGestures() {
        Settings settings = gestureFrame.getController().J;
        settings.r = false;
        settings.t = false;
        settings.w = false;
    }

    /**
     * Returns the UI to the main menu: shows the top bar and compare view, hides every mode panel
     * and overlay, zeroes all seek bars and change flags, and sets stepIndex to 0, which onKeyDown
     * relies on.
     */
    public final void hideEditingViews() {
        topBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        compareView.setVisibility(View.VISIBLE);
        selectedKindLayout.setVisibility(View.VISIBLE);
        doneOrCancelLayout.setVisibility(View.GONE);
        slimWaistLayout.setVisibility(View.GONE);
        plumpLayout.setVisibility(View.GONE);
        longLegLayout.setVisibility(View.GONE);
        // stepIndex is reset together with the hidden panels, so the back-key check always matches
        // what is on screen.
        stepIndex = 0;
        slimWaistView.setVisibility(View.GONE);
        breastView.setVisibility(View.GONE);
        legView.setVisibility(View.GONE);
        shapeLayout.setVisibility(View.GONE);
        tattooMuscleLayout.setVisibility(View.GONE);
        if (muscleAdapter != null) {
            muscleAdapter.selectedPosition = -1;
            muscleAdapter.notifyDataSetChanged();
        }
        slimBodySeek.setProgress(0);
        slimBodyChanged = false;
        plumperSeek.setProgress(0);
        plumperChanged = false;
        changeStrengthSeek.setProgress(0);
        slimWaistSeek.setProgress(0);
        changeStrengthChanged = false;
        slimWaistChanged = false;
        lastButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        compareButton.setVisibility(View.GONE);
    }

    /**
     * Returns false for a null or recycled bitmap or on any write error, and true once compress
     * and flush finish.
     */
    public boolean saveJpeg(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        // An existing file at the path is deleted first, so the new JPEG replaces it.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same steps as saveJpeg with PNG output; PNG is lossless, so the quality of 100 does not
     * change the result.
     */
    public boolean savePng(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Size options come from the current bitmap's width and height, so bitmap must be set before
     * this runs.
     */
    public final void showSaveDialog() {
        ArrayList<SaveSizeOption> list = MediaScanner.getSaveSizes(getResources(),
                bitmap.getWidth(),
                bitmap.getHeight());
        // Opens with "Original" and ".png" as the initial choices and outputPath as the target;
        // the callback either toasts an error or stores the choice and starts the resize-and-save
        // path.
        new SaveDialog(this, "Original", ".png", outputPath, list, new SaveDialogCallback() {
            @Override
            public void onError() {
                ToastUtils.makeText(AdjustLegActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSave(SaveOption saveOption, boolean rememberChoice) {
                // When the flag passed in is false, the dialog is marked as not to be shown again
                // and the chosen quality name and format are stored, which autoSave later reads to
                // save without asking.
                if (!rememberChoice) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("oblatia_save_dialog_need_show", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("oblatia_save_quality_without_show_save_dialog", MediaScanner.getQualityName(saveOption)).putString("oblatia_save_format_without_show_save_dialog", saveOption.format).apply();
                }

                AdjustLegActivity.this.saveOption = saveOption;
                // saveOption has to be set first, because applyResize reads its size and SaveTask
                // reads its extension.
                applyResize(AdjustLegActivity.this);
            }
        }).showDialog();
    }

    /**
     * Alpha is 1 in both branches; only the background image shows whether undo or redo is
     * possible.
     */
    public void updateNavButtons() {
        // Undo needs more than one history entry, so a single entry shows the pressed image; redo
        // needs at least one entry.
        if (photoView.getLastListSize() > 1) {
            lastButton.setAlpha(1.0f);
            lastButton.setBackgroundResource(DrawableRes.btn_last);
        } else {
            lastButton.setAlpha(1.0f);
            lastButton.setBackgroundResource(DrawableRes.btn_last_pressed);
        }
        if (photoView.getNextListSize() > 0) {
            nextButton.setAlpha(1.0f);
            nextButton.setBackgroundResource(DrawableRes.btn_next);
        } else {
            nextButton.setAlpha(1.0f);
            nextButton.setBackgroundResource(DrawableRes.btn_next_pressed);
        }
    }

    /**
     * Decodes inputPath off the main thread; onPreExecute and onPostExecute run on the main thread
     * and show, then hide, the loading spinner.
     */
    public final class LoadTask extends AsyncTask<String, Void, Bitmap> {
        public final AdjustLegActivity activity = AdjustLegActivity.this;

        private LoadTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }

        /**
         * Returns null when the file is missing or decoding fails, including an OutOfMemoryError;
         * onPostExecute turns null into an error toast.
         */
        public Bitmap doInBackground(String... objArr) {
            Bitmap bitmap = null;
            try {
                File file = new File(objArr[0]);
                if (file.exists()) {
                    // Paths containing the package name, which covers app-private files, are
                    // decoded directly and then rotated by their EXIF angle.
                    if (file.getAbsolutePath().contains(getPackageName())) {
                        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                        bitmap = ImageUtils.rotateBitmap(ImageUtils.readExifRotation(AdjustLegActivity.this, file.getAbsolutePath()), decoded);
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        bitmap = MediaScanner.decodeBitmap(AdjustLegActivity.this, file.getAbsolutePath());
                    } else {
                        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                        bitmap = ImageUtils.rotateBitmap(ImageUtils.readExifRotation(AdjustLegActivity.this, file.getAbsolutePath()), decoded);
                    }
                }
            } catch (Exception | OutOfMemoryError ignored) {
            }
            return bitmap;
        }

        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            // A non-null result gets a mutable working copy and is shown; ImageLoadedRunnable is
            // posted so it runs on a later pass of the UI thread, after setBitmap.
            if (bitmap != null) {
                try {
                    workingBitmap = Bitmap.createBitmap(bitmap.copy(bitmap.getConfig(), true));
                    photoView.setBitmap(bitmap, true);
                    photoView.post(new ImageLoadedRunnable(this, bitmap));
                } catch (Exception | OutOfMemoryError e) {
                    ToastUtils.makeText(AdjustLegActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            ToastUtils.makeText(AdjustLegActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the resized bitmap off the main thread and reports success as a Boolean; it may
     * rewrite outputPath to where the image actually went.
     */
    public final class SaveTask extends AsyncTask<Bitmap, Void, Boolean> {
        public final AdjustLegActivity activity = AdjustLegActivity.this;
        public Dialog loadingDialog;

        private SaveTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(AdjustLegActivity.this);
            loadingDialog.show();
        }

        /**
         * Returns false at once when there is no output path or no chosen SaveOption; any
         * exception also ends in false.
         */
        public Boolean doInBackground(Bitmap... bitmapArr) {
            if (TextUtils.isEmpty(outputPath) || saveOption == null) {
                return false;
            }
            try {
                String format;
                // On API 29 and above the image goes into a DCIM subfolder through MediaScanner,
                // and outputPath is set to the matching public path.
                if (Build.VERSION.SDK_INT >= 29) {
                    format = saveOption.getExtension();
                    if (".png".equals(format)) {
                        // When ImageUtils.isManufacturerEmpty() is true the folder is always
                        // DCIM/Camera and the package checks below are skipped.
                        if (ImageUtils.isManufacturerEmpty()) {
                            String str = "IMG_" + dateFormat.format(new Date()) + ".png";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            return MediaScanner.savePngToGallery(AdjustLegActivity.this, bitmapArr[0], str, "Camera");
                        }

                        // Otherwise the package name picks the DCIM subfolder; the first matching
                        // check wins, and when none matches directory stays null and outputPath is
                        // left unchanged.
                        String str = "IMG_" + dateFormat.format(new Date()) + ".png";
                        String directory = null;
                        String str2;
                        if (MediaScanner.isOneS24Camera(getPackageName())) {
                            str2 = "one s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isOs16Camera(getPackageName())) {
                            str2 = "os16 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isCoolMiCamera(getPackageName())) {
                            str2 = "cool mi camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isOneS10Camera(getPackageName())) {
                            str2 = "one s10 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isS24Camera(getPackageName())) {
                            str2 = "s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isSCamera2(getPackageName())) {
                            str2 = "s camera 2";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isMixCamera(getPackageName())) {
                            str2 = "mix camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isOneHwCamera(getPackageName())) {
                            str2 = "one hw camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isPhotoEditor(getPackageName())) {
                            str2 = "photo editor";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        } else if (MediaScanner.isOs14Camera(getPackageName())) {
                            str2 = "os14 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str2 + File.separator + "IMG_" + dateFormat.format(new Date()) + ".png").getPath();
                            directory = str2;
                        }

                        return MediaScanner.savePngToGallery(AdjustLegActivity.this, bitmapArr[0], str, directory);
                    } else if (".jpg".equals(format)) {
                        if (ImageUtils.isManufacturerEmpty()) {
                            format = "IMG_" + dateFormat.format(new Date()) + ".jpg";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                            return MediaScanner.saveJpgToGallery(AdjustLegActivity.this, bitmapArr[0], format, "Camera");
                        }
                        format = "IMG_" + dateFormat.format(new Date()) + ".jpg";

                        String str;
                        if (MediaScanner.isOneS24Camera(getPackageName())) {
                            str = "one s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOs16Camera(getPackageName())) {
                            str = "os16 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isCoolMiCamera(getPackageName())) {
                            str = "cool mi camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOneS10Camera(getPackageName())) {
                            str = "one s10 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isS24Camera(getPackageName())) {
                            str = "s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isSCamera2(getPackageName())) {
                            str = "s camera 2";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isMixCamera(getPackageName())) {
                            str = "mix camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOneHwCamera(getPackageName())) {
                            str = "one hw camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isPhotoEditor(getPackageName())) {
                            str = "photo editor";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();

                        } else if (MediaScanner.isOs14Camera(getPackageName())) {
                            str = "os14 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + str + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else {
                            // No package matched, so a null folder name is passed to
                            // saveJpgToGallery.
                            str = null;
                        }

                        return MediaScanner.saveJpgToGallery(AdjustLegActivity.this, bitmapArr[0], format, str);

                    }
                    // On API 29 and above, an extension other than .png or .jpg saves nothing and
                    // reports failure.
                    return false;
                }

                // Below API 29 the file is written straight to outputPath; a PNG choice first
                // rewrites the extension, e.g. a path ending in a.jpg becomes a.png, and replace
                // changes every .jpg in the path.
                format = saveOption.getExtension();
                if (".png".equals(format)) {
                    outputPath = outputPath.replace(".jpg", ".png");
                    return savePng(bitmapArr[0], outputPath);
                } else if (".jpg".equals(format)) {
                    return saveJpeg(bitmapArr[0], outputPath);
                } else {
                    return false;
                }

            } catch (Exception ignored) {
            }
            return false;
        }

        /**
         * Dismisses the dialog made in onPreExecute, then posts the result to SaveResultRunnable
         * 200 ms later on a Handler created on the main thread.
         */
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            loadingDialog.dismiss();
            new Handler().postDelayed(new SaveResultRunnable(this, bool), 200);
        }
    }

    /**
     * Builds a new horizontal adapter for the given type each call and hands it the shape layer,
     * compare button and list, which it needs to place shapes and update the screen.
     */
    public static void setupMuscleList(final AdjustLegActivity activity, final int type) {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        activity.muscleList.setLayoutManager(manager);
        activity.muscleAdapter = new MusclePictureAdapter(activity, type);
        activity.muscleAdapter.shapeLayout = activity.shapeLayout;
        activity.muscleAdapter.compareButton = activity.compareButton;
        activity.muscleAdapter.recyclerView = activity.muscleList;
        activity.muscleList.setAdapter(activity.muscleAdapter);
    }

    /**
     * i serves as a success flag: it stays 0 when there is no SaveOption or size, or when scaling
     * fails, and then only an error toast is shown.
     */
    public static void applyResize(AdjustLegActivity activity) {
        int i = 0;
        if (activity.saveOption != null && activity.saveOption.size != null) {
            int width = activity.saveOption.size.width;
            try {
                int width1 = activity.bitmap.getWidth();
                int height1 = activity.bitmap.getHeight();
                // Scales both axes by the width ratio to keep the aspect: a width of 1080 for a
                // 2160 by 1440 bitmap gives 0.5 and a 1080 by 720 result.
                float scale = width * 1.0f / width1;
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scale, scale);
                activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, width1, height1, scaleMatrix, true);
                i = 1;
            } catch (Exception | OutOfMemoryError e) {
                i = 0;
            }
        }

        if (i == 0) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        } else {
            // A running SaveTask is cancelled before a new one starts with the scaled bitmap.
            AsyncTask asyncTask = activity.saveTask;
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
            activity.saveTask = activity.new SaveTask();
            activity.saveTask.execute(new Bitmap[]{activity.bitmap});
        }

    }

    /**
     * Puts the slim body bar and its flag back to the start state.
     */
    public static void resetSlimBody(AdjustLegActivity activity) {
        activity.slimBodySeek.setProgress(0);
        activity.slimBodyChanged = false;
    }

    /**
     * Same reset for the plumper bar.
     */
    public static void resetPlumper(AdjustLegActivity activity) {
        activity.plumperSeek.setProgress(0);
        activity.plumperChanged = false;
    }

    /**
     * The waist mode uses two bars, so both are zeroed and both flags cleared.
     */
    public static void resetSlimWaist(AdjustLegActivity activity) {
        activity.changeStrengthSeek.setProgress(0);
        activity.slimWaistSeek.setProgress(0);
        activity.changeStrengthChanged = false;
        activity.slimWaistChanged = false;
    }

    /**
     * Shows a no-network toast when offline; while that pack's spinner is running a second tap
     * does nothing, which keeps one download per pack.
     */
    public static void downloadConstellation(final AdjustLegActivity context) {
        if (!ImageUtils.isNetworkAvailable(context)) {
            ToastUtils.makeText(context, StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
        } else if (!context.constellationLoading.isStart()) {
            // Index 0 of zipUrls and zipKeys belongs to this pack; the gorgeous and abs methods
            // use indexes 1 and 2, so the order of those arrays must match these three methods.
            TattooRes.download(context,
                    TattooRes.zipUrls[0],
                    TattooRes.getConstellationDir(context),
                    "constellation.zip",
                    TattooRes.zipKeys[0],
                    new ConstellationDownloadListener(context),
                    context);
        }
    }

    public static void downloadGorgeous(final AdjustLegActivity context) {
        if (!ImageUtils.isNetworkAvailable(context)) {
            ToastUtils.makeText(context, StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
        } else if (!context.gorgeousLoading.isStart()) {
            TattooRes.download(context,
                    TattooRes.zipUrls[1],
                    TattooRes.getGorgeousDir(context),
                    "coloredtattoo.zip",
                    TattooRes.zipKeys[1],
                    new GorgeousDownloadListener(context),
                    context);
        }
    }

    public static void downloadAbs(final AdjustLegActivity context) {
        if (!ImageUtils.isNetworkAvailable(context)) {
            ToastUtils.makeText(context, StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
        } else if (!context.absLoading.isStart()) {
            TattooRes.download(context,
                    TattooRes.zipUrls[2],
                    TattooRes.getAbsDir(context),
                    "bodyabs.zip",
                    TattooRes.zipKeys[2],
                    new AbsDownloadListener(context),
                    context);
        }
    }

    /**
     * Static accessor so helper classes can read outputPath, which SaveTask may have changed.
     */
    public static String getOutputPath(AdjustLegActivity activity) {
        return activity.outputPath;
    }

    /**
     * Sets outputPath and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static String setOutputPath(AdjustLegActivity activity, String path) {
        activity.outputPath = path;
        return path;
    }

    public static SimpleDateFormat getDateFormat(AdjustLegActivity activity) {
        return activity.dateFormat;
    }

    public static SaveOption getSaveOption(AdjustLegActivity activity) {
        return activity.saveOption;
    }

    /**
     * Needs both stored preferences, written by showSaveDialog's callback; if either is missing
     * the normal dialog is shown instead.
     */
    public static void autoSave(AdjustLegActivity activity) {
        String string1 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("oblatia_save_quality_without_show_save_dialog", null);
        String string2 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("oblatia_save_format_without_show_save_dialog", null);
        if (string1 == null || string2 == null) {
            activity.showSaveDialog();
            return;
        }
        ArrayList<SaveSizeOption> list = MediaScanner.getSaveSizes(activity.getResources(),
                activity.bitmap.getWidth(),
                activity.bitmap.getHeight());
        // Builds the dialog with the stored quality and format and SaveConfirmListener as
        // callback, without showing it.
        SaveDialog saveDialog = new SaveDialog(activity, string1, string2, activity.outputPath, list, new SaveConfirmListener(activity));
        // Clicking the confirm button in code saves with the stored choice and no user step;
        // without that button the dialog is shown so the user can confirm.
        Button button = saveDialog.confirmButton;
        if (button != null) {
            button.performClick();
        } else {
            saveDialog.showDialog();
        }
    }
}
