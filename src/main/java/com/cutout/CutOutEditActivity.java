package com.cutout;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import app.camera.listeners.BitmapUtils;
import app.cutout.CutOutEditFailureCallback;
import app.cutout.CutOutEditMaskCallback;
import app.cutout.SaveCutOutTask;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.res.StringRes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import com.bramerel.cropandrotate.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits the person cut out by segmentation: a finger erases from the cut-out, or with repair on
 * brings the original back. Started with the extra input_path (the photo picker, for the home
 * screen's cut-out), it first cuts the person out of that photo itself (CutOutJob). Done writes
 * the result to cutout_temp.png in the app's external files folder, which the screen that opened
 * this one picks up when it resumes.
 * Started by the photo editor's sticker tool with frameCutPhoto set, it cuts a framed part out of the photo
 * instead, and SaveCutOutTask saves it.
 */
public class CutOutEditActivity extends AppCompatActivity {
    /** The photo before the cut-out, and the cut-out, as segmentation left them. */
    public static Bitmap originalBitmap;
    public static Bitmap cutoutBitmap;
    public static int cutoutRotation;
    public static boolean cutoutSucceeded;
    public static boolean isSegmenting;
    /** The photo editor's sticker cut: the photo, its working copy and its rotation in degrees. */
    public static Bitmap frameCutPhoto;
    public static Bitmap frameCutCopy;
    public static int frameCutRotation;
    public ContentLoadingProgressBar progressView;
    /** The person cut out of the picked photo, set by the mask callbacks before resultReady. */
    public Bitmap resultBitmap;
    public volatile boolean resultReady;
    public ImageView photoView;
    public CropImageView cropView;
    public Bitmap photo;


    public Bitmap editBitmap;
    public ImageView imageView;
    public boolean repair;
    public float brushSize = 40f;
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (frameCutPhoto != null) {
            createFrameCut();
            return;
        }
        // Started by the photo picker for the home screen's cut-out: the person is cut out of
        // the picked photo first.
        String inputPath = getIntent().getStringExtra("input_path");
        if (inputPath != null) {
            progressView = new ContentLoadingProgressBar(this);
            setContentView(progressView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
            new CutOutJob(this).execute(inputPath);
            return;
        }
        createEditor();
    }

    /** The eraser over the cut-out in cutoutBitmap. */
    @SuppressLint("ClickableViewAccessibility")
    public void createEditor() {
        editBitmap = cutoutBitmap.copy(Bitmap.Config.ARGB_8888, true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button repairButton = new Button(this);
        repairButton.setText("Erase");
        repairButton.setOnClickListener(v -> {
            repair = !repair;
            repairButton.setText(repair ? "Repair" : "Erase");
        });
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> done());
        imageView = new ImageView(this);
        imageView.setImageBitmap(editBitmap);
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP && v.getWidth() > 0) {
                // The picture is fitted and centred in the view: the finger's point is mapped back.
                Matrix shown = new Matrix(), toPicture = new Matrix();
                shown.setRectToRect(new RectF(0, 0, editBitmap.getWidth(), editBitmap.getHeight()),
                        new RectF(0, 0, v.getWidth(), v.getHeight()), Matrix.ScaleToFit.CENTER);
                shown.invert(toPicture);
                float[] point = {event.getX(), event.getY()};
                toPicture.mapPoints(point);
                brush(point[0], point[1]);
            }
            return true;
        });
        root.addView(repairButton);
        root.addView(doneButton);
        root.addView(imageView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
    }

    /** Erases a round spot of the cut-out, or with repair paints the original back into it. */
    public void brush(float x, float y) {
        Canvas canvas = new Canvas(editBitmap);
        if (repair && originalBitmap != null) {
            canvas.save();
            android.graphics.Path spot = new android.graphics.Path();
            spot.addCircle(x, y, brushSize, android.graphics.Path.Direction.CW);
            canvas.clipPath(spot);
            canvas.drawBitmap(originalBitmap, null, new android.graphics.Rect(0, 0, editBitmap.getWidth(), editBitmap.getHeight()), null);
            canvas.restore();
        } else {
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(x, y, brushSize, brushPaint);
        }
        imageView.invalidate();
    }

    public void done() {
        File file = new File(getExternalFilesDir(null), "cutout_temp.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!editBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException();
            }
        } catch (Exception e) {
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
            return;
        }
        finish();
    }

    /** The photo editor's sticker cut: the frame over the photo picks the part that is kept. */
    public void createFrameCut() {
        Matrix rotation = new Matrix();
        rotation.postRotate(frameCutRotation);
        photo = Bitmap.createBitmap(frameCutPhoto, 0, 0, frameCutPhoto.getWidth(), frameCutPhoto.getHeight(), rotation, true);
        frameCutPhoto = null;
        FrameLayout stage = new FrameLayout(this);
        photoView = new ImageView(this);
        photoView.setScaleType(ImageView.ScaleType.MATRIX);
        photoView.setImageBitmap(photo);
        cropView = new CropImageView(this);
        progressView = new ContentLoadingProgressBar(this);
        progressView.setVisibility(View.GONE);
        stage.addView(photoView, -1, -1);
        stage.addView(cropView, -1, -1);
        stage.addView(progressView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        stage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                photoView.setImageMatrix(fitMatrix());
                RectF shown = new RectF(0, 0, photo.getWidth(), photo.getHeight());
                fitMatrix().mapRect(shown);
                cropView.setCropRect(shown);
            }
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutOut();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(stage, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    /** The photo fitted into the stage. */
    public Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                new RectF(0, 0, photoView.getWidth(), photoView.getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    /** Maps the frame onto the photo's pixels and saves that part. */
    public void cutOut() {
        Matrix inverse = new Matrix();
        fitMatrix().invert(inverse);
        inverse.mapRect(BitmapUtils.cropRect, cropView.getCropRect());
        new SaveCutOutTask(this).execute(photo);
    }

    /** Loads the photo at the given path, then cuts the person out of it. */
    public static class CutOutJob extends AsyncTask<String, Void, Bitmap> {
        public final CutOutEditActivity activity;

        public CutOutJob(CutOutEditActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            return ImageUtils.loadBitmap(activity, paths[0]);
        }

        @Override
        protected void onPostExecute(Bitmap photo) {
            if (photo == null) {
                ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            originalBitmap = photo;
            new SegmentTask(this).execute(photo);
        }

        /** Segments the photo; the mask callbacks leave the cut-out in resultBitmap. */
        public static class SegmentTask extends AsyncTask<Bitmap, Void, Bitmap> {
            public final CutOutJob owner;

            public SegmentTask(CutOutJob owner) {
                this.owner = owner;
            }

            @Override
            protected Bitmap doInBackground(Bitmap... photos) {
                Bitmap photo = photos[0];
                int width = photo.getWidth();
                int height = photo.getHeight();
                int[] sourcePixels = new int[width * height];
                photo.getPixels(sourcePixels, 0, width, 0, 0, width, height);
                Segmenter segmenter = Segmentation.getClient(new SelfieSegmenterOptions.Builder().build());
                Task<SegmentationMask> result = segmenter.process(InputImage.fromBitmap(photo, 0));
                result.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CutOutEditMaskCallback(this, height, width, new int[width * height], sourcePixels));
                result.addOnFailureListener(TaskExecutors.MAIN_THREAD, new CutOutEditFailureCallback(this));
                while (!owner.activity.resultReady) {
                    SystemClock.sleep(50);
                }
                segmenter.close();
                return owner.activity.resultBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap cutout) {
                cutoutBitmap = cutout;
                owner.activity.createEditor();
                if (!cutoutSucceeded) {
                    ToastUtils.makeText(owner.activity, StringRes.recognition_failure, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
