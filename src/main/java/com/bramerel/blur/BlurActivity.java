package com.bramerel.blur;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.blur.PhotoToolActivity;
import app.camera.listeners.BitmapUtils;

/** The photo editor's blur screen: the slider blurs the photo handed in sourceBitmap. */
public class BlurActivity extends PhotoToolActivity {
    public static Bitmap sourceBitmap;
    public int radius;
    public ImageView preview;

    @Override
    public String resultName() {
        return "blur";
    }

    @Override
    public Bitmap sourcePhoto() {
        return sourceBitmap;
    }

    @Override
    public View createToolView(Bitmap photo) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        preview.setImageBitmap(photo);
        SeekBar slider = new SeekBar(this);
        slider.setMax(25);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                radius = progress;
                preview.setImageBitmap(createResult());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1f));
        layout.addView(slider);
        return layout;
    }

    @Override
    public Bitmap createResult() {
        Bitmap copy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        return radius == 0 ? copy : BitmapUtils.blur(copy, radius, true);
    }
}
