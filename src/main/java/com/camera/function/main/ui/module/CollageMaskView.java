package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Shades the preview outside the part that one shot of the collage layout keeps (the crops of
 * CollageController.setCollageMode's flags: 1 and 4 a full-height strip half or a third of the
 * height wide, 2 and 5 a full-width strip half or a third of the width high, 3 and 6 a centred
 * square). Flag 0 shades nothing.
 */
public class CollageMaskView extends View {
    public int collageFlag;
    public final Paint shadePaint = new Paint();
    public final Rect keptArea = new Rect();

    public CollageMaskView(Context context) {
        super(context);
        shadePaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public void setCollageFlag(int flag) {
        collageFlag = flag;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side;
        switch (collageFlag) {
            case 1:
            case 4:
                side = height / (collageFlag == 1 ? 2 : 3);
                keptArea.set((width - side) / 2, 0, (width + side) / 2, height);
                break;
            case 2:
            case 5:
                side = width / (collageFlag == 2 ? 2 : 3);
                keptArea.set(0, (height - side) / 2, width, (height + side) / 2);
                break;
            case 3:
            case 6:
                keptArea.set(0, (height - width) / 2, width, (height + width) / 2);
                break;
            default:
                return;
        }
        canvas.drawRect(0, 0, width, keptArea.top, shadePaint);
        canvas.drawRect(0, keptArea.bottom, width, height, shadePaint);
        canvas.drawRect(0, keptArea.top, keptArea.left, keptArea.bottom, shadePaint);
        canvas.drawRect(keptArea.right, keptArea.top, width, keptArea.bottom, shadePaint);
    }
}
