/*
 * Loads an ad configuration JSON into a process-wide singleton and turns each entry into an
 * AdInstance for the "admob", "fb" or "zmob" source. The instances are held three ways: in an
 * ordered list, grouped by place, and by unit id. getInstance builds the manager once. Its
 * constructor loads the config, clears the daily counters in the "damixgg_pref" preferences when
 * the day of year changes, and reads the request, show and click caps. Lookups walk the ordered
 * list for a matching ad type, return a ready instance and schedule staggered loads on the
 * constructor's Handler for the rest. preloadAds and refreshAds call loadConfig again when no
 * place has been indexed yet.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.core.util.AdUtils;
import app.common.prefs.PrefsApplyTask;
import app.common.prefs.PrefsWriter;
import app.common.task.TaskHelper;

import com.da.config.AdMobBean;
import com.da.config.service.AppRecommendHelper;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbid;

import e.s.b.c.g.a.a3;
import e.s.b.c.g.a.a4;
import e.s.b.c.g.a.c3;
import e.s.b.c.g.a.d3;
import e.s.b.c.g.a.i4;
import e.s.b.c.g.a.k7;
import e.s.b.c.g.a.l7;
import e.s.b.c.g.a.t0;
import e.s.b.c.g.a.wb;
import e.s.c.a.a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Set to true as the last step of the constructor.
     */
    public static boolean sdkInitialized;
    /**
     * Caches the result of isInstalledFromStore. Once it is true it is never checked again; while
     * it is false, every call queries the package manager again.
     */
    public static boolean installedFromStore;
    public static boolean ready;
    public static boolean enabled = true;
    public static boolean appOpenDisabled;
    /**
     * Comes from "ad_priority_source". "0" keeps config order, "admob" or "fb" moves that source
     * first, and "admob_fb" or "fb_admob" interleaves the two sources. Any other value, including
     * a missing key, leaves the order as loaded.
     */
    public String prioritySource = "0";
    public static Application application;
    /**
     * Keeps loadConfig from starting the mobile ads initialization more than once per manager.
     */
    public boolean adMobInitialized;

    /**
     * The caps are read from preferences in the constructor and default to 80 shows, 200 requests
     * and 20 clicks when the key is absent.
     */
    public static int maxShows;
    public static int maxRequests;
    public static int maxClicks;
    public static AdManager instance;

    /**
     * Created in the constructor, so it is bound to the looper of the thread that first calls
     * getInstance. Every staggered load is posted here.
     */
    public Handler handler;
    /**
     * Maps each raw "ad_place" string to its instances in config order. An empty map is the test
     * the constructor, preloadAds and refreshAds use for "config not loaded".
     */
    public HashMap<String, ArrayList<AdInstance>> adsByPlace = new HashMap();
    /**
     * Holds the first instance seen for each unit id. Later instances with the same id get that
     * one as their delegate instead of replacing it.
     */
    public HashMap<String, AdInstance> adsByPid = new HashMap();
    /**
     * Holds every accepted instance in the order set by prioritySource. getReadyAd and getOrLoadAd
     * search this list front to back.
     */
    public ArrayList<AdInstance> ads = new ArrayList<AdInstance>();

    public AdManager(Context context) {
        new LinkedList<>();
        // Only the first Application seen is kept, and only when the context's application context
        // really is an Application.
        if (application == null){
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) application = (Application)appContext;
        }
        AdUtils.init(context);

        this.handler = new Handler();
        // Preloads recommendations 5 seconds after construction, using the static application
        // field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppRecommendHelper.preload(application);
            }
        }, 5000);
        // For a new instance the map is always empty at this point, so the config is always loaded
        // here. A parse failure is swallowed and leaves whatever entries were added before it.
        if (adsByPlace.size() == 0) {
            try {
                loadConfig(context);
            } catch (Exception e) {

            }
        }
        if (a.taskHelper == null) {
            (a.taskHelper = new TaskHelper()).init(context);
        }

        // Day-of-year values run from 1 to 366, so 0 here can only mean no day has been stored
        // yet.
        int currentDay = context
                .getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
                .getInt("upload_current_day", 0);

        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay == 0) {
            PrefsWriter.getInstance(context).put("damixgg_pref", "upload_current_day", day);
        } else {
            // Example: stored day 45 and today 46 means the new day is written and the four daily
            // counters are removed. If both are 46, nothing changes.
            if (day != currentDay) {
                PrefsWriter writer = PrefsWriter.getInstance(context);
                writer.edit("damixgg_pref").putInt("upload_current_day", day);
                writer.edit("damixgg_pref").remove("daily_click_ad");
                writer.edit("damixgg_pref").remove("daily_show_ad");
                writer.edit("damixgg_pref").remove("daily_req_ad_no_filled");
                writer.edit("damixgg_pref").remove("daily_req_ad_filled");
                // The removals above go through writer.edit on the same file. A PrefsApplyTask
                // carrying an editor for that file is then posted to the writer's handler to apply
                // them.
                SharedPreferences.Editor editor = writer.edit("damixgg_pref");
                writer.handler.post(new PrefsApplyTask(writer, "damixgg_pref", editor));
            }
        }

        SharedPreferences emmaPref = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // The contains check means a stored value, even 0, wins over the default.
        maxRequests = emmaPref.contains("ad_req_max")
                ? emmaPref.getInt("ad_req_max", 200)
                : 200;

        emmaPref = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        maxShows = emmaPref.contains("ad_show_max")
                ? emmaPref.getInt("ad_show_max", 80)
                : 80;

        emmaPref = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        maxClicks = emmaPref.contains("ad_click_max")
                ? emmaPref.getInt("ad_click_max", 20)
                : 20;

        // Warms the installedFromStore cache before the SDK counts as initialized.
        isInstalledFromStore(context);
        sdkInitialized = true;
    }

    /**
     * Looks for ads whose adType, not place, equals places. Each non-ready match before the first
     * ready one is scheduled to load 2 s, 4 s, 6 s and so on later. Example: for matches A and B
     * (not ready) and C (ready), A loads at 2000 ms, B at 4000 ms, and C is returned. The result
     * is null when the list is empty, when needReadyToShow is set without a network, or when no
     * match is ready.
     */
    public AdInstance getReadyAd(Context context, String places, boolean needReadyToShow) {
        if (this.ads.size() <= 0) {
            return null;
        }
        if (needReadyToShow && !AdUtils.isNetworkAvailable(context)) {
            return null;
        }

        int wait = 1;
        for (final AdInstance ad : this.ads) {
            if (TextUtils.equals(ad.adType, places)) {
                if (ad.isReady()) {
                    return ad;
                } else if (this.handler != null) {
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ad.loadAd(context);
                            } catch (Exception e) {

                            }
                        }
                    }, wait * 2000);
                }

                wait++;
            }
        }
        return null;
    }

    /**
     * The first call's context builds the instance; contexts passed on later calls are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Reads the current value and writes back value plus one through PrefsWriter, so a missing key
     * becomes 1. A null context does nothing.
     */
    public static void incrementCounter(Context context, String key) {
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        int max = prefs.getInt(key, 0);
        PrefsWriter.getInstance(context).put("damixgg_pref", key, max + 1);

    }

    /**
     * Returns 0 for a null context or a missing key.
     */
    public static int getCounter(Context context, String key) {
        if (context == null) return 0;
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Counts as a store install only when the installer package name equals "com.android.vending".
     * An exception leaves the cached value unchanged.
     */
    public static boolean isInstalledFromStore(Context context) {
        if (!installedFromStore) {
            try {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                installedFromStore = TextUtils.equals(installer, "com.android.vending");
            } catch (Exception e) {

            }
        }
        return installedFromStore;
    }

    /**
     * Runs under the callback's lock, the same lock AdTimeoutCallback.onAdShown takes. Only when
     * showed[0] is still set does it call finish and drop the ad's loaded object; otherwise it
     * does nothing.
     */
    public static void openHomepage(SplashAdCallback callback, boolean[] showed, AdManager.AdFinishListener listener, AdInstance ad) {
        synchronized (callback) {
            if (showed[0]) {
                listener.finish();
                ad.loadedAd = null;
            }
        }
    }

    /**
     * Works like getReadyAd, but when nothing matching is ready it returns the first matching
     * instance anyway. That lets the caller hold a candidate while loads run. Loads start at once
     * when there is no handler; otherwise they are spaced at i * 2000 ms, starting at 2000.
     */
    public AdInstance getOrLoadAd(final Context context, String adPlace, boolean requireNetwork) {
        if (this.ads == null || this.ads.isEmpty()) {
            return null;
        }
        int i = 1;
        if (requireNetwork && !AdUtils.isNetworkAvailable(context)) {
            return null;
        }
        // Despite its name, this holds the first matching instance, whether or not it is ready.
        AdInstance firstReady = null;
        for (AdInstance next : this.ads) {
            if (TextUtils.equals(next.adType, adPlace)) {
                if (next.isReady()) {
                    return next;
                }
                final AdInstance finalNext = next;
                if (this.handler == null || i <= 0) {
                    try {
                        finalNext.loadAd(context);
                    } catch (Exception e) {

                    }
                } else {
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finalNext.loadAd(context);
                            } catch (Exception e) {

                            }
                        }
                    }, i * 2000);
                }
                if (firstReady == null) {
                    firstReady = finalNext;
                }
                i++;
            }
        }
        return firstReady;
    }

    /**
     * The steps run in order: initialize the mobile ads SDK at most once, pick the ad array, build
     * and filter the instances, index them, and finally reorder the list. Malformed JSON throws
     * JSONException after earlier entries have already been added. An empty config string skips
     * straight to the reorder step, which then works on ads left from an earlier call.
     */
    public final void loadConfig(Context context) throws JSONException {
        String config = AdUtils.loadConfigString(context);
        if (!TextUtils.isEmpty(config)) {
            JSONObject configs = new JSONObject(config);

            prioritySource = configs.optString("ad_priority_source");
            // Under the settings manager's lock, the first branch only registers the listener and
            // the second only calls it with the current status. The third sets the flag, registers
            // the listener and runs the full initialization with the application context.
            // RemoteException is logged, not rethrown.
            if (!adMobInitialized && AdMobBean.sdkInitEnabled) {
                adMobInitialized = true;
                Context appContext = context.getApplicationContext();
                final OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        String str = "onInitializationComplete: " + initializationStatus.getAdapterStatusMap();
                    }
                };
                final d3 mobileAdsSettingManager = d3.a();
                synchronized (mobileAdsSettingManager.b) {
                    if (mobileAdsSettingManager.d) {
                        d3.a().a.add(onInitializationCompleteListener);
                    } else if (mobileAdsSettingManager.e_3) {
                        onInitializationCompleteListener.onInitializationComplete(mobileAdsSettingManager.c());
                    } else {
                        mobileAdsSettingManager.d = true;
                        d3.a().a.add(onInitializationCompleteListener);
                        if (appContext == null) {
                            throw new IllegalArgumentException("Context cannot be null.");
                        }
                        try {
                            if (k7.b == null) {
                                k7.b = new k7();
                            }
                            k7.b.a(appContext, null);
                            mobileAdsSettingManager.d(appContext);
                            mobileAdsSettingManager.c.P0(new c3(mobileAdsSettingManager));
                            mobileAdsSettingManager.c.C3(new l7());
                            mobileAdsSettingManager.c.a();

                            mobileAdsSettingManager.c.H0(null, ObjectWrapper.wrap(null));
                            if (mobileAdsSettingManager.f.a != -1 || mobileAdsSettingManager.f.b != -1) {
                                RequestConfiguration configuration = mobileAdsSettingManager.f;
                                try {
                                    mobileAdsSettingManager.c.I0(new zzbid(configuration));
                                } catch (RemoteException ex) {
                                    e.p.i_2.X2("Unable to set request configuration parcel.", ex);
                                }
                            }
                            i4.a(appContext);
                            a4<Boolean> flag = i4.f;
                            if (!t0.d.c.a(flag).booleanValue() && !mobileAdsSettingManager.b().endsWith("0")) {
                                e.p.i_2.U2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                mobileAdsSettingManager.g = new a3(mobileAdsSettingManager);
                                wb.a.post(() -> mobileAdsSettingManager.zzp(onInitializationCompleteListener));
                            }
                        } catch (RemoteException ex) {
                            e.p.i_2.f3("MobileAdsSettingManager initialization failed", ex);
                        }
                    }
                }
            }
            // The first non-empty key wins, in the order "vo", "ads_v3", "ads_v2", "ads". If all
            // are empty, entries are neither parsed nor reordered.
            String newAdConfig = configs.optString("vo");
            if (TextUtils.isEmpty(newAdConfig)) {
                newAdConfig = configs.optString("ads_v3");
            }
            if (TextUtils.isEmpty(newAdConfig)) {
                newAdConfig = configs.optString("ads_v2");
            }
            if (TextUtils.isEmpty(newAdConfig)) {
                newAdConfig = configs.optString("ads");
            }
            if (TextUtils.isEmpty(newAdConfig)) {
                return;
            }
            JSONArray ads = new JSONArray(newAdConfig);
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                if (ad != null) {
                    AdInstance id = null;
                    String place = ad.optString("ad_place");
                    String source = ad.optString("ad_source");
                    String type = ad.optString("ad_type");
                    String pid = ad.optString("ad_pid");
                    // requestable is true when the key is absent or holds any positive number. It
                    // decides whether refreshAds updates the entry.
                    boolean requestable = ad.optInt("ad_req_tongyi", 1) > 0;
                    String secondaryPid = ad.optString("ad_pid_2");

                    String admobPid = pid;
                    String admobPid2 = secondaryPid;

                    // Admob ids are stored with underscores and used with slashes, so "x_y"
                    // becomes "x/y". Both the primary and the secondary id are converted.
                    if (TextUtils.equals(source, "admob")) {
                        admobPid = pid.replace("_", "/");
                        admobPid2 = secondaryPid.replace("_", "/");
                    }

                    // A zmob entry skips the emptiness checks of the other branch but needs a pid
                    // that parses as an int. For example, "12" gives zmobPid 12, while "abc" turns
                    // the instance into null and drops the entry below. Its adType is assigned
                    // directly rather than through setAdType.
                    if (TextUtils.equals(source, "zmob")) {
                        ZmobAd zmobAd = new ZmobAd();
                        zmobAd.adUnitId = pid;
                        try {
                            zmobAd.zmobPid = Integer.parseInt(pid);
                        } catch (Exception e) {
                            zmobAd = null;
                        }
                        if (zmobAd != null) {
                            zmobAd.source = source;
                            zmobAd.place = place;
                            zmobAd.adType = type;
                            zmobAd.requestable = requestable;
                        }
                        id = zmobAd;
                    } else if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(admobPid) && !TextUtils.isEmpty(place) && !TextUtils.isEmpty(type) && !TextUtils.equals(admobPid, "0")) {
                        AdInstance bean = null;
                        if (TextUtils.equals(source, "admob")) {
                            bean = new AdMobBean();
                        } else if (TextUtils.equals(source, "fb")) {
                            bean = new FacebookAd();
                        }
                        if (bean != null) {
                            bean.adUnitId = admobPid;
                            // The secondary id is kept only when it is non-empty and not "0";
                            // otherwise adUnitId2 keeps its default.
                            if (!TextUtils.isEmpty(admobPid2) && !TextUtils.equals(admobPid2, "0")) {
                                bean.adUnitId2 = admobPid2;
                            }
                            bean.source = source;
                            bean.place = place;
                            bean.setAdType(type);

                            bean.requestable = requestable;
                        }
                        id = bean;
                    }


                    // Banner and native_banner entries are never added, so no lookup can return
                    // them.
                    if (id == null || TextUtils.equals("banner", id.adType) || TextUtils.equals("native_banner", id.adType)) {
                        continue;
                    }
                    String packageName = context.getPackageName();
                    // For a fixed set of package names, every fb entry is skipped.
                    if ((TextUtils.equals(packageName, "launcher.super.p.launcher") ||
                            TextUtils.equals(packageName, "com.s9launcher.galaxy.launcher") ||
                            TextUtils.equals(packageName, "com.s10launcher.galaxy.launcher") ||
                            TextUtils.equals(packageName, "com.model.x.launcher") ||
                            TextUtils.equals(packageName, "com.model.s10.launcher") ||
                            TextUtils.equals(packageName, "com.model.creative.launcher") )
                            && TextUtils.equals("fb", id.source)) {
                        continue;
                    }

                    // App-open ads are only kept in the main process
                    if (TextUtils.equals("app_open", id.adType)) {
                        // The process name is found by matching this pid among the running
                        // processes. If there is no ActivityManager, the package name is assumed.
                        // If no process matches, the name stays null and the ad is skipped. An
                        // exception keeps the ad.
                        try {
                            int pid2 = android.os.Process.myPid();
                            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            String processName = null;
                            if (am == null) {
                                processName = context.getPackageName();
                            } else {
                                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                                if (processes != null) {
                                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                                        if (process.pid == pid2) {
                                            processName = process.processName;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.equals(processName, context.getPackageName())) {
                                continue;
                            }
                        } catch (Exception e) {

                        }
                    }

                    // A duplicate unit id still gets its own slot in ads and in its place list;
                    // only adsByPid keeps the first one.
                    this.ads.add(id);

                    AdInstance added = adsByPid.get(id.adUnitId);
                    if (added != null) {
                        id.delegate = added;
                    } else {
                        adsByPid.put(id.adUnitId, id);
                    }
                    // The raw place string is the key, so two entries with the same "ad_place"
                    // share one list in config order.
                    ArrayList<AdInstance> list = adsByPlace.get(place);
                    if (list == null) {
                        list = new ArrayList<>();
                        adsByPlace.put(place, list);
                    }
                    list.add(id);


                }
            }
        }
        // With zero or one ad there is nothing to reorder.
        if (this.ads.size() > 1) {
            if (TextUtils.equals(prioritySource, "0")) {
                return;
            }
            if (TextUtils.equals(prioritySource, "admob") || TextUtils.equals(prioritySource, "fb")) {
                // Entries whose source equals prioritySource compare ahead of others. Two entries
                // with the same source compare equal.
                Collections.sort(ads, new Comparator<AdInstance>() {
                    @Override
                    public int compare(AdInstance o1, AdInstance o2) {
                        return TextUtils.equals(o1.source, o2.source)
                                ? 0
                                : TextUtils.equals(o1.source, prioritySource)
                                ? -1
                                : 1;
                    }
                });
            } else if (TextUtils.equals(prioritySource, "admob_fb") || TextUtils.equals(prioritySource, "fb_admob")) {

                // Admob and fb entries alternate, starting with the preferred source, and the
                // longer list's leftovers follow. Other sources go last. Example with "admob_fb",
                // admob [A1, A2, A3], fb [F1] and zmob [Z1]: the result is A1, F1, A2, A3, Z1.
                boolean isAdmobFirst = TextUtils.equals(prioritySource, "admob_fb");
                ArrayList<AdInstance> admobList = new ArrayList<>();
                ArrayList<AdInstance> facebookList = new ArrayList<>();
                ArrayList<AdInstance> otherList = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    AdInstance ad = ads.get(i);
                    if (TextUtils.equals("fb", ad.source)) {
                        facebookList.add(ad);
                    } else if (TextUtils.equals("admob", ad.source)) {
                        admobList.add(ad);
                    } else {
                        otherList.add(ad);
                    }
                }
                ads.clear();
                for (int i = 0; i < Math.max(admobList.size(), facebookList.size()); i++) {
                    if (isAdmobFirst) {
                        if (i < admobList.size()) ads.add(admobList.get(i));

                        if (i < facebookList.size()) ads.add(facebookList.get(i));

                    } else {
                        if (i < facebookList.size()) ads.add(facebookList.get(i));

                        if (i < admobList.size()) ads.add(admobList.get(i));

                    }
                }
                ads.addAll(otherList);

            }
        }
    }

    /**
     * 取出预加载的CP广告 展示出去(全屏展示)
     *
     * @param activity cp广告需要的参数展示的 Activity
     */
    public AdInstance showCpAd(AdInstance cpAd, Activity activity, ViewGroup adLayout) {
        // Only interstitials are shown: fb needs getAd to return a Facebook InterstitialAd, and
        // admob is cast and shown on the activity. Any exception, including a failed cast, leaves
        // isShown false. A null cpAd or any other source returns null.
        String logStr = "showCPAd: " + cpAd;

        boolean isShown = false;
        if (cpAd != null) {
            switch (cpAd.source) {
                case "fb":
                    if (TextUtils.equals("interstitial", cpAd.adType)) {
                        try {
                            Object obj = cpAd.getAd();
                            if (!(obj instanceof InterstitialAd)) {
                                break;
                            }
                            com.facebook.ads.InterstitialAd facebookAd = (com.facebook.ads.InterstitialAd)obj;
                            facebookAd.show();

                            isShown = true;
                        } catch (Exception ex) {
                        }
                    }
                    break;
                case "admob":
                    if ("interstitial".equals(cpAd.adType)) {
                        try {
                            e.s.b.c.a.y.a admobAd = (e.s.b.c.a.y.a)cpAd.getAd();
                            if (admobAd == null) {
                                break;
                            }
                            admobAd.b(activity);
                            isShown = true;
                        } catch (Exception exception) {
                        }
                    }
                    break;
                case "zmob":
                    // Zmob ads are not shown full-screen here
                    ZmobAd zmobAd = (ZmobAd) cpAd;
                    break;
                default:
                    break;
            }
        }

        if (isShown) {

            // Only a successful show is recorded, and the same instance is returned so the caller
            // knows what was shown.
            AdUtils.markShown(activity);

            return cpAd;
        } else {

            return null;
        }
    }

    /**
     * Checks only the first entry of "reward_1" and then of "reward_2", each only when a.isNotEmpty
     * accepts the list. A non-ready first entry is not replaced by a later one in the same place.
     */
    public boolean showReward(Activity activity, AdCallback callback) {
        if (this.ads.size() <= 0) {
            return false;
        }

        List<AdInstance> clockAds = adsByPlace.get("reward_1");
        if (a.isNotEmpty(clockAds)) {
            AdInstance bean = clockAds.get(0);
            if (bean.isReady()) {
                // A ready reward_1 ad ends the search. Its showAd result is returned even when
                // false, and reward_2 is not tried.
                return bean.showAd(activity, callback);
            }
        }
        List<AdInstance> rewardAds = adsByPlace.get("reward_2");
        if (a.isNotEmpty(rewardAds)) {
            AdInstance bean2 = rewardAds.get(0);
            if (bean2.isReady()) {
                return bean2.showAd(activity,callback);
            }
        }
        return false;
    }

    /**
     * For each ad that is not ready, updateAd is posted at 0, 2000, 4000 ms and so on, in list
     * order, so the first one starts right away. Without a handler nothing is scheduled.
     * Exceptions and Errors thrown here are swallowed; inside the posted runnables only Exceptions
     * are caught.
     */
    public void preloadAds(final Context context) {
        try {
            if (this.adsByPlace.size() == 0) {
                try {
                    loadConfig(context);
                } catch (Exception e) {

                }
            }
            if (this.ads.size() > 0) {
                int i = 0;
                for (final AdInstance ad : this.ads) {
                    if (!ad.isReady()) {
                        if (this.handler != null) {
                            this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ad.updateAd(context);
                                    } catch (Exception e) {

                                    }
                                }
                            }, i * 2000);
                        }
                        i++;
                    }
                }
            }
        } catch (Exception | Error e) {

        }
    }

    /**
     * Updates every requestable instance listed under adPlace on the calling thread, in config
     * order. An unknown place does nothing. The single try around the loop means the first failing
     * update skips the ones after it.
     */
    public void refreshAds(Context context, String adPlace) {
        if (this.adsByPlace.size() == 0) {
            try {
                loadConfig(context);
            } catch (Exception e) {

            }
        }
        try {
            List<AdInstance> ads = this.adsByPlace.get(adPlace);
            if (ads != null) {
                for (AdInstance ad : ads) {
                    if (ad.requestable) {
                        ad.updateAd(context);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * openHomepage and AdTimeoutCallback.onAdClosed call finish when the waiting screen should
     * move on.
     */
    public interface AdFinishListener {
        void finish();
    }

    /** Set when a purchase of the app's ad-free product is reported. */
    public static boolean isPrime;
}
