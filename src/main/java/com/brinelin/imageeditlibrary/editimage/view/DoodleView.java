/*
 * Collects finger strokes into one path drawn in red on this layer; touches arrive directly or
 * from another view given to setPaintGestureView. When a stroke lifts, the commit button is shown
 * and doodleListener is told, each only if it is set. setIsNeedToShowOriginal hides the strokes
 * without clearing them, so they return when the flag is cleared.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** The doodle tool's paint layer: a finger draws strokes; they are hidden while the original is compared. */
public class DoodleView extends LayerView {
    /**
     * One path holds every stroke; each down starts a new sub-path instead of clearing the earlier
     * ones.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showOriginal;
    /** Told when a stroke ends. */
    public DoodleListener doodleListener;
    /** The commit button, shown once something is drawn. */
    public ImageView btnCommit;

    public interface DoodleListener {
        void showDoodleLayer();
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10f);
    }

    public void setIsNeedToShowOriginal(boolean show) {
        showOriginal = show;
        invalidate();
    }

    public void setBtnCommit(ImageView button) {
        btnCommit = button;
    }

    /** The view whose touches draw on this layer. */
    public void setPaintGestureView(View view) {
        // Sends the other view's touches to this view's onTouchEvent; its true result keeps the
        // rest of each gesture coming to that view.
        view.setOnTouchListener((v, event) -> onTouchEvent(event));
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showOriginal) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down starts a sub-path; every other action, up and cancel included, adds a line
        // to the touch point.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (btnCommit != null) {
                btnCommit.setVisibility(VISIBLE);
            }
            if (doodleListener != null) {
                doodleListener.showDoodleLayer();
            }
        }
        // Returns true so the move and up events of the same gesture are delivered here.
        return true;
    }
}
