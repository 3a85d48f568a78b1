package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import app.camera.gesture.CameraPreviewHost;

/**
 * The view over the GL preview on which the preview host draws its overlays (focus ring, guides,
 * grid, timers, face boxes). It keeps the preview's aspect ratio as GLRootView does, and while the
 * host is not paused redrawTask redraws it ten times a second.
 */
public class CoolCanvasView extends View {
    public final CameraPreviewHost host;
    public double aspectRatio;
    public int ratioWidth;
    public int ratioHeight;

    public final Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            removeCallbacks(this);
            if (!host.isPaused()) {
                postDelayed(this, 100);
            }
        }
    };

    public CoolCanvasView(Context context, CameraPreviewHost host) {
        super(context);
        this.host = host;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(width, (int) (width / aspectRatio));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        host.drawOverlay(canvas);
    }
}
