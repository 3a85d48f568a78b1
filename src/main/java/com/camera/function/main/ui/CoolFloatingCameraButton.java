/*
 * Each touch is measured from its down event: the pointer's screen position and the button's
 * position at that moment are stored, and each move places the button at that start point plus the
 * pointer's travel. An up event counts as a click only if the travel never passed the touch slop.
 * The saved place is read once, in the constructor. Only the x key is checked there, and y falls
 * back to 0 if it is absent.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A shutter button that floats over the preview: a finger drags it, a tap reports a click. The
 * camera saves its place (float_button_position_x/_y) when it closes; the button takes it back.
 */
public class CoolFloatingCameraButton extends ImageView {

    public interface OnFloatingCBClickListener {
        void onClick(View view);
    }

    public OnFloatingCBClickListener clickListener;
    /**
     * Raw screen coordinates are used because the view moves under the finger, so coordinates
     * relative to the view would shift during a drag; every move is measured from these down
     * values, not from the previous move.
     */
    public float downRawX, downRawY, downX, downY;
    /**
     * Once set, this stays true until the next down event, so an up after a drag never reports a
     * click.
     */
    public boolean dragging;

    public CoolFloatingCameraButton(Context context) {
        this(context, null);
    }

    public CoolFloatingCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.contains("float_button_position_x")) {
            setX(prefs.getFloat("float_button_position_x", 0f));
            setY(prefs.getFloat("float_button_position_y", 0f));
        }
    }

    public void setOnFloatingCBClickListener(OnFloatingCBClickListener listener) {
        clickListener = listener;
    }

    public float getFloatButtonPositionX() {
        return getX();
    }

    public float getFloatButtonPositionY() {
        return getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                // Returning true claims the gesture, so the move and up events reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // The slop is compared with the sum of both distances. With a slop of 8, a dx of 5
                // and a dy of 6 give 11 and start a drag.
                if (Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) getParent();
                    // This clamps the button inside its parent. For example, in a parent 1080
                    // wide, a button 200 wide keeps x between 0 and 880. If the parent is narrower
                    // than the button, x becomes 0.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), downX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), downY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && clickListener != null) {
                    clickListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
