package com.telvivo.photolib.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.collage.layout.PuzzlePiece;
import app.puzzle.layout.PuzzleLayout;

/**
 * Draws the photos of a collage in the areas of its layout, with a border of borderSize pixels
 * between and around them, corners rounded by cornerRadius, on the background colour.
 */
public class PuzzleView extends View {
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public final List<PuzzlePiece> pieces = new ArrayList<>();
    public PuzzleLayout puzzleLayout;
    public int borderSize;
    public float cornerRadius;
    public int pieceBackgroundColor = Color.WHITE;
    /** The blur radius of the shadow that each photo casts on the border; 0 for none. */
    public int shadowBlurRadius;
    /** Set while the doodle page is open: a finger draws instead of touching the photos. */
    public boolean isDoodle;
    /** A picture drawn as the border in place of the colour; none is set here. */
    public Bitmap borderBitmap;
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmaps(List<Bitmap> photos) {
        bitmaps.clear();
        bitmaps.addAll(photos);
        if (puzzleLayout != null) {
            setPuzzleLayout(puzzleLayout);
        }
    }

    /** Gives each area of the layout a photo, in order; photos are used again when areas outnumber them. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        layout.layout();
        pieces.clear();
        for (int i = 0; i < layout.pieces.size() && !bitmaps.isEmpty(); i++) {
            pieces.add(new PuzzlePiece(bitmaps.get(i % bitmaps.size())));
        }
        placePieces(getWidth(), getHeight());
        invalidate();
    }

    public void resetPiece(PuzzlePiece piece) {
        piece.reset();
        invalidate();
    }

    public void setBorderSize(int size) {
        borderSize = size;
        placePieces(getWidth(), getHeight());
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setCircularSize(int radius) {
        setCornerRadius(radius);
    }

    public void setShadowBlurRadius(int radius) {
        shadowBlurRadius = radius;
        invalidate();
    }

    public void setIsDoodle(boolean doodle) {
        isDoodle = doodle;
    }

    public Bitmap getBorderBitmap() {
        return borderBitmap;
    }

    public void setPieceBackgroundColor(int color) {
        pieceBackgroundColor = color;
        invalidate();
    }

    /** Puts each piece in its layout area on a view of this size, inset by half the border. */
    public void placePieces(int width, int height) {
        if (puzzleLayout == null) {
            return;
        }
        float half = borderSize / 2f;
        float innerWidth = width - borderSize;
        float innerHeight = height - borderSize;
        for (int i = 0; i < pieces.size(); i++) {
            RectF area = puzzleLayout.pieces.get(i);
            pieces.get(i).rect.set(half + area.left * innerWidth + half, half + area.top * innerHeight + half,
                    half + area.right * innerWidth - half, half + area.bottom * innerHeight - half);
            pieces.get(i).reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePieces(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(pieceBackgroundColor);
        Path clip = new Path();
        if (shadowBlurRadius > 0) {
            shadowPaint.setColor(0x99000000);
            shadowPaint.setMaskFilter(new BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.OUTER));
            for (PuzzlePiece piece : pieces) {
                canvas.drawRoundRect(piece.rect, cornerRadius, cornerRadius, shadowPaint);
            }
        }
        for (PuzzlePiece piece : pieces) {
            canvas.save();
            clip.reset();
            clip.addRoundRect(piece.rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
            canvas.drawBitmap(piece.bitmap, piece.matrix, paint);
            canvas.restore();
        }
    }

    /** The collage as a picture of the view's size (width by height when the view has no size yet). */
    public Bitmap createBitmap(int width, int height) {
        int oldWidth = getWidth();
        int oldHeight = getHeight();
        if (oldWidth > 0 && oldHeight > 0) {
            width = oldWidth;
            height = oldHeight;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        placePieces(width, height);
        draw(new Canvas(result));
        placePieces(oldWidth, oldHeight);
        return result;
    }
}
