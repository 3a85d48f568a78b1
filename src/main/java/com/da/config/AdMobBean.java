/*
 * AdMobBean keeps one ad slot on the Google Mobile Ads SDK, for the type given to setAdType:
 * interstitial, reward_interstitial, native, reward or app_open. loadAd and updateAd check daily
 * counters, the time since the last load and AdManager.isInstalledFromStore, then start a load
 * only when the string state ("none", "loading", "suc", "fail") allows one. Load callbacks store
 * the ad and notify, and full-screen callbacks report to the current AdCallback, reset state and
 * sometimes schedule a reload. For app_open, the bean also follows process start and stop and the
 * current activity. On each start, showAdIfAvailable shows the first or the second app open ad,
 * which have separate state, state2, lastLoadTime and lastLoadTime2 fields.
 */
package com.da.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzblk;

import app.ads.AdCallback;
import app.ads.AdInstance;
import app.ads.AdManager;
import app.ads.debug.AdLog;
import app.ads.debug.DebugFlags;
import app.ads.core.util.AdUtils;
import e.p.i_2;
import e.s.b.c.g.a.c_2;
import e.s.b.c.g.a.db;
import e.s.b.c.g.a.g7;
import e.s.b.c.g.a.h3;
import e.s.b.c.g.a.i1;
import e.s.b.c.g.a.i3;
import e.s.b.c.g.a.k0;
import e.s.b.c.g.a.l7;
import e.s.b.c.g.a.m1;
import e.s.b.c.g.a.mb;
import e.s.b.c.g.a.p;
import e.s.b.c.g.a.q0;
import e.s.b.c.g.a.r9;
import e.s.b.c.g.a.s0;
import e.s.b.c.g.a.tb;
import e.s.b.c.g.a.u0;
import e.s.b.c.g.a.v2;
import e.s.b.c.g.a.w;
import e.s.b.c.g.a.w2;

import java.util.LinkedList;

/**
 * The two lifecycle interfaces are only registered by setAdType for the "app_open" type, so only
 * such an instance gets onStart, onStop and the activity callbacks.
 */
public class AdMobBean extends AdInstance implements
        LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Read once when the class is initialised; while false, isReady returns false, getAd returns
     * null, and loadAd, updateAd and showAdIfAvailable return before doing any work.
     */
    public static final boolean DEBUG = DebugFlags.debugEnabled;
    public InterstitialAd interstitialAd;
    public RewardedInterstitialAd rewardInterstitialAd;
    /**
     * Set only at the top of updateAd, to the context passed in rather than its application
     * context; nativeAdListener reads it for preferences and broadcasts, and it stays null until
     * updateAd first runs.
     */
    public Context context;

    /**
     * Filled by appOpenLoadCallback1 from adUnitId; appOpenAd2 is filled by appOpenLoadCallback2
     * from adUnitId2, and each is cleared by its own callback once shown.
     */
    public AppOpenAd appOpenAd;
    public AppOpenAd appOpenAd2;

    /**
     * Given to every native loader built in loadAd and updateAd; it turns SDK events into
     * AdCallback reports, local broadcasts and a preference flag.
     */
    public AdListener nativeAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            if (callback != null) {
                callback.reportClosed(AdMobBean.this);
            }
            // Resetting lastLoadTime to -1 makes the next interval check pass at once, since now
            // minus -1 exceeds any small interval.
            state = "none";
            lastLoadTime = -1;
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ad_close"));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Stores whether the latest native load worked under the "ad_load_succee" key in
            // default shared preferences; onAdLoaded writes true under the same key.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("ad_load_succee", false)
                    .apply();
            AdLog.log("AdBean","onAdFailedToLoad: native 失败 " + error);
            state = "fail";
            Intent intent = new Intent("ad_load_failed");
            // The error goes into the "ad_load_failed_error_code" extra as its string form, so
            // receivers get text and not the error object.
            intent.putExtra("ad_load_failed_error_code", error.toString());
            if (context != null) {

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        @Override
        public void d() {
            if (callback != null) {
                callback.reportShown(AdMobBean.this);
            }
            state = "none";
        }

        @Override
        public void onAdLoaded() {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("ad_load_succee", true)
                    .apply();
            AdMobBean.this.notifyAdLoaded();

        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            if (callback != null) {
                callback.reportClicked(AdMobBean.this);
            }
        }
    };
    /**
     * Static and shared by every instance; showAdIfAvailable shows nothing while it is negative,
     * and onStop sets it back to -1 when the display is off.
     */
    public static long appOpenTime = -1L;
    /** Starts the ad SDK when the config is loaded. */
    public static boolean sdkInitEnabled;
    /**
     * Queue of loaded native ads; getAd hands out and removes the head, isReady checks it is
     * non-empty, and a native load is skipped while it holds any ad and the state is neither
     * "none" nor "fail".
     */
    public final LinkedList<NativeAd> nativeAds = new LinkedList<>();

    // app open ad2
    public String state2 = "none"; // none fail suc loading

    /**
     * True until the first app open load finishes, so only that first load's latency is measured;
     * appOpenPending2 does the same for the second unit.
     */
    public boolean appOpenPending1 = true;
    public boolean appOpenPending2 = true;
    /**
     * Set on each activity start and resume, cleared when that activity is destroyed;
     * showAdIfAvailable shows app open ads on it and checks its class name.
     */
    public Activity currentActivity;

    /**
     * Interstitial
     */
    public static boolean isInterstitialShowing = false;

    /**
     * Reward
     */
    public RewardedAd rewardedAd;

    /**
     * Shared full-screen callback for interstitial, rewarded interstitial and the first app open
     * ad; the load callbacks and showAdIfAvailable attach it to each of them.
     */
    public FullScreenContentCallback appOpenCallback1 = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            final String ln = "AdBean";
            AdLog.log(ln, "onAdShowedFullScreenContent "
                    + "开屏1成功 " +adType +" "+ Integer.toHexString(AdMobBean.this.hashCode()));
            // All three references are cleared on show, so isReady and getAd stop offering an ad
            // that has already been displayed.
            interstitialAd = null;
            rewardInterstitialAd = null;
            appOpenAd = null;

            if (callback != null) {
                callback.reportShown(AdMobBean.this);
            }
            if (TextUtils.equals("interstitial", adType)){
                isInterstitialShowing = true;
            }
            // With state "none" and lastLoadTime -1, the next updateAd passes both the state check
            // and the interval check without waiting.
            state = "none";
            lastLoadTime = -1;
            // Adds to the daily show count that loadAd and updateAd compare with
            // AdManager.maxShows.
            AdManager.incrementCounter(AdManager.application, "daily_show_ad");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            AdLog.log("AdBean","onAdFailedToShowFullScreenContent: 开屏1失败 " + adError);
            // Only the state is reset; the ad reference is kept, but isReady needs "suc", so it
            // reports false until a new load succeeds.
            state = "none";
        }

        @Override
        public void onAdDismissedFullScreenContent() {
             final String loadAdError = "onAdDismissedFullScreenContent: " + callback;
            if (callback != null) {
                callback.reportClosed(AdMobBean.this);
            }
            if (TextUtils.equals("interstitial", adType)){
                isInterstitialShowing = false;
            }
            // Dropping the callback after dismissal means a later show must set a new one, and
            // this caller gets no more events.
            callback = null;
            // Only app_open and reward_interstitial reload by themselves, 2000 ms after dismissal
            // on AdManager's handler; an interstitial gets no reload from here.
            if (TextUtils.equals(adType, "app_open") || TextUtils.equals(adType, "reward_interstitial")) {
                AdManager.getInstance(AdManager.application).handler.postDelayed(
                        () -> updateAd(AdManager.application)
                , 2000L);
            }
        }
    };

    public InterstitialAdLoadCallback interstitialLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            state = "fail";
            final String ln = "AdBean";
            AdLog.log(ln, "onAdFailedToLoad " + loadAdError.c + " "
                    + loadAdError.b + " " + loadAdError.d + " " + loadAdError.a + AdMobBean.this.toString());
            // Unfilled requests add to the daily request total that is checked against
            // AdManager.maxRequests.
            AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
        }

        @Override
        public void onAdLoaded(@NonNull Object interstitialAd1) {
            // The SDK hands the ad over as Object, so it is cast before being stored.
            interstitialAd = (InterstitialAd) interstitialAd1;

            // appOpenCallback1, wrapped in u0, is handed to the ad's c member when that is
            // non-null; a RemoteException is only logged, and the load is still reported through
            // notifyAdLoaded.
            g7 loadedAd = (g7) interstitialAd;
            try {
                m1 remoteAd = loadedAd.c;
                if (remoteAd != null) {
                    remoteAd.P(new u0(appOpenCallback1));
                }
            } catch (RemoteException e) {
                i_2.l3("#007 Could not call remote method.", e);
            }

            notifyAdLoaded();
        }
    };

    public RewardedInterstitialAdLoadCallback rewardInterstitialLoadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            state = "fail";
            final String ln = "AdBean";
            AdLog.log(ln, "onAdFailedToLoad " + loadAdError.b
                    + loadAdError.d + " " + loadAdError.a + AdMobBean.this.toString());
            AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
        }

        @Override
        public void onAdLoaded(@NonNull Object interstitialAd1) {
            // After the cast, appOpenCallback1 is written straight into the ad's c.a member, so
            // show and dismiss go through the shared callback.
            rewardInterstitialAd = (RewardedInterstitialAd) interstitialAd1;
            ((tb) rewardInterstitialAd).c.a = appOpenCallback1;
            notifyAdLoaded();
        }
    };

    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback1 = new AppOpenAd.AppOpenAdLoadCallback() {


        @Override
        public void onAdLoaded(@NonNull Object ad1) {
            appOpenAd = (AppOpenAd) ad1;
            Integer.toHexString(AdMobBean.this.hashCode());
            long now = System.currentTimeMillis();
            // Only the first load after a request time was recorded is measured: a latency of 2350
            // ms splits into l = 2 and ms = 350, then the pending flag drops so later loads skip
            // this block.
            if (lastLoadTime > 0 && appOpenPending1) {
                long latency = now - lastLoadTime;
                long l = latency / 1000;
                long ms = latency % 1000;
                lastLoadTime = -1;
                appOpenPending1 = false;
            }

            notifyAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // A failed load sets state "fail", which lets the next updateAd start a new load once
            // the interval has passed.
            state = "fail";
            final String ln = "AdBean";
            AdLog.log(ln, "onAdFailedToLoad 开屏1" + loadAdError.b
                    + loadAdError.d + " " + loadAdError.a);
            AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
            // A failure also ends the pending measurement, so a later success is not timed against
            // an old request.
            if (lastLoadTime> 0 && appOpenPending1) {
                appOpenPending1 = false;
            }
        }
    };

    /**
     * Used only for the second app open ad, attached in showAdIfAvailable; unlike appOpenCallback1
     * it does not touch the interstitial flag.
     */
    public FullScreenContentCallback appOpenCallback2 = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            final String ln = "AdBean";
            AdLog.log(ln, "onAdShowedFullScreenContent " + "开屏2成功 " + Integer.toHexString(AdMobBean.this.hashCode()));
            appOpenAd2 = null;
            if (callback != null) {
                callback.reportShown(AdMobBean.this);
            }
            state2 = "none";
            // Resetting lastLoadTime2 to -1 lets the second unit load again on the next updateAd
            // without waiting for the interval.
            lastLoadTime2 = -1;
            AdManager.incrementCounter(AdManager.application, "daily_show_ad");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            AdLog.log("AdBean","onAdFailedToShowFullScreenContent: 开屏2失败 " + adError);
            state2 = "none";
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            final String loadAdError = "onAdDismissedFullScreenContent: " + callback;
            if (callback != null) {
                callback.reportClosed(AdMobBean.this);
            }
            callback = null;
            // Always schedules a reload 2000 ms after dismissal, with no check of adType.
            AdManager.getInstance(AdManager.application).handler.postDelayed(
                    () -> updateAd(AdManager.application)
            , 2000L);
        }
    };

    public AppOpenAd.AppOpenAdLoadCallback appOpenLoadCallback2 = new AppOpenAd.AppOpenAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull Object ad1) {
            appOpenAd2 = (AppOpenAd) ad1;
            // The second slot sets its state and load time here, so isAppOpenReady and
            // isAppOpen2Expired can judge it without the first slot's state.
            state2 = "suc";
            appOpen2LoadTime = System.currentTimeMillis();
            final String ln = "AdBean";
            AdLog.log(ln, "onAdLoadSuc " + "开屏广告2 成功" + Integer.toHexString(AdMobBean.this.hashCode()) + " " + Thread.currentThread());
            // Filled requests add to the same daily request total as unfilled ones.
            AdManager.incrementCounter(AdManager.application, "daily_req_ad_filled");
            long now = System.currentTimeMillis();
            if (lastLoadTime2 > 0 && appOpenPending2) {
                long latency = now - lastLoadTime2;
                long l = latency / 1000;
                long ms = latency % 1000;
                lastLoadTime2 = -1;
                appOpenPending2 = false;
            }
            notifyAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Failure sets state2 to "fail", so the next updateAd may request the second unit
            // again once the interval has passed.
            state2 = "fail";
            final String loadAdError1 = "onAdFailedToLoad " + "开屏广告2 失败" + loadAdError.b
                    + loadAdError.d + " " + loadAdError.a;
            final String ln = "AdBean";
            AdLog.log(ln, loadAdError1);
            AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
            if (lastLoadTime2 > 0 && appOpenPending2) {
                appOpenPending2 = false;
            }
        }
    };

    /**
     * Wrapped in r9 and given to each native loader built in loadAd and updateAd.
     */
    public final NativeAd.OnNativeAdLoadedListener nativeEventListener = new NativeAd.OnNativeAdLoadedListener() {

    };
    /**
     * Set in onStop; showAdIfAvailable shows nothing until a number of minutes from
     * AdUtils.getMinuteInterval has passed since then, and the starting value of -1 lets the first
     * start through.
     */
    public long lastStopTime = -1;
    /**
     * Replaced by a new loader on every native load that passes the guard; the guard calls its
     * c.d(), and a true result ends the call.
     */
    public AdLoader nativeAdLoader;

    @Override
    public void setAdType(String adType1) {
        adType = adType1;
        if (TextUtils.equals(adType1, "app_open")) {
            AdManager.application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    @Override
    public boolean isReady() {
        if (!DEBUG) return false;
        if (delegate != null) {
            return delegate.isReady();
        }
        super.isReady();

        if (interstitialAd != null && TextUtils.equals(state, "suc")) {
            return true;
        }

        if (rewardInterstitialAd != null && TextUtils.equals(state, "suc")) {
            return true;
        }

        if (TextUtils.equals(state, "suc") && e.s.c.a.a.isNotEmpty(nativeAds)) {
            return true;
        }

        if (rewardedAd != null && TextUtils.equals(state, "suc")) {
            return true;
        }

        if (TextUtils.equals("app_open", adType)) {
            return isAppOpenReady();
        }
        return false;
    }
    @Override
    public Object getAd() {
        if (!DEBUG) return null;
        if (delegate != null) {
            return delegate.getAd();
        }
        super.getAd();
        if (TextUtils.equals(adType, "interstitial") && interstitialAd != null) {
            return interstitialAd;
        }
        return (TextUtils.equals(adType, "native") && e.s.c.a.a.isNotEmpty(nativeAds) ? nativeAds.removeFirst() : null);
    }

    @Override
    public void loadAd(Context context1) {
        super.loadAd(context1);
        if (!DEBUG) return ;
        if (delegate != null) {
            return;
        }
        // The application context is used from here on for the counters, the checks and the SDK
        // loads.
        context1 = context1.getApplicationContext();

        int daily_click = AdManager.getCounter(context1, "daily_click_ad");
        int daily_show = AdManager.getCounter(context1, "daily_show_ad");
        int daily_req_ad_filled = AdManager.getCounter(context1, "daily_req_ad_filled");
        int daily_req_ad_no_filled = AdManager.getCounter(context1, "daily_req_ad_no_filled");

        // Returns only when all three daily limits are exceeded together; with 51 requests over a
        // limit of 50 but shows and clicks under their limits, loading goes on.
        if (daily_req_ad_no_filled + daily_req_ad_filled > AdManager.maxRequests && daily_show > AdManager.maxShows && daily_click > AdManager.maxClicks) {
            return;
        }

        // The interval from AdUtils is in seconds: 30 gives 30000 ms, so a load 10 s after the
        // last one returns here.
        long interval = AdUtils.getAdInterval(context1) * 1000L;
        if (System.currentTimeMillis() - lastLoadTime < interval) {
            return ;
        }
        // Returns without loading when AdManager.isInstalledFromStore reports false.
        if (!AdManager.isInstalledFromStore( context1 )) {
            return;
        }
        if (TextUtils.equals(adType, "interstitial")) {
            // A load starts only from "fail", "none" or an expired "suc"; with "loading" or a
            // fresh "suc" the method returns.
            if (!TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())) {
                return;
            }
            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            InterstitialAd.load(context1, adUnitId, adRequest, interstitialLoadCallback);
            // The time is stored after the load starts, so calls within the interval return at the
            // check above.
            lastLoadTime = System.currentTimeMillis();
            state = "loading";
        } else if (TextUtils.equals(adType, "reward_interstitial")) {
            if (!TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())) {
                return;
            }
            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            RewardedInterstitialAd.load(context1, adUnitId, adRequest, rewardInterstitialLoadCallback);
            lastLoadTime = System.currentTimeMillis();
            state = "loading";
        }else if (TextUtils.equals(adType, "native")) {
            // When the state is neither "none" nor "fail" and a loader exists, a new load is
            // skipped if any ad is queued or the loader reports loading; otherwise, or when there
            // is no loader yet, a new loader is built.
            if (!TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())
                    && nativeAdLoader != null) {
                if (nativeAds.size() != 0) {
                    return;
                }
                boolean loading;
                try {
                    loading = nativeAdLoader.c.d();
                } catch (RemoteException e) {
                    i_2.f3("Failed to check if ad is loading.", e);
                    loading = false;
                }
                if (loading) {
                    return;
                }
            }
            String adUnit = adUnitId;
            String msg = "updateAd : native " + this;
            i_2.v(context1, "context cannot be null");
            q0 adClient = s0.e.b;
            // The loader builder gets the native listener, the AdListener and the native options
            // before being built; each RemoteException is only logged, so building goes on with
            // whatever was set.
            i1 loaderBuilder = (i1) new k0(adClient, context1, adUnit, new l7()).d(context1, false);
            try {
                loaderBuilder.J3(new r9(nativeEventListener));
            } catch (RemoteException e) {
                i_2.f3("Failed to add google native ad listener", e);
            }

            try {
                loaderBuilder.h2(new p(nativeAdListener));
            } catch (RemoteException e) {
                i_2.f3("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.i2(new zzblk(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                i_2.f3("Failed to specify native ad options", e);
            }
            AdLoader build;
            try {
                // If building throws, a loader over an empty h3/i3 pair is made instead, so build
                // is never null below.
                build = new AdLoader(context1, loaderBuilder.a(), w.a);
            } catch (RemoteException e) {
                i_2.X2("Failed to build AdLoader.", e);
                i3 fallback = new i3();
                build = new AdLoader(context1, new h3(fallback), w.a);
            }
            nativeAdLoader = build;
            v2 requestBuilder = new v2();
            // The fixed id is added to the request builder before the request is built.
            String TEST_DEVICE_ID = "B3EEABB8EE11C2BE770B684D95219ECB";
            requestBuilder.d.add(TEST_DEVICE_ID);
            w2 request =new w2(requestBuilder);
            try {
                // Starts the request; a RemoteException is only logged and the state still becomes
                // "loading", and this branch leaves lastLoadTime unchanged.
                build.c.I2(build.a.a(build.b, request), 3);
            } catch (RemoteException e) {
                i_2.X2("Failed to load ads.", e);
            }
            state = "loading";
        } else if (TextUtils.equals(adType, "reward")) {
            // A reward load starts when there is no rewarded ad and no load is pending, or when
            // the state is fail, none or an expired "suc".
            if ((!(rewardedAd == null) || TextUtils.equals(state, "loading"))
                    && !TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())) {
                return;
            }
            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());

            String msg = "load rewardedAd " + this;
            // The state becomes "loading" before the load starts, so a second call during the load
            // hits the guard: a null ad with "loading" still returns.
            state = "loading";
            RewardedAd.load(context1, adUnitId, adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull Object interstitialAd) {
                            // The rewarded callbacks set the state themselves and attach
                            // rewardedCallback, so showAd's events reach the AdCallback.
                            rewardedAd = (RewardedAd) interstitialAd;
                            state = "suc";
                            ((mb) rewardedAd).c.a = rewardedCallback;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing the ad on failure makes showAd return false until a later
                            // load succeeds.
                            rewardedAd = null;
                            state = "fail";
                            String msg = "AdFail reward: " + this;
                        }
                    });
        }
    }

    @Override
    public void updateAd(Context context1) {
        // The context is stored before the DEBUG check, so nativeAdListener has one even when no
        // load follows.
        context = context1;
        if (!DEBUG) return ;
        if (delegate != null) {
            return;
        }
        context1 = context1.getApplicationContext();

        int daily_click = AdManager.getCounter(context1, "daily_click_ad");
        int daily_show = AdManager.getCounter(context1, "daily_show_ad");
        int daily_req_ad_filled = AdManager.getCounter(context1, "daily_req_ad_filled");
        int daily_req_ad_no_filled = AdManager.getCounter(context1, "daily_req_ad_no_filled");

        if (daily_req_ad_no_filled + daily_req_ad_filled > AdManager.maxRequests && daily_show > AdManager.maxShows && daily_click > AdManager.maxClicks) {
            return;
        }
        if (!AdManager.isInstalledFromStore( context1 )) {
            return;
        }
        Context finalContext = context1;
        long interval = AdUtils.getAdInterval(context1) * 1000L;
        if (TextUtils.equals(adType, "app_open")) {
            // For app_open, the call returns only if both slots loaded within the interval; with
            // 60000 ms, slot 1 at 10 s ago and slot 2 at 90 s ago, it goes on.
            if (System.currentTimeMillis() - lastLoadTime < interval
                    && System.currentTimeMillis() - lastLoadTime2 < interval) {
                return ;
            }
        } else if (System.currentTimeMillis() - lastLoadTime < interval){
                return;
        }

        String msg = "updateAd " + this;
        AdLog.log("AdBean", msg);

        if (TextUtils.equals(adType, "interstitial")) {
            if (!TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())) {
                return;
            }
            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            InterstitialAd.load(finalContext, adUnitId, adRequest, interstitialLoadCallback);
            lastLoadTime = System.currentTimeMillis();
            state = "loading";
        } else if (TextUtils.equals(adType, "reward_interstitial")) {
            if (!TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())) {
                return;
            }
            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            // Unlike the interstitial branch, this one leaves lastLoadTime unchanged, so only the
            // state check limits repeated calls.
            RewardedInterstitialAd.load(finalContext, adUnitId, adRequest, rewardInterstitialLoadCallback);
            state = "loading";
        } else if (TextUtils.equals(adType, "app_open")) {
            // Each app open slot checks its own time and state again, so one slot can load while
            // the other is skipped.
            if (System.currentTimeMillis() - lastLoadTime > interval
                    && (TextUtils.equals(state, "fail")
                    || TextUtils.equals(state, "none")
                    || (TextUtils.equals(state, "suc") && isExpired()))) {
                final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                try {
                    AppOpenAd.load(finalContext, adUnitId, adRequest,
                            1, appOpenLoadCallback1);
                    // State and time change only after load returns; if load throws, the state is
                    // set to "none" so a later call retries.
                    state = "loading";
                    lastLoadTime = System.currentTimeMillis();
                } catch (Exception e) {
                    String msg1 = "updateAd: AppOpenAd1.load exception " + e;
                    state = "none";
                }
            }
            // The second unit is skipped when its id is empty or "0"; the first slot's load above
            // has already run.
            if (TextUtils.isEmpty(adUnitId2) || TextUtils.equals("0", adUnitId2)) {
                return ;
            }
            if (System.currentTimeMillis() - lastLoadTime2 > interval
                    && (TextUtils.equals(state2, "fail")
                    || TextUtils.equals(state2, "none")
                    || (TextUtils.equals(state2, "suc") && isAppOpen2Expired()))) {
                final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                try {
                    AppOpenAd.load(finalContext, adUnitId2, adRequest,
                            1, appOpenLoadCallback2);
                    state2 = "loading";
                    lastLoadTime2 = System.currentTimeMillis();
                } catch (Exception e) {
                    String msg1 = "updateAd: AppOpenAd2.load exception " + e;
                    state2 = "none";
                }
            }
        } else if (TextUtils.equals(adType, "native")) {
            if (!TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())
                    && nativeAdLoader != null) {
                if (nativeAds.size() != 0) {
                    return;
                }
                boolean loading;
                try {
                    loading = nativeAdLoader.c.d();
                } catch (RemoteException e) {
                    i_2.f3("Failed to check if ad is loading.", e);
                    loading = false;
                }
                if (loading) {
                    return;
                }
            }
            String adUnit = adUnitId;
            String msg1 = "updateAd : native " + this;
            // Same native loader build as in loadAd, but using finalContext, which holds the
            // application context.
            i_2.v(finalContext, "context cannot be null");
            q0 adClient = s0.e.b;
            i1 loaderBuilder = (i1) new k0(adClient, finalContext, adUnit, new l7()).d(finalContext, false);
            try {
                loaderBuilder.J3(new r9(nativeEventListener));
            } catch (RemoteException e) {
                i_2.f3("Failed to add google native ad listener", e);
            }

            try {
                loaderBuilder.h2(new p(nativeAdListener));
            } catch (RemoteException e) {
                i_2.f3("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.i2(new zzblk(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                i_2.f3("Failed to specify native ad options", e);
            }
            AdLoader build;
            try {
                build = new AdLoader(finalContext, loaderBuilder.a(), w.a);
            } catch (RemoteException e) {
                i_2.X2("Failed to build AdLoader.", e);
                i3 fallback = new i3();
                build = new AdLoader(finalContext, new h3(fallback), w.a);
            }
            nativeAdLoader = build;
            v2 requestBuilder = new v2();
            String TEST_DEVICE_ID = "B3EEABB8EE11C2BE770B684D95219ECB";
            requestBuilder.d.add(TEST_DEVICE_ID);
            w2 request =new w2(requestBuilder);
            try {
                build.c.I2(build.a.a(build.b, request), 3);
            } catch (RemoteException e) {
                i_2.X2("Failed to load ads.", e);
            }
            state = "loading";
        } else if (TextUtils.equals(adType, "reward")) {
            // Same guard as in loadAd: returns while an ad is held or a load is pending, unless
            // the state is "fail", "none" or an expired "suc".
            if ((!(rewardedAd == null) || TextUtils.equals(state, "loading"))
                    && !TextUtils.equals(state, "fail")
                    && !TextUtils.equals(state, "none")
                    && !(TextUtils.equals(state, "suc") && isExpired())) {
                return;
            }
            final AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            String msgxx = "load update rewardedAd " + this;
            state = "loading";
            RewardedAd.load(finalContext, adUnitId, adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull Object interstitialAd) {
                            rewardedAd = (RewardedAd) interstitialAd;
                            state = "suc";
                            ((mb) rewardedAd).c.a = rewardedCallback;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            rewardedAd = null;
                            state = "fail";
                            String msg = "AdFail reward: " + this;
                        }
                    });
        }
    }

    /**
     * True when either slot holds a fresh ad with state "suc"; the first slot uses the inherited
     * isExpired and the second uses isAppOpen2Expired.
     */
    public final boolean isAppOpenReady() {
        boolean r = (TextUtils.equals(state, "suc") && appOpenAd != null && !isExpired())
                || (TextUtils.equals(state2, "suc") && appOpenAd2 != null && !isAppOpen2Expired());
        String msg = "checkAppOpen: " + r + " " + this  + " " + appOpenAd + " " + appOpenAd2;
        return r;
    }
    public long appOpen2LoadTime;
    // the second app open ad is treated as expired one hour after loading
    public boolean isAppOpen2Expired() {
        // A load time of 0, the starting value, counts as expired since now minus 0 is over an
        // hour; an ad loaded at time T expires at T + 3,600,001 ms.
        return appOpen2LoadTime < 0 || System.currentTimeMillis() - appOpen2LoadTime > 3600000;
    }


    public void showAdIfAvailable() {
        // Checks, in order: DEBUG, AdManager.enabled, readiness, time since the last stop, a
        // showing interstitial, appOpenTime, AdUtils.isAppOpenEnabled, AdManager.appOpenDisabled
        // and the current activity's name.
        if (!DEBUG) return ;
        if (AdManager.enabled) {
            return ;
        }
        if (!isAppOpenReady()) {
            // With nothing ready, a reload is scheduled 2000 ms later and nothing is shown.
            AdManager.getInstance(AdManager.application).handler.postDelayed(
                    () -> updateAd(AdManager.application)
            , 2000L);
            return ;
        }

        String activityName = "";
        if (currentActivity != null) {
            activityName = currentActivity.getLocalClassName();
        }
        AdLog.log("AdBean","showAdIfAvailable: " + activityName + " " + appOpenTime);

        // The minute interval is turned into ms as a float: 2 minutes gives 120000, so coming back
        // 60 s after a stop shows nothing.
        if (System.currentTimeMillis() - lastStopTime < AdUtils.getMinuteInterval(AdManager.application) * 60000.0F) return ;

        if (isInterstitialShowing) return;

        if (appOpenTime < 0) {
            return;
        }

        if (!AdUtils.isAppOpenEnabled(AdManager.application)) {
            return;
        }
        if (AdManager.appOpenDisabled) {
            return;
        }

        // No app open ad is shown over the SDK's own AdActivity, over names ending in
        // AddItemActivity or OpActivity, or over the one theme download activity named here.
        if (TextUtils.equals("com.launcher.theme.store.ThemeDownloadActivity", activityName)
                || (activityName != null && activityName.endsWith("AddItemActivity"))
                || (activityName != null && activityName.endsWith("OpActivity"))
                || TextUtils.equals("com.google.android.gms.ads.AdActivity", activityName)) {
            return ;
        }
        // The first slot comes before the second; appOpenCallback1 goes into the ad's b.a, then
        // currentActivity, wrapped with ObjectWrapper, is passed with b to the call on its a
        // member.
        if (TextUtils.equals(state, "suc") && appOpenAd != null && !isExpired()) {
            c_2 openAd = (c_2) appOpenAd;
            openAd.b.a = appOpenCallback1;
            Activity activity = currentActivity;
            try {
                openAd.a.b2(ObjectWrapper.wrap(activity), openAd.b);
            } catch (RemoteException e) {
                i_2.l3("#007 Could not call remote method.", e);
            }
        } else if (TextUtils.equals(state2, "suc") && appOpenAd2 != null && !isAppOpen2Expired()) {
            c_2 openAd = (c_2) appOpenAd2;
            openAd.b.a = appOpenCallback2;
            Activity activity = currentActivity;
            try {
                openAd.a.b2(ObjectWrapper.wrap(activity), openAd.b);
            } catch (RemoteException e) {
                i_2.l3("#007 Could not call remote method.", e);
            }
        }

        // Recorded after whichever show call ran, with no wait for the ad's shown callback.
        AdUtils.recordAppOpenShown(AdManager.application);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!AdManager.ready) return;
        if (currentActivity != null) {
            String msg = "onStart: " + currentActivity.getIntent();
        }
        if (DebugFlags.screenStateCheck) {
            // On the one device brand named in the check, the show is posted to the decor view
            // with no delay, so it runs in a later pass of the UI thread instead of inside this
            // callback.
            if (currentActivity != null && "realme".equalsIgnoreCase(Build.BRAND)) {
                try {
                    currentActivity.getWindow().getDecorView().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showAdIfAvailable();
                                }
                            },0
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        showAdIfAvailable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // The stop time feeds the minute interval check in showAdIfAvailable.
        lastStopTime = System.currentTimeMillis();
        if (DebugFlags.screenStateCheck) {
            try {
                // With screenStateCheck on, a display in STATE_OFF sets appOpenTime to -1 and
                // appOpenDisabled to true, so later starts show no app open ad; any exception is
                // printed and ignored.
                int state1 = ((WindowManager) (AdManager.application.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getState();
                if (state1 == Display.STATE_OFF) {
                    final String ln = "AdBean";
                    appOpenTime = -1;
                    AdLog.log(ln, "setAppOpenDisable true");
                    AdManager.appOpenDisabled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        String msg = "onActivityStarted: " + activity;
        // Tracked on both start and resume, so currentActivity follows the activity in the
        // foreground.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only if the destroyed activity is still the tracked one, so a newer activity
        // that has already started stays tracked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Rewarded show and dismiss only report to the AdCallback; showAd has already reset the state
     * and load time before showing.
     */
    public final FullScreenContentCallback rewardedCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            if (callback != null) {
                callback.reportShown(AdMobBean.this);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            if (callback != null) {
                callback.reportClosed(AdMobBean.this);
            }
        }
    };

    /** Loads again, for an ad that was shown before the splash stopped waiting. */
    public void retry() {
        updateAd(AdManager.application);
    }

    @Override
    public boolean showAd(Activity activity, AdCallback callback) {
        if (rewardedAd != null) {

            this.callback = callback;
            state = "none";
            lastLoadTime = -1;


            // The listener passed in has an empty body, so earning the reward does nothing here.
            final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {};
            mb rewarded = (mb) rewardedAd;
            rewarded.c.zzc(rewardListener);
            // A null activity is only logged, and the show goes on with it.
            if (activity == null) {
                i_2.c3("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                db remoteAd = rewarded.a;
                if (remoteAd != null) {
                    // rewarded.c is handed to the ad's a member, then Q1 gets the wrapped
                    // activity; when a is null nothing is shown, yet the method still returns
                    // true.
                    remoteAd.U(rewarded.c);
                    rewarded.a.Q1(ObjectWrapper.wrap(activity));
                }
            } catch (RemoteException e) {
                i_2.l3("#007 Could not call remote method.", e);
            }

            return true;
        } else {
            return false;
        }
    }
}
