/*
 * Draws stickers over a FrameLayout's children and edits them by touch. dispatchDraw paints the
 * children first, then each sticker in list order, then the current sticker's border and corner
 * icons. On ACTION_DOWN, onTouchEvent gives the gesture either to an icon under the finger, whose
 * iconEvent then gets the down, move and up events, or to the sticker Sticker.topAt finds there,
 * which becomes current. Later moves drag that sticker with one finger, or scale and turn it about
 * the fingers' midpoint with two. Each sticker's matrix holds its whole placement. Stickers added
 * before layout wait in unplaced until onSizeChanged gives the view a size.
 */
package com.bramerel.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the stickers of the cut-out screen over the background. One sticker is current: it gets
 * the border and the corner icons; dragging moves it, two fingers scale and turn it.
 */
public class StickerView extends FrameLayout {
    /**
     * Drawing order: later stickers are drawn over earlier ones.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * One set of icons, which refreshIcons moves to whichever sticker is current.
     */
    public final List<StickerIcon> icons = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker that gestures, the border, the icons and replace act on; null when there is
     * none.
     */
    public Sticker currentSticker;
    /** Stickers added before the view had its size, with their position, placed in onSizeChanged. */
    public final Map<Sticker, Integer> unplaced = new HashMap<>();
    /**
     * Set on ACTION_DOWN when the finger lands on an icon and cleared on ACTION_UP; while it is
     * set, moves go to the icon, not the sticker.
     */
    public StickerIcon currentIcon;
    public StickerListener onStickerOperationListener;
    public boolean showBorder;
    public boolean showIcons;
    public int shapeItemSelectPosition;
    /**
     * Last one-finger position, so each move translates only by the step since the previous event.
     */
    public final PointF lastPoint = new PointF();
    /**
     * startDistance and startAngle hold the finger distance and angle at the last two-finger
     * event, and each move applies only the change since then. A startDistance of 0 means no pinch
     * is in progress.
     */
    public float startDistance;
    public float startAngle;

    /** Told about changes to the stickers; every method may be left out. */
    public interface StickerListener {
        default void onStickerClicked(Sticker sticker) {
        }

        default void onStickerDeleted(Sticker sticker) {
        }

        default void onStickerFlipped(Sticker sticker) {
        }

        default void onStickerCrop(Sticker sticker) {
        }
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag that FrameLayout sets by default, so the view's own
        // drawing is not skipped.
        setWillNotDraw(false);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(3f);
    }

    /**
     * Adds a sticker, fitted into the view and centred. position 1 fits it to the whole view;
     * any other position fits it to half the view. Before the view's first layout it is placed
     * once the view has its size (onSizeChanged).
     */
    public void addSticker(Sticker sticker, int position) {
        // Before layout the width is 0, so fitting now would give scale 0; the sticker waits in
        // unplaced instead.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker, position);
        } else {
            unplaced.put(sticker, position);
        }
        // In both cases the new sticker goes on top and becomes current.
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void place(Sticker sticker, int position) {
        float width = getWidth(), height = getHeight();
        // For a 1000x500 view and a 200x200 sticker at position 0, part 0.5 gives scale
        // min(500/200, 250/200) = 1.25, and the 250x250 result is moved to (375, 125).
        float part = position == 1 ? 1f : 0.5f;
        float scale = Math.min(width * part / sticker.getWidth(), height * part / sticker.getHeight());
        // Reset first, so any earlier placement is dropped rather than stacked.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2f, (height - sticker.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            // Each waiting sticker is fitted with its saved position. The map is then emptied so
            // later size changes leave those stickers where they are.
            for (Map.Entry<Sticker, Integer> entry : unplaced.entrySet()) {
                place(entry.getKey(), entry.getValue());
            }
            unplaced.clear();
        }
    }

    /** Puts a new sticker in the current one's place, keeping its position and mirroring. */
    public boolean replace(Sticker sticker) {
        if (currentSticker == null) {
            return false;
        }
        // The new sticker takes the old matrix pre-scaled by the width ratio, so it shows at the
        // old on-screen width; an old width of 200 and a new width of 100 give ratio 2.
        float ratio = (float) currentSticker.getWidth() / sticker.getWidth();
        sticker.matrix.set(currentSticker.matrix);
        sticker.matrix.preScale(ratio, ratio);
        // Both centres are mapped to the screen, and the new sticker is shifted by their
        // difference, so its centre lands on the old one even when the heights differ.
        float[] oldCenter = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
        currentSticker.matrix.mapPoints(oldCenter);
        float[] newCenter = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(newCenter);
        sticker.matrix.postTranslate(oldCenter[0] - newCenter[0], oldCenter[1] - newCenter[1]);
        sticker.flipped = currentSticker.flipped;
        // The list slot is kept, so the drawing order does not change.
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) {
            Sticker removed = currentSticker;
            stickers.remove(removed);
            // The last sticker in the list, the one drawn on top, becomes current.
            currentSticker = stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(removed);
            }
            invalidate();
        }
    }

    public void flipCurrentSticker() {
        if (currentSticker != null) {
            currentSticker.flipped = !currentSticker.flipped;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerFlipped(currentSticker);
            }
            invalidate();
        }
    }

    /** Scales and turns the current sticker about its centre so that its corner follows (x, y). */
    public void zoomAndRotateCurrentSticker(float x, float y) {
        if (currentSticker == null) {
            return;
        }
        currentSticker.zoomAndRotate(x, y, 3);
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public boolean getIsShowBorder() {
        return showBorder;
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
        invalidate();
    }

    public void setIcons(List<StickerIcon> list) {
        icons.clear();
        // The icon references are copied into this list, so later changes to the caller's list do
        // not affect it.
        icons.addAll(list);
    }

    /** Places the icons on the current sticker's corners. */
    public void refreshIcons() {
        if (currentSticker == null) {
            return;
        }
        float[] corners = currentSticker.getMappedCorners();
        for (StickerIcon icon : icons) {
            // The corners array is read as x, y pairs, so icon position 2 reads entries 4 and 5.
            icon.x = corners[icon.position * 2];
            icon.y = corners[icon.position * 2 + 1];
        }
        invalidate();
    }

    public void setShapeItemSelectPosition(int position) {
        shapeItemSelectPosition = position;
    }

    public int getShapeItemSelectPosition() {
        return shapeItemSelectPosition;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && showBorder) {
            currentSticker.drawBorder(canvas, borderPaint);
        }
        if (currentSticker != null && showIcons) {
            // The icons are placed again on every frame so they follow the sticker after it moves.
            refreshIcons();
            for (StickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = null;
                if (showIcons && currentSticker != null) {
                    // The icons are placed before hit testing so the test uses the current
                    // corners; when several icons contain the point, the last one in the list
                    // wins.
                    refreshIcons();
                    for (StickerIcon icon : icons) {
                        if (icon.contains(event.getX(), event.getY())) {
                            currentIcon = icon;
                        }
                    }
                }
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionDown(this, event);
                    }
                } else {
                    Sticker touched = Sticker.topAt(stickers, event.getX(), event.getY());
                    if (touched == null) {
                        // Returning false on a miss leaves ACTION_DOWN unconsumed, so the
                        // gesture's later events are not delivered to this view.
                        return false;
                    }
                    currentSticker = touched;
                    setShowBorder(true);
                    setShowIcons(true);
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerClicked(touched);
                    }
                }
                // Recorded for icon and sticker touches alike, so the first move step is measured
                // from here.
                lastPoint.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger leaves the start values as
                // they are.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (currentSticker != null && event.getPointerCount() == 2 && startDistance > 0) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float newDistance = distance(event);
                    float newAngle = angle(event);
                    // Scale and turn are the change since the last event, about the current
                    // midpoint: fingers going from 100 to 150 apart scale by 1.5. Updating the
                    // start values below keeps the next step relative.
                    currentSticker.matrix.postScale(newDistance / startDistance, newDistance / startDistance, midX, midY);
                    currentSticker.matrix.postRotate(newAngle - startAngle, midX, midY);
                    startDistance = newDistance;
                    startAngle = newAngle;
                } else if (currentSticker != null) {
                    currentSticker.matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    lastPoint.set(event.getX(), event.getY());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting finger is still counted here, so 2 means one finger stays down.
                // lastPoint moves to that finger so the drag resumes without a jump.
                if (event.getPointerCount() == 2) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastPoint.set(event.getX(keep), event.getY(keep));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                // Clearing startDistance ends any pinch, so a later one-finger move drags instead.
                startDistance = 0;
                return true;
            default:
                return true;
        }
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        // Angle in degrees, -180..180, of the line from the second finger to the first.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
