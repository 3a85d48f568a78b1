/*
 * Keeps an ordered list of stickers and one handled sticker, and turns touches into changes to
 * that sticker's matrix. A touch-down first tests the icons at the handled sticker's corners, then
 * the stickers, and records what the gesture drives. Moves go either to that icon's event or to
 * the sticker as a translation, and lifting the finger tells the listener. Icon events receive
 * this view, through which they can call the remove, stretch and zoom operations on the handled
 * sticker.
 */
package image.beauty.com.imagebeauty.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import facebeauty.module.core.main.sticker.model.Sticker;
import facebeauty.module.core.main.sticker.model.StickerIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the beauty screen's stickers. One sticker is handled at a time: it gets the border and
 * the corner icons; a finger drags it, the icons delete, stretch, scale and turn it.
 */
public class StickerView extends View {
    /**
     * Stickers are drawn in list order, so a later sticker is painted over earlier ones.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerIcon> icons = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drags, icon events and the border all apply to this sticker; it is null when no sticker is
     * handled.
     */
    public Sticker handlingSticker;
    /**
     * Holds the handled sticker from before the latest change; it is set when a sticker is added
     * or a touch picks another one.
     */
    public Sticker lastHandlingSticker;
    /**
     * Holds the icon hit by the current gesture's touch-down, or null when the finger is on a
     * sticker body; moves are routed by it.
     */
    public StickerIcon currentIcon;
    /**
     * When this is false, the border and icons are neither drawn nor hit-tested, so every
     * touch-down goes to the stickers.
     */
    public boolean showBorder;
    public OnStickerOperationListener onStickerOperationListener;
    /**
     * Holds the finger position of the previous event; a drag moves the sticker by the difference
     * from it.
     */
    public final PointF lastPoint = new PointF();

    /** Told when a sticker is deleted and when a finger leaves one. */
    public interface OnStickerOperationListener {
        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerTouchFinished(@NonNull Sticker sticker);
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
    }

    public void setIcons(List<StickerIcon> list) {
        // The view keeps its own list, so later changes to the caller's list do not reach it.
        icons.clear();
        icons.addAll(list);
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public List<Sticker> getStickers() {
        // This is the live list, so changing it changes what is drawn and hit-tested.
        return stickers;
    }

    /** Adds a sticker where its matrix places it and makes it the handled one. */
    public void addPlacedSticker(Sticker sticker) {
        // The sticker is appended last, so it is drawn on top, and its matrix is used as it is.
        stickers.add(sticker);
        lastHandlingSticker = handlingSticker;
        handlingSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            Sticker removed = handlingSticker;
            stickers.remove(removed);
            // The sticker now last in the list becomes the handled one: deleting B from [A, B, C]
            // hands handling to C, and an empty list leaves null.
            handlingSticker = stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(removed);
            }
            invalidate();
        }
    }

    /** Scales and turns the handled sticker about its centre so that its right-top corner follows (x, y). */
    public void zoomAndRotateCurrentSticker(float x, float y) {
        if (handlingSticker != null) {
            handlingSticker.zoomAndRotate(x, y, 1);
            invalidate();
        }
    }

    /** Stretches the handled sticker along its width (or height) so that its edge follows (x, y). */
    public void stretchCurrentSticker(float x, float y, boolean horizontal) {
        if (handlingSticker == null) {
            return;
        }
        float[] local = handlingSticker.toLocal(x, y);
        float half = (horizontal ? handlingSticker.getWidth() : handlingSticker.getHeight()) / 2f;
        if (local == null || half == 0) {
            return;
        }
        // The scale is the finger's distance from the centre along the axis, divided by half the
        // size: width 100 and local x 90 give abs(90 - 50) / 50 = 0.8. The absolute value keeps a
        // finger past the centre from mirroring the sticker, and the 0.1 floor keeps it from
        // collapsing.
        float scale = Math.max(0.1f, Math.abs((horizontal ? local[0] : local[1]) - half) / half);
        // preScale works in the sticker's own axes about its unscaled centre, so a turned sticker
        // stretches along its own side.
        handlingSticker.matrix.preScale(horizontal ? scale : 1f, horizontal ? 1f : scale,
                handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && showBorder) {
            handlingSticker.drawBorder(canvas, borderPaint);
            float[] c = handlingSticker.getMappedCorners();
            for (StickerIcon icon : icons) {
                // An icon's gravity g picks entries 2g and 2g + 1 of the mapped corners, so g must
                // be below half the array's length. Icon positions are set only here, so touches
                // are tested against the last drawn frame.
                icon.x = c[icon.gravity * 2];
                icon.y = c[icon.gravity * 2 + 1];
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = null;
                if (handlingSticker != null && showBorder) {
                    // The loop does not break, so when icons overlap, the last one in the list
                    // wins.
                    for (StickerIcon icon : icons) {
                        if (icon.contains(event.getX(), event.getY())) {
                            currentIcon = icon;
                        }
                    }
                }
                if (currentIcon == null) {
                    Sticker touched = Sticker.topAt(stickers, event.getX(), event.getY());
                    // Returning false on a miss means the framework sends no further events for
                    // this gesture, and the handled sticker stays as it was.
                    if (touched == null) {
                        return false;
                    }
                    // Picking another sticker changes only which one is handled; the list order,
                    // and so which sticker is on top, stays.
                    if (touched != handlingSticker) {
                        lastHandlingSticker = handlingSticker;
                        handlingSticker = touched;
                    }
                }
                lastPoint.set(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (handlingSticker != null) {
                    // postTranslate moves in view coordinates: a finger going from (100, 100) to
                    // (110, 95) shifts the sticker 10 right and 5 up.
                    handlingSticker.matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    handlingSticker.touched = true;
                    lastPoint.set(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                // This is sent on every lift, including after an icon gesture or a tap without
                // movement; if an icon removed the last sticker, nothing is reported.
                if (handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchFinished(handlingSticker);
                }
                return true;
            default:
                // Other actions, cancel among them, are consumed without clearing currentIcon; the
                // next touch-down clears it.
                return true;
        }
    }
}
