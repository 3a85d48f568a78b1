/*
 * Places a tapped picture from a MusclePictureAdapter list as a new movable, bordered layer in the
 * adapter's shape layout. A lock is checked first: under one group of package checks, picture
 * types 2 and 3 are locked; under another, positions above 2 are locked. The lock is lifted when
 * is_remove_ad or is_prime_month is true; when it applies, only a show_prime_view local broadcast
 * is sent. Otherwise the row is selected, the bitmap is decoded, older layers lose their borders,
 * and setup finishes 50 ms later.
 */
package app.oblatia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.shapeview.ScaleRotateView;
import com.bramerel.oblatia.MusclePictureAdapter;

import app.common.util.StringUtils;
import app.promo.ui.MediaScanner;

public class MuscleItemClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the context, the picture lists, the selection state and the views this
     * listener changes. position indexes into its pictureResIds or picturePaths.
     */
    public final MusclePictureAdapter adapter;
    public final int position;
    public final MusclePictureAdapter.ViewHolder holder;

    public MuscleItemClickListener(MusclePictureAdapter musclePictureAdapter, int i, MusclePictureAdapter.ViewHolder viewHolder) {
        this.adapter = musclePictureAdapter;
        this.position = i;
        this.holder = viewHolder;
    }


    @Override
    public void onClick(final View view) {
        // Any Exception or OutOfMemoryError thrown before postDelayed returns is caught and
        // ignored, so a failed decode shows no message. Steps already done, such as the selection
        // update, stay in effect.
        try {
            if (MediaScanner.isOneHwCamera(adapter.context.getPackageName()) || MediaScanner.isOneS10Camera(adapter.context.getPackageName()) || MediaScanner.isOneS24Camera(adapter.context.getPackageName())) {

                if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false)) {
                    if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)) {
                        if (adapter.pictureType == 2 || adapter.pictureType == 3) {
                            LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("show_prime_view"));
                            return;
                        }
                    }
                }

            } else if (MediaScanner.isS24Camera(adapter.context.getPackageName())) {

                if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false)) {
                    if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)) {
                        // Positions 0, 1 and 2 stay free here; position 3 or higher triggers the
                        // lock whatever the picture type.
                        if (position>2) {
                            LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("show_prime_view"));
                            return;
                        }
                    }
                }

            }

            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();

            Bitmap bitmap;
            // Type 0 decodes a bundled resource id from pictureResIds. Every other type decodes a
            // file path from picturePaths, so the matching list must have an entry at position.
            if (adapter.pictureType == 0) {
                bitmap = BitmapFactory.decodeResource(adapter.context.getResources(),
                        adapter.pictureResIds[position]);
            } else {
                bitmap = BitmapFactory.decodeFile(adapter.picturePaths.get(position));
            }

            // Every existing child is cast to ScaleRotateView. Any other child type throws, which
            // ends the handler in the catch before the new layer is added.
            if (adapter.shapeLayout.getChildCount() > 0) {
                for (int i = 0; i < adapter.shapeLayout.getChildCount(); i++) {
                    ((ScaleRotateView) adapter.shapeLayout.getChildAt(i)).showBorder = false;
                    ((ScaleRotateView) adapter.shapeLayout.getChildAt(i)).invalidate();
                }
            }

            final BitmapDrawable drawable = new BitmapDrawable(bitmap);
            final ScaleRotateView liteBeautyRotateImg = new ScaleRotateView(adapter.context);
            liteBeautyRotateImg.setMainDrawable(drawable);
            liteBeautyRotateImg.showBorder = true;
            adapter.shapeLayout.addView(liteBeautyRotateImg);
            adapter.shapeLayout.setVisibility(View.VISIBLE);
            adapter.compareButton.setVisibility(View.VISIBLE);
            // The runnable runs later on the view's queue, outside the try block, so an exception
            // inside it is not caught here. It nudges the layer one unit on each axis, e.g. posX
            // 10 and posY 20 become 11 and 21, then sends hide_rotate_value and notifies the
            // recycler of the selection.
            holder.rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liteBeautyRotateImg.setPosition(liteBeautyRotateImg.posX + 1.0f, liteBeautyRotateImg.posY + 1.0f);
                    StringUtils.sendLocalBroadcast("hide_rotate_value", LocalBroadcastManager.getInstance(MuscleItemClickListener.this.adapter.context));
                    MediaScanner.notifyItemSelected(MuscleItemClickListener.this.adapter.recyclerView, MuscleItemClickListener.this.position);
                }
            }, 50);
        } catch (Exception | OutOfMemoryError ex) {
        }
    }



}
