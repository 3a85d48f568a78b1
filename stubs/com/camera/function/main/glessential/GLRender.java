package com.camera.function.main.glessential;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.camera.effect.download.resource.EffectResource;
import com.camera.function.main.filter.helper.FilterType;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.camera.capture.PhotoNames;
import com.camera.core.effect.orientation.OrientationTracker;
import shared.camera.base.kit.render.effect.gl.group.EffectGroup;

/**
 * Stand-in for the camera's GL renderer (the preview, filter, beauty and effect drawing, capture
 * read-back and video recording on the GL thread). It is not rebuilt: it clears each frame, keeps
 * the settings that callers give it, runs queued tasks on the main thread, and captures, saves and
 * records nothing (captureBitmap gives null, savePhoto writes no file, no video result comes back).
 */
public class GLRender implements GLSurfaceView.Renderer {

    /** Gets the renderer's capture and refresh events (RenderEventListenerImpl). */
    public interface RenderCallback {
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
    public int surfaceWidth;
    public int surfaceHeight;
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

    public void refreshPreview() {
    }

    public void requestRedraw() {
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

    /** No frame is read back: null. */
    public Bitmap captureBitmap() {
        return null;
    }

    public Bitmap processBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /** Writes no file; only the scan target is kept. */
    public void savePhoto(byte[] data, Bitmap bitmap, File file) {
        if (file != null) {
            scanTarget = file.getAbsolutePath();
        }
    }

    public void stopRecording() {
        recorder = null;
    }

    public void release() {
        ready = false;
        renderQueue.removeCallbacksAndMessages(null);
    }
}
