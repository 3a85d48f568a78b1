/*
 * Draws one block of styled text centred on (centerX, centerY) over the whole layer, and handles
 * touches on it. Each styling setter stores a field or a paint value and then calls refresh.
 * refresh copies the shared style from textPaint onto strokePaint, rebuilds the shadow, the
 * gradient shader and the background paint, then invalidates. onDraw and the hit tests rebuild a
 * StaticLayout from the current text on every call, through buildLayout and getTextBounds, so the
 * bounds follow the latest text, size and position. Touches report to the OperationListener:
 * delete on the corner mark, bring-to-front on a press, then edit or select on a release unless
 * the press became a drag.
 */
package com.example.fontlibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of text placed on the photo. A tap on the text selects it (and, when it is already
 * selected, opens it for editing); a drag moves it; the corner mark deletes it. The styling panel
 * (FontTextColorFunctionLayout) sets its look: bold, underline, strike, skew, alignment, colours,
 * stroke, shadow, background, spacing, size and the art presets.
 */
public class FontTextSticker extends View {
    /**
     * Callbacks from onTouchEvent, each given this sticker: onDelete from a press on the delete
     * mark, onBringToFront from a press inside the text, and onEdit or onSelect from a release
     * without a drag, chosen by inEdit.
     */
    public interface OperationListener {
        void onEdit(FontTextSticker sticker);

        void onBringToFront(FontTextSticker sticker);

        void onSelect(FontTextSticker sticker);

        void onDelete(FontTextSticker sticker);
    }

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the outline layer under the text; refresh keeps its style fields equal to textPaint's,
     * while its colour and width come from strokeColor and strokeSize.
     */
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public float centerX;
    public float centerY;
    /**
     * maxWidth caps the layout width and maxHeight caps the bounds height; 0 or less means no cap.
     */
    public int maxWidth;
    public int maxHeight;
    /**
     * When true, onDraw adds the frame and the delete mark, a press on the mark deletes, and a tap
     * asks for editing rather than selection.
     */
    public boolean inEdit;
    public boolean deleted;
    public long startTime;
    public long endTime;
    public long timeStamp;
    public OperationListener operationListener;
    /**
     * The last touch point; each ACTION_MOVE adds the change since this point to the centre, so
     * the text follows the finger by the same amount.
     */
    public float lastX;
    public float lastY;
    /**
     * Set once a move changes the point; the release of such a gesture then fires neither onEdit
     * nor onSelect.
     */
    public boolean dragging;
    public boolean isBold;
    public boolean isUnderLine;
    public boolean isStrikeThru;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float strokeSize;
    public int strokeColor;
    public int shadowColor;
    public float shadowRadius;
    public int backgroundColor;
    /**
     * Replaces the background colour's own alpha in refresh, but only while backgroundColor is not
     * 0.
     */
    public int backgroundAlpha = 255;
    /**
     * getLastBackgroundAlpha returns this value rather than backgroundAlpha.
     */
    public int savedBackgroundAlpha = 255;
    /**
     * Passed to StaticLayout as its spacing multiplier: 1 gives normal line height, 1.5 makes each
     * line one and a half times as tall.
     */
    public float lineSpacing = 1f;
    /** The art preset in use (0: none) and its gradient colours (both 0: none). */
    public int artIndex;
    /**
     * When either colour is not 0, refresh shades the text top to bottom with these; if only one
     * is set, the other end is colour 0, which is fully transparent.
     */
    public int gradientStartColor;
    public int gradientEndColor;
    /** The bubble drawn behind the text (0: none). */
    public int bubbleResId;

    /**
     * Starts as white 48 px text with stroke colour 0, so onDraw skips the outline, a 2 px white
     * frame paint, and round stroke joins so thick outlines have rounded corners.
     */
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
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(0);
    }

    /**
     * Typeface.createFromAsset throws a RuntimeException for a missing or unreadable asset;
     * falling back to Typeface.DEFAULT keeps the text drawable.
     */
    public void setFontPathFromAsset(String path) {
        try {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
        } catch (RuntimeException e) {
            textPaint.setTypeface(Typeface.DEFAULT);
        }
        refresh();
    }

    /**
     * Unlike the asset variant, this does not catch a failure from Typeface.createFromFile, so any
     * exception reaches the caller.
     */
    public void setFontPathFromFile(String path) {
        textPaint.setTypeface(Typeface.createFromFile(path));
        refresh();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        refresh();
    }

    /**
     * Only redraws, because the frame and the delete mark depend on inEdit and no paint changes.
     */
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

    /** The text laid out in lines, no wider than maxWidth. */
    public StaticLayout buildLayout(TextPaint paint) {
        float widest = 0;
        for (String line : text.split("\n", -1)) {
            // Every explicit line is measured with textPaint, whatever paint was passed, so the
            // text and stroke layouts get the same width and wrap and align alike.
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // Adds strokeSize so the outline's extra thickness has room; e.g. widest 200.3 with stroke
        // 12.5 gives ceil(212.8) = 213.
        int width = (int) Math.ceil(widest + strokeSize);
        // A positive maxWidth caps the width; StaticLayout then wraps longer lines, so the layout
        // grows taller instead.
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }
        // Math.max keeps the width at least 1 when the text is empty and there is no stroke;
        // spacing add 0 and no font padding leave the height to lineSpacing alone.
        return new StaticLayout(text, paint, Math.max(width, 1), alignment, lineSpacing, 0f, false);
    }

    /** The text's bounds on the layer, no wider than maxWidth nor higher than maxHeight. */
    public RectF getTextBounds() {
        // Centres the layout's size on the centre point; e.g. a layout 300 high with maxHeight 200
        // gives top centerY - 100 and bottom centerY + 100.
        StaticLayout layout = buildLayout(textPaint);
        float width = layout.getWidth();
        float height = maxHeight > 0 ? Math.min(layout.getHeight(), maxHeight) : layout.getHeight();
        return new RectF(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
    }

    /** The delete mark at the frame's top-left corner. */
    public RectF getDeleteBounds() {
        // A 40 by 40 square just outside the text's top-left corner, so it moves with the text;
        // onTouchEvent tests it only while inEdit.
        RectF bounds = getTextBounds();
        return new RectF(bounds.left - 40f, bounds.top - 40f, bounds.left, bounds.top);
    }

    public void setBold(boolean bold) {
        isBold = bold;
        refresh();
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
        refresh();
    }

    public void setStrikeThru(boolean strikeThru) {
        isStrikeThru = strikeThru;
        refresh();
    }

    public float getSkewX() {
        return textPaint.getTextSkewX();
    }

    /**
     * The skew is kept on textPaint itself; refresh copies it to strokePaint.
     */
    public void setSkewX(float skewX) {
        textPaint.setTextSkewX(skewX);
        refresh();
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        refresh();
    }

    /**
     * Only textPaint takes the colour; while an art gradient is set, its shader paints the glyphs
     * instead, until clearArtStyle removes it.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        refresh();
    }

    /**
     * The field is kept beside the paint so onDraw can test for 0 and skip the outline.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(color);
        refresh();
    }

    /**
     * This also widens the layout in buildLayout and the clip in onDraw by the same amount; 0
     * turns the outline off.
     */
    public void setStrokeSize(float size) {
        strokeSize = size;
        strokePaint.setStrokeWidth(size);
        refresh();
    }

    /**
     * The shadow shows only when its colour is not 0 and shadowRadius is above 0, which refresh
     * checks.
     */
    public void setShadowColor(int color) {
        shadowColor = color;
        refresh();
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        refresh();
    }

    /** The colour behind the text (not the view's own background, which spans the whole layer). */
    @Override
    public void setBackgroundColor(int color) {
        // refresh applies backgroundAlpha on top of this colour, and 0 means onDraw draws no
        // rectangle.
        backgroundColor = color;
        refresh();
    }

    public int getLastBackgroundAlpha() {
        return savedBackgroundAlpha;
    }

    /**
     * Only invalidates: onDraw loads the bubble drawable anew each time, and no paint depends on
     * it.
     */
    public void setBubble(int resId) {
        bubbleResId = resId;
        invalidate();
    }

    /**
     * Letter spacing is in ems; refresh copies it to strokePaint.
     */
    public void setCharSpacing(float spacing) {
        textPaint.setLetterSpacing(spacing);
        refresh();
    }

    public void setLineSpacing(float spacing) {
        lineSpacing = spacing;
        refresh();
    }

    /** The size in dp. */
    public void setTextSize(float size) {
        // Converts dp to pixels with the display density; e.g. 20 dp at density 2.75 gives 55 px.
        textPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        refresh();
    }

    /** An art preset: text, stroke and shadow colours and a gradient (0 leaves each out). */
    public void applyArtStyle(int index, int textColor, int strokeColor, int shadowColor, int gradientStart, int gradientEnd) {
        artIndex = index;
        textPaint.setColor(textColor);
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        // A stroke colour with no width yet gets 12.5 px, so the preset's outline shows; a width
        // already set is kept.
        if (strokeColor != 0 && strokeSize == 0) {
            strokeSize = 12.5f;
            strokePaint.setStrokeWidth(strokeSize);
        }
        this.shadowColor = shadowColor;
        // Likewise, a shadow colour with no radius yet gets radius 5.
        if (shadowColor != 0 && shadowRadius == 0) {
            shadowRadius = 5f;
        }
        gradientStartColor = gradientStart;
        gradientEndColor = gradientEnd;
        refresh();
    }

    public void clearArtStyle() {
        // Acts only while a preset is on; it drops just the gradient and leaves the preset's text,
        // stroke and shadow colours in place.
        if (artIndex != 0) {
            artIndex = 0;
            gradientStartColor = gradientEndColor = 0;
            refresh();
        }
    }

    /** Carries the fields over to the paints and redraws. */
    public void refresh() {
        // Copies the shared style so the outline layout matches the text glyph for glyph; copying
        // textPaint's values onto itself changes nothing.
        for (TextPaint paint : new TextPaint[]{textPaint, strokePaint}) {
            paint.setFakeBoldText(isBold);
            paint.setUnderlineText(isUnderLine);
            paint.setStrikeThruText(isStrikeThru);
            paint.setTextSkewX(textPaint.getTextSkewX());
            paint.setTextSize(textPaint.getTextSize());
            paint.setLetterSpacing(textPaint.getLetterSpacing());
            paint.setTypeface(textPaint.getTypeface());
        }
        // Offsets of 0 centre the shadow around the glyphs; only textPaint carries it, not the
        // outline.
        if (shadowColor != 0 && shadowRadius > 0) {
            textPaint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        // Cleared first so that setting both gradient colours back to 0 also removes the old
        // shader.
        textPaint.setShader(null);
        if (gradientStartColor != 0 || gradientEndColor != 0) {
            // The gradient runs from 0 to the layout height in layout coordinates, which line up
            // because onDraw translates to the bounds' top-left before drawing.
            textPaint.setShader(new LinearGradient(0, 0, 0, buildLayout(textPaint).getHeight(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        }
        backgroundPaint.setColor(backgroundColor);
        // setColor also sets the alpha from the colour, so backgroundAlpha is applied after it;
        // e.g. 0xFF000000 with alpha 128 draws half-transparent black.
        if (backgroundColor != 0) {
            backgroundPaint.setAlpha(backgroundAlpha);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers go back to front: background rectangle, bubble, outline, text, then the frame and
        // delete mark on top.
        RectF bounds = getTextBounds();
        if (backgroundColor != 0) {
            canvas.drawRect(bounds, backgroundPaint);
        }
        if (bubbleResId != 0) {
            // The bubble is fetched on each draw and stretched to the bounds plus 20 px on every
            // side.
            Drawable bubble = getContext().getDrawable(bubbleResId);
            bubble.setBounds((int) bounds.left - 20, (int) bounds.top - 20, (int) bounds.right + 20, (int) bounds.bottom + 20);
            bubble.draw(canvas);
        }
        canvas.save();
        // The clip reaches strokeSize past each side so the outline beyond the layout edge still
        // shows; the translate then puts the layout's origin at the bounds' top-left.
        canvas.clipRect(bounds.left - strokeSize, bounds.top - strokeSize, bounds.right + strokeSize, bounds.bottom + strokeSize);
        canvas.translate(bounds.left, bounds.top);
        // The outline is drawn first so the filled text covers its inner half.
        if (strokeSize > 0 && strokeColor != 0) {
            buildLayout(strokePaint).draw(canvas);
        }
        buildLayout(textPaint).draw(canvas);
        canvas.restore();
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawRect(getDeleteBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tested before the text bounds because the mark lies outside them; the press is
                // consumed and nothing else follows.
                if (inEdit && getDeleteBounds().contains(event.getX(), event.getY())) {
                    if (operationListener != null) {
                        operationListener.onDelete(this);
                    }
                    return true;
                }
                // Returning false for presses outside the text lets the parent offer the touch to
                // other views beneath.
                if (!getTextBounds().contains(event.getX(), event.getY())) {
                    return false;
                }
                // Each press starts a new gesture with no drag yet, and the press point becomes
                // the reference for the first move.
                dragging = false;
                lastX = event.getX();
                lastY = event.getY();
                if (operationListener != null) {
                    operationListener.onBringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last point; e.g. going from (100,100) to (110,95)
                // shifts the centre by 10 and -5.
                centerX += event.getX() - lastX;
                centerY += event.getY() - lastY;
                // Any move that changes a coordinate marks the gesture as a drag, and it stays one
                // until the next press.
                dragging = dragging || event.getX() != lastX || event.getY() != lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap without a drag: an already selected sticker asks to be edited, any other
                // asks to be selected.
                if (!dragging && operationListener != null) {
                    if (inEdit) {
                        operationListener.onEdit(this);
                    } else {
                        operationListener.onSelect(this);
                    }
                }
                return true;
            // Other actions, such as cancel, are consumed with no effect.
            default:
                return true;
        }
    }
}
