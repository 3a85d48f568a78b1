/*
 * Applies a chosen shade item to the blur photo screen. A click stores the position on the adapter
 * and redraws the list. If the adapter has an item listener, that listener is cast to
 * BlurPhotoClickCallback to reach the activity. The activity's BlurView then gets the new shade
 * bitmap, offset and size, loses its cached bitmap, and is laid out again and redrawn.
 */
package app.splash.listener;

import android.graphics.BitmapFactory;
import android.view.View;

import b.a.a.b.g.SplashBlurHelper;

import com.color.splash.colorsplash.activity.BlurPhotoActivity;
import com.color.splash.colorsplash.adapter.BlurItemAdapter;
import com.color.splash.colorsplash.view.BlurView;
import app.promo.ui.ImageUtils;
import app.splash.resource.EffectResources;

public class BlurItemClickListener implements View.OnClickListener {

    public final int position;
    public final BlurItemAdapter adapter;

    public BlurItemClickListener(final BlurItemAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.itemSelectListener != null) {
            BlurPhotoActivity.BlurPhotoClickCallback callback =
                    (BlurPhotoActivity.BlurPhotoClickCallback) adapter.itemSelectListener;
            // items past the third one are flagged on the activity
            callback.activity.proItemSelected = position > 2;
            SplashBlurHelper.scrollToItem(callback.activity.selectionTarget, position);
            BlurView blurView = callback.activity.blurView;
            if (blurView.shadeBitmap != null) {
                blurView.shadeBitmap.recycle();
            }
            // position indexes shadeIds and frameOffsets, which hold 16 entries each, so it must
            // be 0 to 15; for example, position 1 decodes shade_2 and sets shadeOffset to 15.
            blurView.shadeBitmap = BitmapFactory.decodeResource(
                    blurView.getResources(), EffectResources.shadeIds[position]);
            blurView.shadeOffset = EffectResources.frameOffsets[position];
            // The alpha mask is rebuilt only if one already existed, so a view that never had one
            // still has none.
            if (blurView.shadeAlpha != null) {
                blurView.shadeAlpha = blurView.shadeBitmap.extractAlpha();
            }
            blurView.shadeWidth = blurView.shadeBitmap.getWidth();
            blurView.shadeHeight = blurView.shadeBitmap.getHeight();
            // The cached bitmap is freed and cleared before updateShadeLayout and updateBitmap run
            // with the new shade.
            if (blurView.cachedBitmap != null) {
                blurView.cachedBitmap.recycle();
                blurView.cachedBitmap = null;
            }
            blurView.updateShadeLayout();
            blurView.updateBitmap();
            blurView.invalidate();
            ImageUtils.blurFlag = false;
        }
    }
}
