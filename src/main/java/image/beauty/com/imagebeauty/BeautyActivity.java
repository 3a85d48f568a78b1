package image.beauty.com.imagebeauty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import com.base.common.ShareActivity;
import com.base.common.imagezoom.ImageViewTouch;
import com.cutout.gesture.views.GestureFrameLayout;

import app.camera.listeners.BitmapUtils;
import app.promo.ui.ImageUtils;
import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import app.res.StringRes;
import app.resources.AnimRes;
import beauty.face.core.detect.model.FacePoint;
import facebeauty.module.core.main.FaceDetectCallback;
import image.beauty.com.imagebeauty.fragment.BeautyDecorFragment;
import image.beauty.com.imagebeauty.view.BeautyStickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The beauty screen over the picked photo. Smoother and skin whitening are sliders computed on
 * the bitmap; decor and the make-up tools (eyelash, eyeshadow, eyeliner, eyebrow, blush) are the
 * decor page's stickers, the make-up ones on the face that the home screen finds. Done keeps a
 * tool's change, cancel drops it; compare shows the photo as it was picked while held. Save
 * writes the photo to the gallery and opens the share screen; back leaves with no file.
 */
public class BeautyActivity extends AppCompatActivity {
    public static final int MODE_NONE = 0;
    public static final int MODE_SMOOTHER = 1;
    public static final int MODE_WHITENING = 2;
    public static final int MODE_DECOR = 12;

    /**
     * The points of the face that the home screen found on the photo, in the screen's
     * coordinates: empty when it found none, null until it answers.
     */
    public static ArrayList<FacePoint> facePoints;

    public String filePath;
    public Bitmap originalBitmap;
    /** The photo with the changes kept so far. */
    public Bitmap sourceBitmap;
    /** The open slider tool's result, not kept yet. */
    public Bitmap previewBitmap;
    public int editMode = MODE_NONE;
    public boolean needDetectFace = true;
    public boolean faceDetected;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BeautyDecorFragment decorFragment;

    public ImageViewTouch imageViewTouch;
    public GestureFrameLayout gestureLayout;
    public BeautyStickerView stickerView;
    public View mainMenuView;
    public View adjustMenuView;
    public View filterMenuView;
    public View doneImageView;
    public View cancelView;
    public View compareView;
    public LinearLayout decorOptionLayout;
    public FrameLayout decorProgressLayout;
    public TextView decorValueText;
    public SeekBar decorSeekBar;
    public SeekBar adjustSeekBar;
    public TextView adjustValueText;

    public static void setFacePoints(ArrayList<FacePoint> points) {
        facePoints = points;
    }

    /** Opens the screen on the photo at imagePath, as the photo editor's startEdit does. */
    public static void start(Activity activity, String imagePath, String outputPath, int requestCode, String imageFromWhere) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Intent intent = new Intent(activity, BeautyActivity.class);
        intent.putExtra("file_path", imagePath);
        intent.putExtra("extra_output", outputPath);
        intent.putExtra("image_from_where", imageFromWhere);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(AnimRes.activity_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
        filePath = getIntent().getStringExtra("file_path");
        facePoints = null;
        try {
            originalBitmap = fitSize(MediaScanner.decodeBitmap(this, filePath), 1600);
        } catch (Exception | OutOfMemoryError e) {
            originalBitmap = null;
        }
        if (originalBitmap == null) {
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        sourceBitmap = originalBitmap;
        imageViewTouch = findViewById(R.id.main_image);
        gestureLayout = findViewById(R.id.sticker_view_gestureView);
        stickerView = findViewById(R.id.beauty_sticker_view);
        mainMenuView = findViewById(R.id.beauty_tools);
        adjustMenuView = findViewById(R.id.adjust_layout);
        filterMenuView = findViewById(R.id.ll_beauty_filter);
        doneImageView = findViewById(R.id.btn_confirm);
        cancelView = findViewById(R.id.btn_cancel);
        compareView = findViewById(R.id.btn_compare);
        decorOptionLayout = findViewById(R.id.decor_seekbar_layout);
        decorProgressLayout = findViewById(R.id.decor_alpha_seekbar_touch_layout);
        decorValueText = findViewById(R.id.decor_alpha_text);
        decorSeekBar = findViewById(R.id.decor_alpha_seekbar);
        adjustSeekBar = findViewById(R.id.adjust_seekbar);
        adjustValueText = findViewById(R.id.adjust_value_text);
        imageViewTouch.setImageBitmap(sourceBitmap);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        doneImageView.setOnClickListener(v -> done());
        cancelView.setOnClickListener(v -> closeTool());
        compareView.setOnTouchListener(new CompareTouchListener());
        findViewById(R.id.ll_smoother).setOnClickListener(v -> openAdjust(MODE_SMOOTHER));
        findViewById(R.id.ll_bright_skin).setOnClickListener(v -> openAdjust(MODE_WHITENING));
        findViewById(R.id.iv_decor).setOnClickListener(v -> openDecor(0));
        findViewById(R.id.ll_eye_lash).setOnClickListener(v -> openDecor(4));
        findViewById(R.id.ll_eye_shadow).setOnClickListener(v -> openDecor(5));
        findViewById(R.id.ll_eye_liner).setOnClickListener(v -> openDecor(6));
        findViewById(R.id.ll_eye_brow).setOnClickListener(v -> openDecor(7));
        findViewById(R.id.ll_blush).setOnClickListener(v -> openDecor(8));
        adjustSeekBar.setMax(100);
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                adjustValueText.setText(String.valueOf(progress));
                if (fromUser) {
                    previewBitmap = editMode == MODE_SMOOTHER ? smooth(sourceBitmap, progress) : whiten(sourceBitmap, progress);
                    imageViewTouch.setImageBitmap(previewBitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The face is looked for once the photo is laid out, where the points will be drawn.
        imageViewTouch.post(() -> detectFace(sourceBitmap, new FaceDetectCallback() {
        }));
    }

    /** The bitmap scaled down so that its longer side is at most max. */
    public static Bitmap fitSize(Bitmap bitmap, int max) {
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= max) {
            return bitmap;
        }
        float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Asks the home screen to find the face on the picked photo, drawn where the photo stands on
     * the screen; it hands the points to setFacePoints and then sets ImageUtils.cachedFlag, which
     * this waits for. An open make-up page gets the points.
     */
    public void detectFace(Bitmap bitmap, FaceDetectCallback callback) {
        needDetectFace = false;
        RectF shown = BeautyStickerView.fitRect(bitmap.getWidth(), bitmap.getHeight(), imageViewTouch.getWidth(), imageViewTouch.getHeight());
        ImageUtils.cachedFlag = false;
        Intent intent = new Intent("beauty_function_face_detect_points");
        intent.putExtra("beauty_face_detect_file_path", filePath);
        intent.putExtra("beauty_face_detect_image_width", shown.width());
        intent.putExtra("beauty_face_detect_image_height", shown.height());
        intent.putExtra("beauty_face_detect_image_left", shown.left);
        intent.putExtra("beauty_face_detect_image_top", shown.top);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ImageUtils.cachedFlag) {
                    handler.postDelayed(this, 100);
                    return;
                }
                faceDetected = facePoints != null && !facePoints.isEmpty();
                if (faceDetected && decorFragment != null) {
                    BeautyDecorFragment.applyPointsStatic(decorFragment, facePoints);
                }
                callback.onFaceDetected(facePoints);
            }
        });
    }

    public void showToolBar() {
        mainMenuView.setVisibility(View.GONE);
        doneImageView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
    }

    public void openAdjust(int mode) {
        editMode = mode;
        adjustSeekBar.setProgress(0);
        adjustMenuView.setVisibility(View.VISIBLE);
        showToolBar();
    }

    /** Opens the decor page in a mode: 0 decor, 4 eyelash, 5 eyeshadow, 6 eyeliner, 7 eyebrow, 8 blush. */
    public void openDecor(int mode) {
        decorFragment = new BeautyDecorFragment();
        decorFragment.activity = this;
        decorFragment.mode = mode;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, decorFragment).commitNow();
        decorFragment.setupStickers();
    }

    /** Keeps the open tool's change. */
    public void done() {
        if (editMode == MODE_DECOR && stickerView.getStickerCount() > 0) {
            sourceBitmap = stickerView.createBitmap();
        } else if (editMode != MODE_DECOR && previewBitmap != null) {
            sourceBitmap = previewBitmap;
        }
        closeTool();
    }

    /** Leaves the open tool; what it changed and done did not keep is dropped. */
    public void closeTool() {
        if (decorFragment != null) {
            decorFragment.resetDecor();
            getSupportFragmentManager().beginTransaction().remove(decorFragment).commitNow();
            decorFragment = null;
        }
        editMode = MODE_NONE;
        previewBitmap = null;
        imageViewTouch.setImageBitmap(sourceBitmap);
        adjustMenuView.setVisibility(View.GONE);
        filterMenuView.setVisibility(View.GONE);
        doneImageView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        mainMenuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (editMode != MODE_NONE) {
            closeTool();
        } else {
            super.onBackPressed();
        }
    }

    /** Keeps the open tool's change, writes the photo to the gallery and opens the share screen. */
    public void save() {
        if (editMode != MODE_NONE) {
            done();
        }
        Bitmap photo = sourceBitmap;
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        String folder = "os14 camera";
        String outputPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder + File.separator + name).getPath();
        new Thread(() -> {
            boolean saved = MediaScanner.saveJpgToGallery(this, photo, name, folder);
            runOnUiThread(() -> {
                if (saved) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("enter_from_camera", false);
                    intent.putExtra("extra_output", outputPath);
                    startActivity(intent);
                    overridePendingTransition(AnimRes.activity_in, 0);
                } else {
                    ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /** While held, shows the photo as it was picked. */
    public class CompareTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                imageViewTouch.setImageBitmap(originalBitmap);
                imageViewTouch.setVisibility(View.VISIBLE);
                if (editMode == MODE_DECOR) {
                    gestureLayout.setVisibility(View.INVISIBLE);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                imageViewTouch.setImageBitmap(previewBitmap != null ? previewBitmap : sourceBitmap);
                if (editMode == MODE_DECOR) {
                    imageViewTouch.setVisibility(View.GONE);
                    gestureLayout.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
    }

    /**
     * Skin smoothing: each pixel moves toward its blurred neighbourhood by level (0 to 100)
     * percent, less where it differs much from it, so that edges stay sharp.
     */
    public static Bitmap smooth(Bitmap source, int level) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap blurred = BitmapUtils.blur(source, Math.max(1, Math.min(width, height) / 60), false);
        int[] pixels = new int[width * height];
        int[] soft = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        blurred.getPixels(soft, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int s = soft[i];
            int difference = Math.max(Math.abs(Color.red(p) - Color.red(s)),
                    Math.max(Math.abs(Color.green(p) - Color.green(s)), Math.abs(Color.blue(p) - Color.blue(s))));
            float weight = level / 100f * Math.max(0f, 1f - difference / 48f);
            pixels[i] = Color.argb(Color.alpha(p),
                    Math.round(Color.red(p) + (Color.red(s) - Color.red(p)) * weight),
                    Math.round(Color.green(p) + (Color.green(s) - Color.green(p)) * weight),
                    Math.round(Color.blue(p) + (Color.blue(s) - Color.blue(p)) * weight));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Skin whitening: a log curve that lifts the darker and middle tones more, by level (0 to 100). */
    public static Bitmap whiten(Bitmap source, int level) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] curve = new int[256];
        double beta = 1 + level / 10.0;
        for (int v = 0; v < 256; v++) {
            curve[v] = level == 0 ? v : (int) Math.round(255 * Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta));
        }
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), curve[Color.red(p)], curve[Color.green(p)], curve[Color.blue(p)]);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
