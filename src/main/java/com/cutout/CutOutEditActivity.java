package com.cutout;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bramerel.cropandrotate.CropImageView;

import app.camera.listeners.BitmapUtils;
import app.cutout.SaveCutOutTask;

/**
 * Cuts a sticker out of a photo: the frame over the photo (W, turned by Z degrees; X is its
 * working copy) picks the part that is kept, and SaveCutOutTask saves that part as a PNG and
 * closes the screen. The person-segmentation engine of the full app is not available, so the cut
 * is the framed rectangle.
 */
public class CutOutEditActivity extends AppCompatActivity {
    public static Bitmap W;
    public static Bitmap X;
    public static int Z;
    public ContentLoadingProgressBar progressView;
    public ImageView photoView;
    public CropImageView cropView;
    public Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (W == null) {
            finish();
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(Z);
        photo = Bitmap.createBitmap(W, 0, 0, W.getWidth(), W.getHeight(), rotation, true);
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
