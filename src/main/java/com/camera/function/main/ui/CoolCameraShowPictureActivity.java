package com.camera.function.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.promo.ui.ImageUtils;

/**
 * The review of the photo just taken (extras saved_image_file and saved_image_rotation, as the
 * camera screen starts it): the photo, turned by the given rotation, fills the screen.
 */
public class CoolCameraShowPictureActivity extends AppCompatActivity {
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("saved_image_file");
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        Bitmap photo = imagePath != null ? BitmapFactory.decodeFile(imagePath) : null;
        if (photo != null) {
            image.setImageBitmap(ImageUtils.rotateBitmap(getIntent().getIntExtra("saved_image_rotation", 0), photo));
        }
        setContentView(image);
    }
}
