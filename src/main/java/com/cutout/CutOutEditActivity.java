package com.cutout;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Edits the person cut out by segmentation: a finger erases from the cut-out, or with repair on
 * brings the original back; done writes the result to cutout_temp.png in the app's external
 * files folder, which the screen that opened this one picks up when it resumes.
 */
public class CutOutEditActivity extends AppCompatActivity {
    /** The photo before the cut-out, and the cut-out, as segmentation left them. */
    public static Bitmap originalBitmap;
    public static Bitmap cutoutBitmap;
    public static int cutoutRotation;
    public static boolean cutoutSucceeded;
    public static boolean isSegmenting;

    public Bitmap editBitmap;
    public ImageView imageView;
    public boolean repair;
    public float brushSize = 40f;
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}
