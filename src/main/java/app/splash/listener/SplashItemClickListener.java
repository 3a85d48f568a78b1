package app.splash.listener;

import android.view.View;

import b.a.a.b.g.SplashBlurHelper;

import com.color.splash.colorsplash.activity.SplashActivity;
import com.color.splash.colorsplash.adapter.SplashItemAdapter;
import app.promo.ui.ImageUtils;

/**
 * Applies the splash item at the clicked position through the activity's SplashView.
 */
public class SplashItemClickListener implements View.OnClickListener {

    public final int position;
    public final SplashItemAdapter adapter;

    public SplashItemClickListener(final SplashItemAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.itemSelectListener != null) {
            // The cast sits outside the try, so a listener of the wrong type still throws.
            SplashActivity.SplashItemCallback callback =
                    (SplashActivity.SplashItemCallback) adapter.itemSelectListener;
            // If setSplashItem throws, the flag and the scrollToItem call have already happened and
            // splashFlag keeps its old value.
            try {
                // items past the third one are flagged on the activity
                callback.activity.proItemSelected = position > 2;
                SplashBlurHelper.scrollToItem(callback.activity.selectionTarget, position);
                callback.activity.splashView.setSplashItem(position);
                ImageUtils.splashFlag = false;
            } catch (Exception e) {
                // a failure while applying the item is ignored
            }
        }
    }
}
