/* Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a ViewPager2 (l) that shows the
 * adapter's (o) pages in a loop, moved by the page transformers of its manager (m, the app's
 * BannerTransformHelper), and turns to the next one every m.a().interval milliseconds while its
 * lifecycle owner is resumed. Pages hand their clicks on to i (see BaseBannerAdapter). The options
 * of the indicator (m.a().mIndicatorOptions) are kept; no indicator is drawn. */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.manager.BannerOptions;

import java.util.List;

import app.banner.config.BannerTransformHelper;

public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {
    /** OnPageClickListener: the adapter's pages hand their clicks to it. */
    public interface c_2 {
    }

    /** The manager of the options (app.banner.config.BannerConfig): a() gives them. */
    public static class Manager extends BannerTransformHelper {
        public BannerOptions a() {
            return getConfig();
        }
    }

    public c_2 i;
    public final Manager m = new Manager();
    public BaseBannerAdapter<T> o;
    public final ViewPager2 l;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean playing;
    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (o != null && o.getItemCount() > 1) {
                l.setCurrentItem(l.getCurrentItem() + 1);
            }
            handler.postDelayed(this, m.a().interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        l = new ViewPager2(context);
        addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** create: sets the adapter and the manager's page transformers on the pager. */
    public void c() {
        o.c = i;
        l.setAdapter(o);
        l.setPageTransformer(m.transformers);
    }

    /** refreshData: shows these pages, starting at the first. */
    public void e(List<T> data) {
        o.a.clear();
        o.a.addAll(data);
        o.notifyDataSetChanged();
        l.setCurrentItem(o.b() > 1 ? BaseBannerAdapter.LOOP / 2 - BaseBannerAdapter.LOOP / 2 % o.b() : 0, false);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        handler.removeCallbacks(next);
        playing = event == Lifecycle.Event.ON_RESUME && m.a().interval > 0;
        if (playing) {
            handler.postDelayed(next, m.a().interval);
        }
    }
}
