package com.camera.function.main.glessential;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import camera.os.cam.editor.R;

import com.camera.effect.download.resource.EffectResource;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.CameraController;
import app.camera.gesture.CaptureSaveTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.camera.capture.PhotoNames;
import app.camera.filter.blur.CropTextureParams;
import app.camera.filter.blur.OffsetTextureParams;
import app.camera.recorder.RecorderPair;
import app.camera.recording.MediaEncoder;
import app.camera.recording.MediaMuxerWrapper;
import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import lib.camera.app.core.video.VideoRecorder;
import app.camera.core.main.effect.gl.filter.group.FilterImage;
import com.camera.core.effect.filter.group.FilterImageGroup;
import com.camera.core.effect.orientation.OrientationTracker;
import shared.camera.base.kit.render.effect.gl.group.EffectGroup;

/**
 * Stand-in for the camera's GL renderer (the preview, filter, beauty and effect drawing, capture
 * read-back and video recording on the GL thread). It is not rebuilt: it clears each frame, keeps
 * the settings that callers give it and runs queued tasks on the main thread. Its drawn frame is what it was given: the camera's latest preview frame
 * (onPreviewData, NV21), turned by the camera's display orientation, with no filter or effect; a
 * read-back (captureBitmap, and rotateCapture in place of glReadPixels, which no GL context answers
 * here) gives that frame, or black at the surface's size before any frame. A refresh after a shot
 * (refreshPreview: the front camera's, the effect modes') has the app's CaptureSaveTask read the
 * frame back and save it, at photoPath, a new file in the camera's save folder. The steps a camera
 * photo goes through before it is saved are plain bitmap work and are done: mirror, time stamp,
 * watermark, save. While a recording runs (VideoRecorder), each preview frame goes to its encoder;
 * stopRecording ends it and hands videoCallback the saved file.
 */
public class GLRender implements GLSurfaceView.Renderer {

    /** Gets the renderer's capture and refresh events (RenderEventListenerImpl). */
    public interface RenderCallback {
    }

    /** Merges the frames of an exposure burst into one photo (no merger is rebuilt). */
    public interface MultiFrameCallback {
        void processFrames(List<byte[]> frames);
    }

    /** An object of the renderer's pool (app.util.pool.ObjectPool); the stand-in draws nothing with it. */
    public static class PooledObject {
    }

    /** Where a finished collage or capture is to be saved. */
    public static String savedImagePath;

    public Context context;
    /** The path the media scan after a save looks at. */
    public String scanTarget;
    public boolean frontCamera;
    public boolean beautyEnabled;
    public boolean enabled;
    /** Set once the GL surface is created. */
    public boolean ready;
    public final Object renderLock = new Object();
    public final Object recorderLock = new Object();
    /** The effect drawer in use (an EffectDrawer), or null. */
    public Object effect;
    /** The video recorder in use (an EffectRecorder), or null. */
    public Object recorder;
    public OrientationTracker orientationTracker;
    public final EffectGroup filterController = new EffectGroup();
    public PhotoNames.ResultCallback videoCallback;
    /** Where the video being recorded goes: a file path, or from Android 10 the media store's. */
    public String videoPath;
    public String mediaStorePath;
    public MediaMuxerWrapper muxerWrapper;
    public MediaEncoder.Listener encoderListener;
    /** The effect recording's recorders; none, as the effect recording is not rebuilt. */
    public RecorderPair recorderPair;
    public FilterType filterType = FilterType.NONE;
    public EffectResource filterResource;
    public String onlineFilterName;
    public int effectLevel;
    public int effectStrength;
    public int beautyLevel;
    public int toneLevel;
    public boolean effectEnabled;
    public boolean foodMode;
    public boolean lineGuide;
    public boolean roundGuide;
    /** Frames drawn since the camera was opened or switched. */
    public int frameCount;
    public int surfaceWidth;
    public int surfaceHeight;
    /** The tilt-shift's sharp centre, radius (round) and band height (line), in 0..1 of the preview. */
    public float focusX;
    public float focusY;
    public float roundRadius;
    public float lineHeight;
    public final CropTextureParams roundFilter = new CropTextureParams();
    public final OffsetTextureParams lineFilter = new OffsetTextureParams();
    public final RenderQueue renderQueue = new RenderQueue();

    /** Runs posted tasks; the stand-in has no GL thread, so they run on the main thread. */
    public static class RenderQueue extends Handler {

        public RenderQueue() {
            super(Looper.getMainLooper());
        }

        public void post(Runnable task, long delayMillis) {
            postDelayed(task, delayMillis);
        }
    }

    public GLRender(Context context) {
        this.context = context;
    }

    /** The camera screen and the controller whose frames it draws. */
    public CoolCameraMainActivity activity;
    public CameraController cameraController;
    /** The camera and display orientation that applyCameraInfo was given. */
    public Camera.CameraInfo cameraInfo;
    public Object displayInfo;
    /** Set by the GL thread while it holds the exposure seek bar's touch; the stand-in never does. */
    public boolean Z;
    /** The GL surface that a capture is read back from; the stand-in has none to make current. */
    public final CaptureSurface captureSurface = new CaptureSurface();
    /** Where the read-back capture is written, and the last photo saved. */
    public File photoFile;
    public String photoPath;
    public String lastPhotoPath;

    /** The colour temperature stage of the filter chain: the shift that the temperature bar sets. */
    public static class ColorTemperatureFilter {
        public float temperature;
    }

    public final ColorTemperatureFilter colorTemperatureFilter = new ColorTemperatureFilter();
    /** The filter chain's stages by type, and the stages themselves (the vignette bar replaces its own). */
    public final List<FilterType> filterTypes = new ArrayList<>();
    public final FilterImageGroup filterGroup = new FilterImageGroup();
    public final FilterType vignetteEntry = FilterType.VIGNETTE_FILTER;
    public float vignetteStrength;
    /** The texture and surface that frames are drawn into; initRender makes them. */
    public SurfaceTexture renderTexture;

    public void initRender() {
        if (renderTexture == null) {
            renderTexture = new SurfaceTexture(0);
        }
    }

    public SurfaceTexture getRenderTexture() {
        return renderTexture;
    }

    public Surface getRenderSurface(SurfaceTexture texture) {
        return new Surface(texture);
    }

    public static class CaptureSurface {
        public void makeCurrent() {
        }

        public void releaseCurrent() {
        }
    }

    public GLRender(CoolCameraMainActivity activity, CameraController cameraController) {
        this(activity);
        this.activity = activity;
        this.cameraController = cameraController;
        // The controller hands its captures to this renderer through the capture handler.
        cameraController.renderCallback = new RenderEventListenerImpl(this);
    }

    public void applyCameraInfo(Camera.CameraInfo info, Object display, boolean flag) {
        cameraInfo = info;
        displayInfo = display;
    }

    /**
     * Turns the read-back frame upright: the camera's orientation, mirrored for the front camera.
     * The frame is the drawn one, its rows bottom-up as a read-back gives them (glReadPixels reads
     * nothing here).
     */
    public Bitmap rotateCapture(boolean front, Bitmap frame) {
        Matrix matrix = new Matrix();
        Bitmap drawn = drawnFrame();
        if (drawn != null) {
            frame = drawn;
            matrix.postScale(1.0f, -1.0f);
        }
        matrix.postRotate(cameraController != null ? cameraController.getRotationDegrees() : 0);
        if (front) {
            matrix.postScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    }

    /**
     * A photo was written: it is scanned into the gallery and becomes the last photo; the shot is
     * over, so the screen is no longer saving and the front shot's screen flash goes off.
     */
    public void onPhotoSaved(File file) {
        lastPhotoPath = file.getAbsolutePath();
        MediaScanner.scanFile(context, lastPhotoPath);
        final CoolCameraMainActivity screen = activity;
        final String path = lastPhotoPath;
        if (screen != null) {
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.galleryDirty = true;
                    endShot(screen);
                    screen.loadLatestGalleryImage();
                    screen.showReviewPicture(path);
                }
            });
        }
    }

    /** A photo could not be made or written: the error toast shows and the shot is over, as after a save. */
    public void onPhotoFailed() {
        final CoolCameraMainActivity screen = activity;
        if (screen != null) {
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(screen, screen.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    endShot(screen);
                }
            });
        }
    }

    /** The shot is over, saved or not: the screen is no longer saving and the front shot's screen flash goes off. */
    private static void endShot(CoolCameraMainActivity screen) {
        screen.isSaving = false;
        screen.whiteScreenView.setVisibility(View.GONE);
        WindowManager.LayoutParams attributes = screen.getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        screen.getWindow().setAttributes(attributes);
    }

    /** The camera was switched (MirrorToggleTask): frames count again from the first. */
    public void onCameraSwitched(int cameraId, boolean front, boolean mirrored) {
        frontCamera = front;
        frameCount = 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ready = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        frameCount++;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void queueEvent(Runnable task) {
        renderQueue.post(task);
    }

    public void runTask(Runnable task) {
        renderQueue.post(task);
    }

    /** Sets the camera texture's rotation and mirroring; nothing is drawn with it. */
    public void updateTextureMatrix(int displayOrientation, boolean frontCamera, boolean backCamera) {
    }

    /** The camera's latest preview frame, in the camera's preview size. */
    public byte[] previewFrame;

    /**
     * Gets each preview frame's bytes; the latest is the stand-in's drawn frame, which a recording's
     * encoder gets with the display's turn (a device with no H.264 encoder records no frame).
     */
    public void onPreviewData(int textureId, byte[] data, android.hardware.Camera camera) {
        previewFrame = data;
        VideoRecorder.Recorder video = VideoRecorder.recorder;
        if (VideoRecorder.recording && video != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            try {
                video.encodeFrame(data, size.width, size.height, cameraController.displayOrientation);
            } catch (IOException e) {
            }
        }
    }

    /** Reads the drawn frame back and saves it (CaptureSaveTask) as a new photo in the save folder. */
    public void refreshPreview() {
        if (activity == null || previewFrame == null) {
            return;
        }
        try {
            photoPath = activity.photoSaver.getOutputFile(PhotoNames.createPhotoFileName()).getAbsolutePath();
        } catch (IOException e) {
            return;
        }
        new CaptureSaveTask(new RenderEventListenerImpl(this)).run();
    }

    /** The latest preview frame (NV21) turned by the camera's display orientation; null without one. */
    private Bitmap drawnFrame() {
        Camera camera = cameraController != null ? cameraController.camera : null;
        if (previewFrame == null || camera == null) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        if (previewFrame.length < w * h * 3 / 2) {
            return null;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = 298 * (Math.max(0, (previewFrame[y * w + x] & 0xff) - 16)) + 128;
                int uv = w * h + (y / 2) * w + (x & ~1);
                int v = (previewFrame[uv] & 0xff) - 128;
                int u = (previewFrame[uv + 1] & 0xff) - 128;
                pixels[y * w + x] = Color.rgb(clamp((c + 409 * v) >> 8), clamp((c - 100 * u - 208 * v) >> 8), clamp((c + 516 * u) >> 8));
            }
        }
        Bitmap frame = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(cameraController.displayOrientation);
        return Bitmap.createBitmap(frame, 0, 0, w, h, matrix, true);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public void requestRedraw() {
    }

    /** Puts the filter in the given stage of the filter chain; the options are not used. */
    public void setFilter(int slot, FilterImage filter, Object options) {
        filterController.setFilter(filter, slot);
    }

    public void setFilter(FilterType type) {
        filterType = type;
    }

    public void setFilter(EffectResource resource) {
        filterResource = resource;
    }

    public void setOnlineFilter(String name, FilterType type) {
        onlineFilterName = name;
        filterType = type;
    }

    public void resetFilter() {
        filterType = FilterType.NONE;
        filterResource = null;
        onlineFilterName = null;
    }

    public void setFilterStrength(int strength) {
        effectStrength = strength;
    }

    public void setEffectLevel(int level) {
        effectLevel = level;
    }

    public void setEffectEnabled(boolean enabled) {
        effectEnabled = enabled;
    }

    public void setBeautyLevel(Context context, int level) {
        beautyLevel = level;
        beautyEnabled = level > 0;
    }

    public void setToneLevel(int level) {
        toneLevel = level;
    }

    public void setFoodMode(boolean on) {
        foodMode = on;
    }

    public void setLineGuide(boolean on) {
        lineGuide = on;
    }

    public void setRoundGuide(boolean on) {
        roundGuide = on;
    }

    public void prepareCapture() {
    }

    /** The drawn frame; before any, the surface cleared to black; null before the surface has a size. */
    public Bitmap captureBitmap() {
        Bitmap drawn = drawnFrame();
        if (drawn != null) {
            return drawn;
        }
        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        return frame;
    }

    public Bitmap processBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Saves the photo (the bitmap, or the camera's JPEG data when there is none) as a JPEG at
     * savedImagePath, or else in the camera screen's save folder, and adds it to the gallery. The file beside
     * it holds the capture's raw JPEG (for its EXIF data) and is not used here.
     */
    public void savePhoto(byte[] data, Bitmap bitmap, File exifFile) {
        String path = savedImagePath;
        if (path == null && activity != null) {
            try {
                path = activity.photoSaver.getOutputFile(PhotoNames.createPhotoFileName()).getAbsolutePath();
            } catch (IOException e) {
                return;
            }
        }
        if (path == null || (bitmap == null && data == null)) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } else {
                out.write(data);
            }
        } catch (IOException e) {
            return;
        }
        scanTarget = path;
        onPhotoSaved(file);
    }

    public void savePhoto(byte[] data, Bitmap bitmap) {
        savePhoto(data, bitmap, null);
    }

    /**
     * The photo steps after a capture take the bitmap that the step before made, or, for the
     * first step, null: then the camera's JPEG data is decoded.
     */
    private static Bitmap photoOf(byte[] data, Bitmap bitmap) {
        if (bitmap != null || data == null) {
            return bitmap;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Flips the photo left to right, as the front camera's preview shows it. */
    public Bitmap mirrorPhoto(byte[] data, Bitmap bitmap, File exifFile) {
        Bitmap photo = photoOf(data, bitmap);
        if (photo == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
    }

    /** The overlay is drawn by the GL renderer, which is not rebuilt: the photo stays as it is. */
    public Bitmap applyOverlay(byte[] data, Bitmap bitmap, File exifFile) {
        return photoOf(data, bitmap);
    }

    /** Writes the date and time in the formats the settings chose in the photo's bottom right corner. */
    public Bitmap addTimeStamp(byte[] data, Bitmap bitmap, File exifFile, Date date) {
        Bitmap photo = photoOf(data, bitmap);
        if (photo == null) {
            return null;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String dateFormat = prefs.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
        String timeFormat = prefs.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
        StringBuilder stamp = new StringBuilder();
        if (dateFormat.equals("preference_stamp_dateformat_default")) {
            stamp.append(DateFormat.getDateInstance().format(date));
        } else if (DATE_PATTERNS.containsKey(dateFormat)) {
            stamp.append(new SimpleDateFormat(DATE_PATTERNS.get(dateFormat), Locale.getDefault()).format(date));
        }
        String time = null;
        if (timeFormat.equals("preference_stamp_timeformat_default")) {
            time = DateFormat.getTimeInstance().format(date);
        } else if (timeFormat.equals("preference_stamp_timeformat_12hour")) {
            time = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(date);
        } else if (timeFormat.equals("preference_stamp_timeformat_24hour")) {
            time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
        }
        if (time != null) {
            stamp.append(stamp.length() > 0 ? " " : "").append(time);
        }
        return drawCornerText(photo, stamp.toString(), 0);
    }

    /** Writes the app's name in the photo's bottom right corner, above the time stamp when there is one. */
    public Bitmap addWatermark(byte[] data, Bitmap bitmap, File exifFile, boolean aboveTimeStamp) {
        Bitmap photo = photoOf(data, bitmap);
        if (photo == null) {
            return null;
        }
        return drawCornerText(photo, context.getString(R.string.app_name), aboveTimeStamp ? 1 : 0);
    }

    private static final Map<String, String> DATE_PATTERNS = new HashMap<>();

    static {
        DATE_PATTERNS.put("preference_stamp_dateformat_yyyymmdd", "yyyy/MM/dd");
        DATE_PATTERNS.put("preference_stamp_dateformat_ddmmyyyy", "dd/MM/yyyy");
        DATE_PATTERNS.put("preference_stamp_dateformat_mmddyyyy", "MM/dd/yyyy");
    }

    /** Draws white, shadowed text right-aligned in the given line from the bottom (0 the last). */
    private static Bitmap drawCornerText(Bitmap photo, String text, int lineFromBottom) {
        if (text.isEmpty()) {
            return photo;
        }
        Bitmap out = photo.isMutable() ? photo : photo.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.RIGHT);
        float size = Math.min(out.getWidth(), out.getHeight()) / 24.0f;
        paint.setTextSize(size);
        paint.setShadowLayer(size / 8.0f, 0, 0, Color.BLACK);
        float margin = size;
        float y = out.getHeight() - margin - lineFromBottom * size * 1.4f;
        new Canvas(out).drawText(text, out.getWidth() - margin, y, paint);
        return out;
    }

    /** Ends the recording: the video callback gets the saved file's path (or null) on the main thread. */
    public void stopRecording() {
        recorder = null;
        VideoRecorder.Recorder video = VideoRecorder.recorder;
        if (VideoRecorder.recording && video != null) {
            VideoRecorder.recording = false;
            final PhotoNames.ResultCallback callback = videoCallback;
            video.finish(new PhotoNames.ResultCallback() {
                @Override
                public void onResult(final String path) {
                    renderQueue.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(path);
                            }
                        }
                    });
                }
            });
        }
    }

    public void release() {
        ready = false;
        renderQueue.removeCallbacksAndMessages(null);
    }

    /** Runs the task after the given number of drawn frames; the stand-in draws none, so it queues it. */
    public void runAfterFrames(int frames, Runnable task, Object tag) {
        renderQueue.post(task);
    }
}
