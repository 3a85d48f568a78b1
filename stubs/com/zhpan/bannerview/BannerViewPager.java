/* Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a ViewPager2 (mViewPager) that
 * shows the adapter's (mBannerPagerAdapter) pages in a loop, moved by the page transformers of its
 * manager (mBannerManager, the app's BannerTransformHelper), and turns to the next one every
 * getBannerOptions().interval milliseconds while its lifecycle owner is resumed. Pages hand their
 * clicks on to mOnPageClickListener (see BaseBannerAdapter). The options of the indicator
 * (getBannerOptions().mIndicatorOptions) are kept; no indicator is drawn. */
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
    public interface OnPageClickListener {
    }

    /** The manager of the options (app.banner.config.BannerConfig): getBannerOptions() gives them. */
    public static class Manager extends BannerTransformHelper {
        public BannerOptions getBannerOptions() {
            return getConfig();
        }
    }

    public OnPageClickListener mOnPageClickListener;
    public final Manager mBannerManager = new Manager();
    public BaseBannerAdapter<T> mBannerPagerAdapter;
    public final ViewPager2 mViewPager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean playing;
    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (mBannerPagerAdapter != null && mBannerPagerAdapter.getItemCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
            handler.postDelayed(this, mBannerManager.getBannerOptions().interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** create: sets the adapter and the manager's page transformers on the pager. */
    public void create() {
        mBannerPagerAdapter.mPageClickListener = mOnPageClickListener;
        mViewPager.setAdapter(mBannerPagerAdapter);
        mViewPager.setPageTransformer(mBannerManager.transformers);
    }

    /** refreshData: shows these pages, starting at the first. */
    public void refreshData(List<T> data) {
        mBannerPagerAdapter.mList.clear();
        mBannerPagerAdapter.mList.addAll(data);
        mBannerPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mBannerPagerAdapter.getListSize() > 1 ? BaseBannerAdapter.LOOP / 2 - BaseBannerAdapter.LOOP / 2 % mBannerPagerAdapter.getListSize() : 0, false);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        handler.removeCallbacks(next);
        playing = event == Lifecycle.Event.ON_RESUME && mBannerManager.getBannerOptions().interval > 0;
        if (playing) {
            handler.postDelayed(next, mBannerManager.getBannerOptions().interval);
        }
    }
}
