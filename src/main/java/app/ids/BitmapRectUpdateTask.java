/*
 * Runnable that sizes both spiral layer views to the main image's bitmap bounds, then gives each
 * view its own bitmap and redraws it. When there are no bounds it falls back to a screen-sized
 * crop area. It reaches everything through the activity held by the segment task.
 */
package app.ids;

import android.graphics.RectF;

import com.garromex.SpiralActivity;

import app.camera.listeners.BitmapUtils;
import app.ui.common.util.DensityUtil;

public class BitmapRectUpdateTask implements Runnable {
    public final SpiralActivity.SegmentTask owner;


    public BitmapRectUpdateTask(SpiralActivity.SegmentTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.cropRect = owner.activity.mainBackImage.getBitmapRect();
        if (owner.activity.cropRect == null) {
            owner.activity.cropMode = true;
            // With no bitmap bounds, crop mode is turned on and the area spans the screen width
            // and the screen height minus 234 dp.
            owner.activity.cropRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtil.dpToPx(234.0F));
        } else {
            owner.activity.cropMode = false;
        }
        // Both views get the same rect, so the back and front layers line up.
        owner.activity.backView.setImageRect(owner.activity.cropRect);
        owner.activity.backView.setSpiralBitmap(owner.activity.backBitmap);
        owner.activity.backView.refresh();

        owner.activity.foregroundView.setImageRect(owner.activity.cropRect);
        owner.activity.foregroundView.setSpiralBitmap(owner.activity.frontBitmap);
        owner.activity.foregroundView.refresh();
    }
}
