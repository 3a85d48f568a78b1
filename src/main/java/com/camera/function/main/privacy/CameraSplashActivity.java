package com.camera.function.main.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import camera.os.cam.editor.R;

import app.ads.SplashAdCallback;
import app.ads.AdInstance;
import app.ads.AdManager;
import app.ads.AdTimeoutCallback;
import app.ads.core.util.AdUtils;

public class CameraSplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        AdManager adManager = AdManager.getInstance(this);
        // The timeout setting is in seconds and is converted to milliseconds for postDelayed, so 5
        // becomes 5000.
        int adTimeout = AdUtils.getAppOpenTimeout(this) * 1000;

        AdManager.AdFinishListener myListener = new AdManager.AdFinishListener() {
            @Override
            public void finish() {
                // The app-open ad is over: the home screen comes next.
                startActivity(new Intent(CameraSplashActivity.this, CameraHomepageActivity.class));
                CameraSplashActivity.this.finish();
            }
        };

        AdInstance appOpenAd = AdManager.getInstance(this).getOrLoadAd(this, "app_open", false);

        // The callback is attached whenever an app-open ad is loaded, including one already on
        // screen, whose close then opens the home screen. Otherwise the activity just shows the
        // splash layout.
        if (appOpenAd != null) {
            // Start tracking time
            long startTime = System.currentTimeMillis();
            // A one-element array lets the callback and the timeout lambda share one mutable flag.
            // It starts false for an ad already on screen, so the timeout does not open the home
            // screen over it.
            boolean[] isFinished = {!appOpenAd.isShowing()};

            SplashAdCallback callback = new AdTimeoutCallback(adManager, isFinished, startTime, adTimeout, appOpenAd, myListener);

            appOpenAd.callback = callback;

            // Schedule the timeout
            Handler handler = adManager.handler;
            // If the manager has no handler, no timeout is scheduled.
            if (handler != null) {
                handler.postDelayed(() -> AdManager.openHomepage(callback, isFinished, myListener, appOpenAd), adTimeout);
            }
        }
    }
}
