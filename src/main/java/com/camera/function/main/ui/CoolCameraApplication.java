/*
 * Sets up the application process: it installs multidex, gives CameraX its configuration, and
 * begins onCreate with a Play Core missing-splits check that can disable components, launch the
 * missing-splits screen and exit. When set-up continues, it records total device memory, gives
 * OkGo a single OkHttp client with 30-second timeouts and a peer-host check, and may register a
 * one-shot activity-destroy hook that depends on the device. The default process also applies
 * splash and ad preferences and makes a reflective clipboard call, while other processes get their
 * own WebView data directory suffix. Public static fields hold the instance, the memory figure and
 * camera-state flags. The low-memory callbacks forward to Glide.
 */
package com.camera.function.main.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.da.config.AdMobBean;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity;

import app.ads.AdManager;
import app.ads.core.util.AdUtils;
import app.camera.capture.DisplayUtils;
import app.camera.listeners.BitmapUtils;
import e.s.b.d.a.e.c_2;
import e.s.b.d.a.e.d_2;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

/**
 * Implements CameraXConfig.Provider, so CameraX takes its configuration from getCameraXConfig when
 * it initialises instead of needing explicit set-up.
 */
public class CoolCameraApplication extends Application implements CameraXConfig.Provider {
    /**
     * Assigned near the start of each set-up branch in onCreate and null before that, so
     * getInstance and anything reading this field depend on onCreate having run.
     */
    public static CoolCameraApplication instance;
    /**
     * Total device RAM in whole megabytes, taken from ActivityManager.MemoryInfo.totalMem; zero
     * until onCreate fills it.
     */
    public long memoryMb;
    public ActivityManager.MemoryInfo memoryInfo;
    public ActivityManager activityManager;
    /**
     * Static copy of memoryMb so callers can read it without the instance; stays 0 until onCreate
     * runs.
     */
    public static long totalMemoryMb;
    public static String configUrl;
    public static boolean isFlagB = true;
    public static int fieldE = 0;
    public static int fieldF = 0;
    public static boolean isFlagA = false;
    public static boolean isFlagC = false;
    public static boolean isFlagK = false;
    public static boolean isFlagL = false;
    public static boolean isFlagN = false;
    public static boolean isFlagO = false;
    public static boolean isFlagP = false;
    public static boolean isFlagQ = false;
    public static boolean isFlagR = false;
    public static boolean isFlagS = false;
    public static boolean isFlagT = false;
    public static boolean isFlagY = false;
    public static boolean isFlagW = false;
    public static boolean isFlagU = false;
    public static boolean isFlagV = true;
    public static boolean isFlagZ = true;
    public static List<Camera.Size> previewSizes;
    public static ArrayList<YuvImage> yuvImages = new ArrayList<>();

    public static CoolCameraApplication getInstance() {
        return instance;
    }

    public static long getTotalMemoryMb() {
        return totalMemoryMb;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that classes in secondary dex files can
        // load on devices without native multidex support.
        MultiDex.install(this);
    }

    /**
     * Scans the running app processes for the entry whose pid matches this process and returns its
     * name; with several matches the last one wins, and with none it returns null, which onCreate
     * treats as the default process. If the system call throws, the exception reaches onCreate's
     * catch, which also falls back to the default process.
     */
    public final String findCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager)this.getApplicationContext().getSystemService("activity");
        Iterator iterator = mActivityManager.getRunningAppProcesses().iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo)iterator.next();
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }

        return processName;
    }

    @Override
    @NonNull
    public CameraXConfig getCameraXConfig() {
        // Uses the default Camera2-backed configuration unchanged.
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig()).build();
    }

    /**
     * The missing-splits check comes first because it can end the process before any other set-up.
     * Only when it passes does the normal branch call super.onCreate and choose its set-up by
     * process name. In each branch the network and display set-up sits in a try that also catches
     * Error, so a failure is swallowed and the later steps in that block are skipped.
     */
    @Override
    public void onCreate() {
        // Play Core check: if required split APKs are missing, non-activity components are disabled
        // and the process is stopped.
        d_2 samsungHelper = (d_2) MissingSplitsManagerFactory.create(this);
        boolean missingRequiredSplits;
        // The missing-splits answer is computed once under the lock on samsungHelper.d and stored
        // there, so later passes reuse the stored value and don't query the PackageManager again.
        synchronized (samsungHelper.d) {
            if (samsungHelper.d.get() == null) {
                PackageManager packageManager = samsungHelper.a.getPackageManager();
                boolean splitsRequired = false;
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(samsungHelper.a.getPackageName(), 128);
                    // Splits count as required only when the app's metadata holds Boolean TRUE
                    // under this key; a missing bundle, a missing key or a non-Boolean value all
                    // leave this false.
                    splitsRequired = applicationInfo != null && applicationInfo.metaData != null
                            && Boolean.TRUE.equals(applicationInfo.metaData.get("com.android.vending.splits.required"));
                } catch (PackageManager.NameNotFoundException ignored) {
                    // When the package can't be found, only a log entry is written and splits are
                    // treated as not required.
                    d_2.e.a(5, "App '%s' is not found in the PackageManager", new Object[]{samsungHelper.a.getPackageName()});
                }

                boolean splitsMissing = false;
                if (splitsRequired) {
                    Set<String> splitNames;
                    try {
                        PackageInfo packageInfo = samsungHelper.a.getPackageManager().getPackageInfo(samsungHelper.a.getPackageName(), 0);
                        splitNames = new HashSet<>();
                        if (packageInfo != null && packageInfo.splitNames != null) {
                            Collections.addAll(splitNames, packageInfo.splitNames);
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        d_2.e.a(5, "App '%s' is not found in PackageManager", new Object[]{samsungHelper.a.getPackageName()});
                        // When the package info can't be read, an empty set is used, and the next
                        // line counts that as missing splits.
                        splitNames = Collections.emptySet();
                    }
                    // Splits count as missing when there are no split names at all or exactly one
                    // entry that is the empty name; a set holding one real name gives false.
                    splitsMissing = splitNames.isEmpty() || (splitNames.size() == 1 && splitNames.contains(""));
                }
                samsungHelper.d.set(splitsMissing);
            }
            missingRequiredSplits = samsungHelper.d.get();
        }

        boolean conditionMeetsForBroadcastingIntent;
        // Missing splits: unless the missing-splits activity already heads one of the app's tasks,
        // the app is shut down here.
        if (missingRequiredSplits) {
            boolean alreadyShowing = false;
            // Scans the app's tasks for one whose base intent targets
            // PlayCoreMissingSplitsActivity; a task missing its task info, base intent or
            // component is skipped.
            for (ActivityManager.AppTask task : samsungHelper.a()) {
                if (task.getTaskInfo() != null && task.getTaskInfo().baseIntent != null && task.getTaskInfo().baseIntent.getComponent() != null) {
                    String componentName = task.getTaskInfo().baseIntent.getComponent().getClassName();
                    if (PlayCoreMissingSplitsActivity.class.getName().equals(componentName)) {
                        alreadyShowing = true;
                        break;
                    }
                }
            }

            if (!alreadyShowing) {
                boolean hasLauncherActivity = false;

                // Labelled so that the hierarchy walk below can end the whole task scan as soon as
                // an Activity subclass is found.
                taskLoop:
                for (ActivityManager.AppTask task : samsungHelper.a()) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    if (taskInfo == null || taskInfo.baseIntent == null || taskInfo.baseIntent.getComponent() == null) {
                        continue;
                    }

                    ComponentName componentName = taskInfo.baseIntent.getComponent();
                    Class clazz;

                    try {
                        clazz = Class.forName(componentName.getClassName());
                    } catch (ClassNotFoundException ignored) {
                        // When the class can't be loaded in this process, the PackageManager is
                        // asked instead, and a registered activity entry for the component counts
                        // the same as finding Activity in the hierarchy.
                        d_2.e.a(5, "ClassNotFoundException when scanning class hierarchy of '%s'", new Object[]{componentName.getClassName()});
                        try {
                            if (samsungHelper.a.getPackageManager().getActivityInfo(componentName, 0) != null) {
                                hasLauncherActivity = true;
                                break;
                            }
                        } catch (PackageManager.NameNotFoundException ignoredToo) {
                        }
                        continue;
                    }

                    // Walks up the class hierarchy looking for Activity.
                    while (clazz != null) {
                        if (clazz.equals(Activity.class)) {
                            hasLauncherActivity = true;
                            break taskLoop;
                        }

                        // The walk ends when getSuperclass returns null past Object, or when it
                        // returns the same class.
                        Class superClass = clazz.getSuperclass();
                        if (superClass != clazz) {
                            clazz = superClass;
                        } else {
                            clazz = null;
                        }
                    }
                }

                c_2 componentManager = samsungHelper.c;
                c_2.c.a(4, "Disabling all non-activity components", new Object[0]);
                // This disables the same list that the else branch checks on a later start: there
                // each component's setting is compared with 2, and when all match, a(..., 0)
                // resets them and the process exits.
                componentManager.a(componentManager.b(), 2);

                // All of the app's tasks are finished and removed before the missing-splits
                // activity is launched and exit is called.
                for (ActivityManager.AppTask task : samsungHelper.a()) {
                    task.finishAndRemoveTask();
                }

                // The missing-splits activity is enabled and started only when some task had an
                // Activity as its base component; exit follows either way.
                if (hasLauncherActivity) {
                    samsungHelper.a.getPackageManager().setComponentEnabledSetting(new ComponentName(samsungHelper.a, PlayCoreMissingSplitsActivity.class), 1, 1);
                    Intent intent = new Intent(samsungHelper.a, PlayCoreMissingSplitsActivity.class);
                    intent.addFlags(884998144);
                    samsungHelper.a.startActivity(intent);
                }

                samsungHelper.b.exit(0);
            }

            // Also reached when the missing-splits activity is already running; this path sets up
            // shared state and then returns without calling super.onCreate or checking the process
            // name.
            conditionMeetsForBroadcastingIntent = true;
        } else {
            c_2 componentManager = samsungHelper.c;
            // If every non-activity component still has the setting the missing-splits path
            // applies, their state is reset and the process exits. An empty component list also
            // leaves allDisabled true and takes this reset-and-exit path.
            boolean allDisabled = true;
            for (ComponentInfo info : componentManager.b()) {
                if (componentManager.b.getComponentEnabledSetting(new ComponentName(info.packageName, info.name)) != 2) {
                    c_2.c.a(3, "Not all non-activity components are disabled", new Object[0]);
                    allDisabled = false;
                    break;
                }
            }
            if (allDisabled) {
                c_2.c.a(3, "All non-activity components are disabled", new Object[0]);
                c_2.c.a(4, "Resetting enabled state of all non-activity components", new Object[0]);
                componentManager.a(componentManager.b(), 0);
                samsungHelper.b.exit(0);
            }
            conditionMeetsForBroadcastingIntent = false;
        }

        if (conditionMeetsForBroadcastingIntent) {
            instance = this;
            activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            this.memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(this.memoryInfo);
            // Integer division truncates: 4,294,967,296 bytes gives exactly 4096, and
            // 3,900,000,000 bytes gives 3719.
            memoryMb = this.memoryInfo.totalMem / 1024L / 1024L;
            totalMemoryMb = this.memoryMb;

            try {
                // One client shared through OkGo, with 30-second read, write and connect timeouts,
                // the system proxy bypassed, and up to 3 retries set below.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
                builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                builder.proxy(Proxy.NO_PROXY);
                // Accepts a host only when it is non-empty, equals the session's peer host and
                // passes the platform default verifier; empty values or any exception give false.
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        try {
                            if (TextUtils.isEmpty(hostname)) {
                                return false;
                            } else if (!TextUtils.isEmpty(session.getPeerHost())) {
                                return hostname.equals(session.getPeerHost())
                                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            } else {
                                return false;
                            }
                        } catch (Exception ignored) {
                            return false;
                        }
                    }
                });
                OkGo manager = OkGo.getInstance();
                manager.init(this);
                manager.setOkHttpClient(builder.build());
                manager.setRetryCount(3);
                // Display density, the config URL and the lifecycle hook are set after the client,
                // so if anything above throws, the catch skips these too.
                DisplayUtils.initDensity(this);
                configUrl = BitmapUtils.getConfigUrl();
                // Registers SamsungLifecycleCallbacks only when the device check in
                // registerIfNeeded passes.
                SamsungLifecycleCallbacks.registerIfNeeded(this);
            } catch (Exception | Error ignored) {
            }

            return;
        } else {
            super.onCreate();
            boolean defaultProcess;
            try {
                // The process counts as the default one when its name equals the package name; a
                // null name or a failed lookup falls back to true, so the full set-up runs.
                String processName = findCurrentProcessName();
                if (processName != null) {
                    defaultProcess = this.getApplicationContext().getPackageName().equals(processName);
                } else {
                    defaultProcess = true;
                }
            } catch (Exception ignored) {
                defaultProcess = true;
            }

            if (defaultProcess) {
                // Main process: the same base set-up as above, followed by the splash and ad
                // preferences and the reflective clipboard call.
                instance = this;
                activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                this.memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(this.memoryInfo);
                memoryMb = this.memoryInfo.totalMem / 1024L / 1024L;
                totalMemoryMb = this.memoryMb;

                try {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
                    builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                    builder.proxy(Proxy.NO_PROXY);
                    builder.hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            try {
                                if (TextUtils.isEmpty(hostname)) {
                                    return false;
                                } else if (!TextUtils.isEmpty(session.getPeerHost())) {
                                    return hostname.equals(session.getPeerHost())
                                            && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                } else {
                                    return false;
                                }
                            } catch (Exception ignored) {
                                return false;
                            }
                        }
                    });
                    OkGo manager = OkGo.getInstance();
                    manager.init(this);
                    manager.setOkHttpClient(builder.build());
                    manager.setRetryCount(3);
                    DisplayUtils.initDensity(this);
                    configUrl = BitmapUtils.getConfigUrl();
                    SamsungLifecycleCallbacks.registerIfNeeded(this);
                } catch (Exception | Error ignored) {
                }

                try {
                    // Applies only when the ShowSplash preference is false (its default is true);
                    // the ad fields then change only if neither is_remove_ad nor is_prime_month is
                    // set.
                    if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ShowSplash", true)) {
                        BitmapUtils.initWithoutSplash(this);
                        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                            AdUtils.configUrl = "https://config.example/camera_config.txt";
                            // Stores the config URL, switches AdManager off and stamps
                            // AdMobBean.appOpenTime with the current wall-clock milliseconds.
                            AdManager.enabled = false;
                            AdMobBean.appOpenTime = System.currentTimeMillis();
                        }
                    }
                } catch (Exception | Error ignored) {
                }

                // Initialises Samsung's clipboard UI manager with the application context.
                try {
                    // On devices without this class, Class.forName throws and the catch ignores
                    // the failure.
                    Class clazz = Class.forName("android.sec.clipboard.ClipboardUIManager");
                    Method getInstance = clazz.getDeclaredMethod("getInstance", Context.class);
                    getInstance.setAccessible(true);
                    getInstance.invoke(null, this);
                } catch (Exception ignored) {
                }
            } else {
                // Secondary processes: the same base set-up, then a WebView data directory suffix;
                // the outer try swallows a failure from either step.
                try {
                    instance = this;
                    activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                    this.memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(this.memoryInfo);
                    memoryMb = this.memoryInfo.totalMem / 1024L / 1024L;
                    totalMemoryMb = this.memoryMb;

                    try {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
                        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                        builder.proxy(Proxy.NO_PROXY);
                        builder.hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                try {
                                    if (TextUtils.isEmpty(hostname)) {
                                        return false;
                                    } else if (!TextUtils.isEmpty(session.getPeerHost())) {
                                        return hostname.equals(session.getPeerHost())
                                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                    } else {
                                        return false;
                                    }
                                } catch (Exception ignored) {
                                    return false;
                                }
                            }
                        });
                        OkGo manager = OkGo.getInstance();
                        manager.init(this);
                        manager.setOkHttpClient(builder.build());
                        manager.setRetryCount(3);
                        DisplayUtils.initDensity(this);
                        configUrl = BitmapUtils.getConfigUrl();
                        SamsungLifecycleCallbacks.registerIfNeeded(this);
                    } catch (Exception | Error ignored) {
                    }

                    if (Build.VERSION.SDK_INT >= 28) {
                        // Since Android 9, WebView won't share one data directory across
                        // processes, so this process gets its own suffix, which must be set before
                        // this process first uses WebView.
                        WebView.setDataDirectorySuffix("camera.os.cam.editor.web");
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Frees Glide's in-memory caches; any exception is ignored.
            Glide.get(this).clearMemory();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Passes the system trim level to Glide, which trims its memory caches to match.
            Glide.get(this).trimMemory(level);
        } catch (Exception ignored) {
        }
    }

    /**
     * Activity callback that waits for the first destroyed activity, makes one reflective field
     * update and then removes itself.
     */
    public static class SamsungLifecycleCallbacks implements ActivityLifecycleCallbacks {
        public Application application;

        public SamsungLifecycleCallbacks(Application ctx) {
            this.application = ctx;
        }

        public static void registerIfNeeded(Application application) {
            // An exact, case-sensitive match on Build.MANUFACTURER, and only at API level 24 or
            // below; on any other device nothing is registered.
            if (Build.MANUFACTURER.equals("samsung") && Build.VERSION.SDK_INT <= 24) {
                application.registerActivityLifecycleCallbacks(new SamsungLifecycleCallbacks(application));
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        // Points SemEmergencyManager's context at the application, then unregisters.
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Reads the static sInstance and writes the application into its mContext; if the
            // class or a field is missing, or sInstance is null, the exception is ignored.
            try {
                Class<?> clazz = Class.forName("com.samsung.android.emergencymode.SemEmergencyManager");
                Field sInstanceField = clazz.getDeclaredField("sInstance");
                sInstanceField.setAccessible(true);
                Object sInstance = sInstanceField.get(null);
                Field mContextField = clazz.getDeclaredField("mContext");
                mContextField.setAccessible(true);
                mContextField.set(sInstance, this.application);
            } catch (Exception ignored) {
            }

            // Unregistering happens even when the reflection fails, so the update is tried on the
            // first destroyed activity only.
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    /** The camera's state, shared by the screen, its listeners and the controller. */
    public static boolean isVideoSaving = false;
    public static boolean isLongPressRecording = false;
    public static boolean isZoomLocked = false;
    public static boolean isSwipeLocked = false;
    public static boolean isTouchCapture = false;
    public static boolean isContinuousShooting = false;
    public static boolean frontFlashEnabled = false;
    public static boolean isStickerSelected = false;
    public static boolean isRecording = false;
    public static boolean isRecordingVideo = false;
    public static boolean isRecordingGif = false;
    public static boolean isFullScreenRatio = false;
    public static boolean isDestroyed = false;
    public static boolean isPreviewReady = false;
    public static boolean isEffectLoaded = false;
    public static boolean isEncoding = false;
    public static boolean isPanelShown = false;
    public static boolean isPanelAnimating = false;
    public static boolean refreshPending = false;
    public static boolean featureEnabled = false;
    public static boolean featureUnlocked = false;
    public static boolean quietMode = false;
    // The photo ratio: one of these is set; 4:3 is the one the preview starts with.
    public static boolean isRatioFull = false;
    public static boolean isRatio4x3 = true;
    public static boolean isRatio16x9 = false;
    public static boolean isRatio1x1 = false;
    public static boolean isRatioAuto = false;
    public static boolean isRatioChanging = false;
    public static boolean isSquareSupported = false;
    public static boolean isVideoMode = false;
    public static boolean modeSwitchFinished = false;
    public static boolean fullRatioCaptureEnabled = false;
    public static boolean captureAnimationDisabled = false;
    /**
     * Zero until assigned.
     */
    public static int previewFrameWidth;
    public static int previewFrameHeight;
    public static boolean rearCameraLandscape = false;
    public static boolean frontCameraLandscape = false;
    public static boolean videoRecordingMode = false;
    public static boolean secondaryCameraMode = false;
    public static boolean recordingNow = false;
    public static boolean pausedRecording = false;
    public static boolean gridMode = false;
    public static boolean cornerGuideSimple = false;
    public static boolean cornerGuideCentered = false;
    public static boolean effectOverlayEnabled = false;
    public static boolean faceTextDisabled = false;
    public static boolean beautyActive = false;
}
