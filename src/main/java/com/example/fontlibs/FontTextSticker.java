package com.example.fontlibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of text placed on the photo. A tap on the text selects it (and, when it is already
 * selected, opens it for editing); a drag moves it; the corner mark deletes it.
 */
public class FontTextSticker extends View {
    public interface OperationListener {
        void onEdit(FontTextSticker sticker);

        void onBringToFront(FontTextSticker sticker);

        void onSelect(FontTextSticker sticker);

        void onDelete(FontTextSticker sticker);
    }

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public float centerX;
    public float centerY;
    public int maxWidth;
    public int maxHeight;
    public boolean inEdit;
    public boolean deleted;
    public long startTime;
    public long endTime;
    public long timeStamp;
    public OperationListener operationListener;
    public float lastX;
    public float lastY;
    public boolean dragging;

    public FontTextSticker(Context context, String text, int centerX, int centerY) {
        super(context);
        this.text = text;
        this.centerX = centerX;
        this.centerY = centerY;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(48f);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public void setFontPathFromAsset(String path) {
        try {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
        } catch (RuntimeException e) {
            textPaint.setTypeface(Typeface.DEFAULT);
        }
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void setEndTime(long time) {
        endTime = time;
    }

    public void setTimeStamp(long time) {
        timeStamp = time;
    }

    /** The text's bounds on the layer, no wider than maxWidth. */
    public RectF getTextBounds() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float width = maxWidth > 0 ? Math.min(bounds.width(), maxWidth) : bounds.width();
        float height = maxHeight > 0 ? Math.min(bounds.height(), maxHeight) : bounds.height();
        return new RectF(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
    }

    /** The delete mark at the frame's top-left corner. */
    public RectF getDeleteBounds() {
        RectF bounds = getTextBounds();
        return new RectF(bounds.left - 40f, bounds.top - 40f, bounds.left, bounds.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = getTextBounds();
        canvas.drawText(text, bounds.left, bounds.bottom, textPaint);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawRect(getDeleteBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && getDeleteBounds().contains(event.getX(), event.getY())) {
                    if (operationListener != null) {
                        operationListener.onDelete(this);
                    }
                    return true;
                }
                if (!getTextBounds().contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = false;
                lastX = event.getX();
                lastY = event.getY();
                if (operationListener != null) {
                    operationListener.onBringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                centerX += event.getX() - lastX;
                centerY += event.getY() - lastY;
                dragging = dragging || event.getX() != lastX || event.getY() != lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && operationListener != null) {
                    if (inEdit) {
                        operationListener.onEdit(this);
                    } else {
                        operationListener.onSelect(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
