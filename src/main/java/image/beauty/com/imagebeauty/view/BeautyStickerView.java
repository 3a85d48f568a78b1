package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import beauty.face.core.detect.model.FacePoint;
import facebeauty.module.core.main.makeup.BlushObject;
import facebeauty.module.core.main.makeup.EyeObject;
import facebeauty.module.core.main.sticker.model.Sticker;
import image.beauty.com.imagebeauty.view.sticker.StickerView;

import java.util.ArrayList;

/**
 * The beauty screen's decor view: the photo, fitted into the view, under its stickers. In the
 * make-up modes (4 eyelash, 5 eyeshadow, 6 eyeliner, 7 eyebrow, 8 blush) a sticker goes on the
 * areas that the face points give, one copy a side.
 */
public class BeautyStickerView extends StickerView {
    public Bitmap bitmap;
    public int mode;
    public ArrayList<FacePoint> points;
    public EyeObject[] eyeObjs;
    public BlushObject[] blushObjs;
    /** The sticker added last. */
    public Object cachedObject;
    /** How many stickers have been added since the decor tool opened. */
    public int stickerIndex;
    /** Whether the second copy of a make-up sticker (the other side of the face) is mirrored. */
    public boolean needJudgeFlipWhenAddTwice = true;

    public BeautyStickerView(Context context) {
        super(context);
    }

    public BeautyStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedJudgeFlipWhenAddTwice(boolean need) {
        needJudgeFlipWhenAddTwice = need;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPoints(ArrayList<FacePoint> points) {
        this.points = points;
    }

    public void setEyeObjs(EyeObject[] eyeObjs) {
        this.eyeObjs = eyeObjs;
    }

    public void setBlushObjs(BlushObject[] blushObjs) {
        this.blushObjs = blushObjs;
    }

    /** Where the photo stands in the view: fitted in and centred. */
    public RectF imageRect() {
        return fitRect(bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
    }

    public static RectF fitRect(float width, float height, float viewWidth, float viewHeight) {
        float scale = Math.min(viewWidth / width, viewHeight / height);
        float left = (viewWidth - width * scale) / 2f;
        float top = (viewHeight - height * scale) / 2f;
        return new RectF(left, top, left + width * scale, top + height * scale);
    }

    /** A decor sticker from list item position, at half the photo's size in its middle. */
    public void addDecorSticker(Sticker sticker, int position) {
        sticker.position = position;
        RectF area = imageRect();
        area.inset(area.width() / 4f, area.height() / 4f);
        place(sticker, area);
        add(sticker);
    }

    /**
     * A make-up sticker from list item position, on up to copies face areas of the mode; gravity 1
     * centres it on the photo when the face gives no area.
     */
    public void addSticker(Sticker sticker, int gravity, int position, int copies) {
        sticker.position = position;
        RectF[] areas = faceAreas();
        if (areas.length == 0) {
            addDecorSticker(sticker, position);
            return;
        }
        for (int i = 0; i < Math.min(copies, areas.length); i++) {
            Sticker side = i == 0 ? sticker : sticker.copy();
            place(side, areas[i]);
            side.flipped = i % 2 == 1 && needJudgeFlipWhenAddTwice;
            add(side);
        }
    }

    public RectF[] faceAreas() {
        ArrayList<RectF> areas = new ArrayList<>();
        if (mode == 8 && blushObjs != null) {
            for (BlushObject blush : blushObjs) {
                areas.add(blush.area);
            }
        } else if (mode >= 4 && mode <= 7 && eyeObjs != null) {
            for (EyeObject eye : eyeObjs) {
                areas.add(eye.area);
            }
        }
        return areas.toArray(new RectF[0]);
    }

    /** Fits the sticker into the area, keeping its shape, centred. */
    public static void place(Sticker sticker, RectF area) {
        RectF fitted = fitRect(sticker.getWidth(), sticker.getHeight(), area.width(), area.height());
        sticker.matrix.setRectToRect(new RectF(0, 0, sticker.getWidth(), sticker.getHeight()), fitted, Matrix.ScaleToFit.FILL);
        sticker.matrix.postTranslate(area.left, area.top);
    }

    public void add(Sticker sticker) {
        cachedObject = sticker;
        stickerIndex++;
        addPlacedSticker(sticker);
    }

    /** The photo at its own size with the stickers drawn on it. */
    public Bitmap createBitmap() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        RectF shown = imageRect();
        Canvas canvas = new Canvas(result);
        canvas.scale(bitmap.getWidth() / shown.width(), bitmap.getHeight() / shown.height());
        canvas.translate(-shown.left, -shown.top);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, imageRect(), null);
        }
        super.onDraw(canvas);
    }
}
