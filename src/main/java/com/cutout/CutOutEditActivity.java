package com.cutout;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import app.camera.listeners.BitmapUtils;
import app.cutout.SaveCutOutTask;
import com.bramerel.cropandrotate.CropImageView;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Edits the person cut out by segmentation: a finger erases from the cut-out, or with repair on
 * brings the original back; done writes the result to cutout_temp.png in the app's external
 * files folder, which the screen that opened this one picks up when it resumes.
 * Started by the photo editor's sticker tool with W set, it cuts a framed part out of the photo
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
    public static Bitmap W;
    public static Bitmap X;
    public static int Z;
    public ContentLoadingProgressBar progressView;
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
        if (W != null) {
            createFrameCut();
            return;
        }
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
                float scale = (float) editBitmap.getWidth() / v.getWidth();
                brush(event.getX() * scale, event.getY() * scale);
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
            editBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
        }
        finish();
    }

    /** The photo editor's sticker cut: the frame over the photo picks the part that is kept. */
    public void createFrameCut() {
        Matrix rotation = new Matrix();
        rotation.postRotate(Z);
        photo = Bitmap.createBitmap(W, 0, 0, W.getWidth(), W.getHeight(), rotation, true);
        W = null;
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
}
