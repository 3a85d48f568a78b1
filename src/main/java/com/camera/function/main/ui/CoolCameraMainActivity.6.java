package com.camera.function.main.ui;

import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.bramerel.posture.PostureKindAdapter;

import app.camera.CameraController;
import app.camera.gesture.PreviewController;
import com.camera.effect.download.resource.EffectResource;
import app.camera.main.core.effect.image.filter.group.FilterImage;
import app.toast.core.util.ToastCompat;

public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener,
        View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public LinearLayout controlsLayout;
    public CoolDownloadEffectAdapter downloadEffectAdapter;
    public PostureKindAdapter postureKindAdapter;
    public ImageView beautyHintView;
    public GLRender glRender;
    public boolean exposureChanged;
    public PreviewController cameraController2;
    public RecyclerView effectList;
    public RecyclerView filterRecycler;
    public double scaleValue;
    public RecyclerView effectRecyclerView;
    public SeekBar exposureSeekBar;
    public View overlayView;
    public TakePhotoButton takePhotoButton;
    public LinearLayout bottomBar;
    public EffectResource cachedEffectA = null;

    /**
     * Any exception, including a null cameraController2, is swallowed, and the bar is left
     * unchanged. Nothing is set up when the controller or its capabilities are null.
     */
    public void initExposureSeekBar() {
        try {
            CameraController cameraController = cameraController2.cameraManager;
            if (cameraController != null) {
                final CameraController.CameraCapabilities capabilities = cameraController.getCapabilities();
                if (capabilities != null) {
                    if (capabilities.exposureAdjustable) {
                        // The bar runs from 0 to max minus min, so progress is compensation
                        // shifted by minExposure: with min -12 and max 12 the bar spans 0..24 and
                        // compensation 0 sits at progress 12.
                        exposureSeekBar.setMax(capabilities.maxExposure - capabilities.minExposure);
                        int exposure;
                        try {
                            if (cameraController.camera==null)
                                exposure = 0;
                            else
                                exposure = cameraController.camera.getParameters().getExposureCompensation();
                        } catch(Exception e) {
                            exposure = 0;
                        }
                        // This progress is set before the change listener is attached, so it does
                        // not call setExposureCompensation. If the camera is null or its
                        // parameters throw, this falls back to compensation 0, which is progress
                        // -min.
                        exposureSeekBar.setProgress(exposure - capabilities.minExposure);
                        exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Changes are applied only while previewing, under the
                                // controller's lock. Moves made outside preview are dropped, but
                                // the bar still shows them.
                                synchronized (cameraController) {
                                    if (cameraController.previewing) {
                                        try {
                                            cameraController.setExposureCompensation(capabilities.minExposure + progress);
                                        } catch (RuntimeException e) {
                                            // A failure to show the toast is ignored, so a failed
                                            // adjustment never escapes the listener.
                                            try {
                                                ToastCompat.makeText(CoolCameraMainActivity.this,
                                                        CoolCameraMainActivity.this.getResources().getString(R.string.failed_to_adjust_exposure_compensation),
                                                        Toast.LENGTH_SHORT).show();
                                            } catch (Exception err) {
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                int value = seekBar.getProgress();
                                // The raw progress is stored, not the compensation, so a reader
                                // must add minExposure back. The same value goes to both the front
                                // and rear keys.
                                PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this)
                                        .edit().putInt("front_camera_exposure", value).apply();
                                PreferenceManager.getDefaultSharedPreferences(CoolCameraMainActivity.this)
                                        .edit().putInt("rear_camera_exposure", value).apply();

                                CoolCameraMainActivity.this.exposureChanged  = true;
                            }
                        });
                        exposureSeekBar.setOnTouchListener(new View.OnTouchListener() {
                               @Override
                               public boolean onTouch(View v, MotionEvent event) {
                                   CoolCameraMainActivity activity = CoolCameraMainActivity.this;
                                   if(!activity.glRender.Z){
                                       if (activity.isSeekBarCountdownActive()) {
                                           CoolCameraMainActivity.this.hideZoomControls();
                                       }
                                       // keep the seek bar visible for a while after touch
                                       CoolCameraMainActivity.this.showSeekBarTemporarily(3000L);
                                   }
                                   // Returning false lets the seek bar still handle the touch
                                   // itself.
                                   return false;
                               }
                           }
                        );
                        // Compensation is reset to 0 after setup, whatever value was read above.
                        cameraController.setExposureCompensation(0);
                    } else {
                        cameraController.setExposureCompensation(0);
                    }
                }
            }
        } catch (final Exception e) {
        }
    }
}
