package com.camera.function.main.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.listeners.FacebookShareClickListener;
import app.camera.listeners.FadeOutHideListener;
import app.camera.listeners.InstagramShareListener;
import app.camera.listeners.ShareClickListener;
import app.camera.listeners.SharePackageClickListener;
import app.camera.listeners.ShareVideoClickListener;
import app.camera.listeners.VideoShareWhatsappClickListener;
import app.camera.listeners.VideoSlideOutClickListener;
import app.promo.ui.MediaScanner;

import camera.os.cam.editor.R;

import java.io.File;

/**
 * The review of the video just recorded (extra saved_media_file, as OpenVideoResultRunnable starts
 * it): the video, whose play button starts it and fades away. The share panel offers it, or the
 * GIF beside it (the video's path ending in .gif) where one stands, to one app or to the share
 * sheet; a tap on the video slides the panel away.
 */
public class CoolCameraShowVideoActivity extends AppCompatActivity {
    public String videoPath;
    public String gifPath;
    public View sharePanel;
    public View overlayView;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        videoPath = getIntent().getStringExtra("saved_media_file");
        gifPath = videoPath.substring(0, videoPath.lastIndexOf('.') + 1) + "gif";
        videoView = findViewById(R.id.video);
        videoView.setVideoPath(videoPath);
        sharePanel = findViewById(R.id.share);
        overlayView = findViewById(R.id.btn_play);
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                ObjectAnimator fade = ObjectAnimator.ofFloat(overlayView, "alpha", 1.0f, 0.0f);
                fade.setDuration(350L);
                fade.addListener(new FadeOutHideListener(CoolCameraShowVideoActivity.this));
                fade.start();
            }
        });
        videoView.setOnClickListener(new VideoSlideOutClickListener(this));
        findViewById(R.id.instagram).setOnClickListener(new InstagramShareListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new VideoShareWhatsappClickListener(this));
        findViewById(R.id.twitter).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookShareClickListener(this));
        findViewById(R.id.more_share).setOnClickListener(new ShareVideoClickListener(this));
    }

    /**
     * Offers the video to one app. Where a GIF of it stands, a dialog asks for the video or the GIF
     * first, as the share sheet's button does.
     */
    public static void shareToApp(final CoolCameraShowVideoActivity activity, final String packageName) {
        View view = View.inflate(activity, R.layout.dialog_share, null);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        View.OnClickListener shareVideo = new SharePackageClickListener(activity, packageName, dialog);
        if (!new File(activity.gifPath).exists()) {
            shareVideo.onClick(null);
            return;
        }
        view.findViewById(R.id.share_video).setOnClickListener(shareVideo);
        view.findViewById(R.id.share_gif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoolCameraShowPictureActivity.share(activity, MediaScanner.getImageUri(activity, activity.gifPath), "image/*", packageName);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void shareVideoTo(CoolCameraShowVideoActivity activity, String packageName) {
        shareToApp(activity, packageName);
    }

    public static void shareToPackage(CoolCameraShowVideoActivity activity, String packageName) {
        shareToApp(activity, packageName);
    }
}
