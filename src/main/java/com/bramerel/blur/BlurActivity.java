/*
 * onCreate scales the photo handed in through sourceBitmap into workingBitmap. It gives the editor
 * manager that bitmap and a blurred copy, then starts MaskWorker, whose segmentation listeners
 * fill the person's mask on the main thread. The slider sets radius: in mode 0 it redraws the
 * preview from createResult; in Linear (1) and Round (2) it gives the manager a freshly blurred
 * working photo for the active controller to redraw. createResult works on the full-size photo: it
 * maps the controllers' view positions to photo pixels and draws the sharp and blurred parts. When
 * segmentation succeeded, it then draws the person back in sharp.
 */
package com.bramerel.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import app.blur.BlurEditorManager;
import app.blur.BlurLoadFailureListener;
import app.blur.BlurMaskSuccessListener;
import app.blur.PhotoToolActivity;
import app.camera.listeners.BitmapUtils;
import camera.os.cam.editor.R;

/**
 * The photo editor's blur screen over the photo handed in sourceBitmap: the slider sets the blur's
 * strength over the whole photo, or, after Linear or Round, outside the band or circle that
 * BlurEditorManager's controllers hold. The person that the segmenter finds stays sharp.
 */
public class BlurActivity extends PhotoToolActivity {
    /**
     * Static, so the caller must set it before this screen starts; when it is null, onCreate stops
     * right after super and no editor is built.
     */
    public static Bitmap sourceBitmap;
    /** Whether the last segmentation found the person (foregroundBitmap). */
    public static boolean segmentSuccess;
    /**
     * The blur radius, 0 to 25 from the slider; 0 means no blur, and blurred then returns a plain
     * copy.
     */
    public int radius;
    public ImageView preview;
    public Bitmap originalBitmap;
    /** The photo, its longer side BlurEditorManager's 800 working pixels. */
    public Bitmap workingBitmap;
    /** The person cut out of the working photo, transparent elsewhere; the photo when that fails. */
    public Bitmap foregroundBitmap;
    public boolean segmentFinished;
    public BlurEditorManager editorManager;

    @Override
    public String resultName() {
        return "blur";
    }

    @Override
    public Bitmap sourcePhoto() {
        return sourceBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sourceBitmap == null) {
            return;
        }
        originalBitmap = sourceBitmap;
        RectF fit = BlurLinearBlurView.fit(originalBitmap, 800);
        // Math.max keeps each side at least 1 px, since createScaledBitmap rejects a size of 0.
        workingBitmap = Bitmap.createScaledBitmap(originalBitmap, Math.max(1, (int) fit.width()), Math.max(1, (int) fit.height()), true);
        // radius is still 0 here, so the manager starts with an unblurred copy as its blurred
        // photo.
        editorManager = new BlurEditorManager(this, workingBitmap, blurred(workingBitmap));
        new MaskWorker(this).start();
    }

    public Bitmap blurred(Bitmap photo) {
        // The blur runs on a mutable ARGB_8888 copy, so the photo passed in is left as it is.
        Bitmap copy = photo.copy(Bitmap.Config.ARGB_8888, true);
        return radius == 0 ? copy : BitmapUtils.blur(copy, radius, true);
    }

    @Override
    public View createToolView(Bitmap photo) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout container = new RelativeLayout(this);
        container.setId(R.id.add_layout_blur);
        preview = new ImageView(this);
        preview.setImageBitmap(photo);
        container.addView(preview, new RelativeLayout.LayoutParams(-1, -1));
        SeekBar slider = new SeekBar(this);
        slider.setMax(25);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                radius = progress;
                // Mode 0 blurs the full-size photo again on every step of the slider.
                if (editorManager.mode == 0) {
                    preview.setImageBitmap(createResult());
                    return;
                }
                // Both the working photo and its new blur are handed over so the controller draws
                // with the current radius; any mode other than 1 is taken as Round.
                editorManager.updateBitmaps(workingBitmap, blurred(workingBitmap));
                if (editorManager.mode == 1) {
                    editorManager.linearController.applyState(1);
                } else {
                    editorManager.roundController.applyState(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LinearLayout modes = new LinearLayout(this);
        modes.addView(modeButton(R.string.blur_linear, 1), new LinearLayout.LayoutParams(0, -2, 1f));
        modes.addView(modeButton(R.string.blur_round, 2), new LinearLayout.LayoutParams(0, -2, 1f));
        layout.addView(container, new LinearLayout.LayoutParams(-1, 0, 1f));
        layout.addView(slider);
        layout.addView(modes);
        return layout;
    }

    public Button modeButton(int label, final int mode) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a mode is picked, the plain preview is hidden; after that the slider no
                // longer updates it.
                preview.setVisibility(View.GONE);
                editorManager.setMode(mode);
            }
        });
        return button;
    }

    /**
     * The whole photo blurred, or in the linear and round modes the photo blurred outside the
     * controller's band or circle (view pixels, taken to the photo's), with the person over it.
     */
    @Override
    public Bitmap createResult() {
        // Before the manager exists, or in mode 0, the result is the whole photo blurred at
        // radius, with no sharp person over it.
        if (editorManager == null || editorManager.mode == 0) {
            return blurred(sourceBitmap);
        }
        int width = originalBitmap.getWidth();
        Bitmap result = Bitmap.createBitmap(width, originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF photo = new RectF(0, 0, width, originalBitmap.getHeight());
        // Converts view pixels to photo pixels: a 4000 px wide photo shown in a 400 px wide bound
        // at scale 1 gives k = 10, so a focus point at 200 lands at 2000.
        float k = (float) (width / (editorManager.boundRect.width() * editorManager.scale));
        if (editorManager.mode == 1) {
            app.blur.BlurLinearController linear = editorManager.linearController;
            BlurLinearBlurView.drawLinear(canvas, originalBitmap, blurred(originalBitmap), photo, linear.focusPoint.offsetX * k,
                    linear.focusPoint.offsetY * k, linear.offsetX * k, linear.offsetY * k, false);
        } else {
            app.blur.BlurRoundController round = editorManager.roundController;
            BlurRoundBlurView.drawRound(canvas, originalBitmap, blurred(originalBitmap), photo, round.startPoint.offsetX * k,
                    round.startPoint.offsetY * k, round.radius * k, false);
        }
        if (segmentSuccess && foregroundBitmap != null) {
            // The layer is needed because DST_IN works on everything beneath it: drawn straight
            // onto the canvas, it would also erase the blurred result outside the person.
            int layer = canvas.saveLayer(photo, null);
            canvas.drawBitmap(originalBitmap, null, photo, null);
            Paint keep = new Paint();
            // DST_IN keeps the sharp photo just drawn only where the mask is opaque. Restoring the
            // layer lays that cut-out person over the blurred result, and the mask, made at
            // working size, is stretched to the full photo.
            keep.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(foregroundBitmap, null, photo, keep);
            canvas.restoreToCount(layer);
        }
        return result;
    }

    /** Cuts the person out of the working photo on its own thread. */
    public static class MaskWorker {
        public final BlurActivity activity;

        public MaskWorker(BlurActivity activity) {
            this.activity = activity;
        }

        public void start() {
            // Segmentation is started off the main thread; this thread only sets up the task and
            // registers its listeners, then ends.
            new Thread(new SegmentRunnable(this)).start();
        }

        /** Runs the segmenter; its listeners set foregroundBitmap and segmentFinished on the main thread. */
        public static class SegmentRunnable implements Runnable {
            public final MaskWorker outer;

            public SegmentRunnable(MaskWorker outer) {
                this.outer = outer;
            }

            @Override
            public void run() {
                // workingBitmap is set in onCreate before the worker starts, so it exists here.
                Bitmap photo = outer.activity.workingBitmap;
                int width = photo.getWidth();
                int height = photo.getHeight();
                // Both arrays hold width × height ints, for example 480,000 for an 800×600 working
                // photo.
                int[] pixels = new int[width * height];
                photo.getPixels(pixels, 0, width, 0, 0, width, height);
                SelfieSegmenterOptions.Builder optionsBuilder = new SelfieSegmenterOptions.Builder();
                // SINGLE_IMAGE_MODE treats the photo as one still image, not a frame of a stream.
                optionsBuilder.setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE);
                Segmenter segmenter = Segmentation.getClient(optionsBuilder.build());
                // Rotation 0, because the bitmap is already upright.
                Task<SegmentationMask> task = segmenter.process(InputImage.fromBitmap(photo, 0));
                // Both listeners run on the main thread, the same thread as the slider and
                // createResult that read the fields they set.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BlurMaskSuccessListener(this, height, width, new int[width * height], pixels));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new BlurLoadFailureListener(this));
            }
        }
    }
}
