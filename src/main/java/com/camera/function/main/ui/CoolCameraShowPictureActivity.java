package com.camera.function.main.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.listeners.FacebookShareListener;
import app.camera.listeners.HideAnimatorListener;
import app.camera.listeners.ShareImageClickListener;
import app.camera.listeners.ShareInstagramClickListener;
import app.camera.listeners.ShareTwitterClickListener;
import app.camera.listeners.ShareWhatsappClickListener;
import app.camera.listeners.SlideOutClickListener;
import app.promo.ui.ImageUtils;
import app.promo.ui.MediaScanner;

import camera.os.cam.editor.R;

/**
 * The review of the photo just taken (extras saved_image_file and saved_image_rotation, as the
 * camera screen starts it): the photo, turned by the given rotation, fills the screen. The share
 * panel offers it to one app or to the share sheet; a tap on the photo slides the panel away. The
 * saved note over the photo fades once the screen opens.
 */
public class CoolCameraShowPictureActivity extends AppCompatActivity {
    public String imagePath;
    public LinearLayout shareLayout;
    public View animatedPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        imagePath = getIntent().getStringExtra("saved_image_file");
        ImageView image = findViewById(R.id.photo);
        Bitmap photo = imagePath != null ? BitmapFactory.decodeFile(imagePath) : null;
        if (photo != null) {
            image.setImageBitmap(ImageUtils.rotateBitmap(getIntent().getIntExtra("saved_image_rotation", 0), photo));
        }
        shareLayout = findViewById(R.id.share);
        animatedPanel = findViewById(R.id.saved_note);
        image.setOnClickListener(new SlideOutClickListener(this));
        findViewById(R.id.instagram).setOnClickListener(new ShareInstagramClickListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new ShareWhatsappClickListener(this));
        findViewById(R.id.twitter).setOnClickListener(new ShareTwitterClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookShareListener(this));
        findViewById(R.id.more_share).setOnClickListener(new ShareImageClickListener(this));
        ObjectAnimator fade = ObjectAnimator.ofFloat(animatedPanel, "alpha", 1.0f, 0.0f);
        fade.setStartDelay(1000L);
        fade.setDuration(350L);
        fade.addListener(new HideAnimatorListener(this));
        fade.start();
    }

    public static void shareToApp(CoolCameraShowPictureActivity activity, String packageName) {
        share(activity, MediaScanner.getImageUri(activity, activity.imagePath), "image/*", packageName);
    }

    /**
     * Offers a file to one app through the share sheet. The sheet shows that app alone, and no
     * target when it is not installed.
     */
    public static void share(Activity activity, Uri uri, String type, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.image_share));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
    }
}
