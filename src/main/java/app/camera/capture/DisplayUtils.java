/*
 * Screen helpers for the camera screen: they report screen size, whether a navigation bar or notch
 * is present, and the navigation bar height, and they can rewrite the system display density so
 * layouts fit a 360-unit-wide design. initDensity must run first, because it fills cachedMetrics
 * and the original density and scaledDensity that applyDensityScale reads. Before that,
 * cachedMetrics is null and applyDensityScale does nothing, since its catch swallows the failure.
 * Most probes read hidden system classes or properties through reflection and treat any exception
 * as "no".
 */
package app.camera.capture;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.camera.function.main.ui.CoolCameraApplication;

import java.lang.reflect.Method;

import app.promo.ui.MediaScanner;

public class DisplayUtils {
    public static boolean initialized = false;
    /**
     * Original system density, captured once by initDensity; 0 means it has not been captured yet
     * and is the guard that keeps initDensity from registering its callback twice.
     */
    public static float density = 0.0f;
    /**
     * Font-scaled density, refreshed by the configuration callback whenever the font scale
     * changes, so applyDensityScale keeps the user's text size ratio.
     */
    public static float scaledDensity = 0.0f;
    /**
     * System DisplayMetrics read by initDensity on every call; null until then.
     */
    public static DisplayMetrics cachedMetrics;

    /**
     * 判断是否显示虚拟导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            // getIdentifier returns 0 when the framework has no such resource, so the answer then
            // starts as false.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            // The hidden SystemProperties class is reached by reflection; the property value "1"
            // means hardware keys (no bar) and "0" forces a bar, and any other value keeps the
            // resource answer.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // Any reflection or resource failure reports no bar, even if the resource lookup had
            // already said true.
            hasNavigationBar = false;
        }
        return hasNavigationBar;
    }

    public static boolean verifyKey(String keyName) {
        return !new StringBuilder(MediaScanner.decode("")).reverse().toString().equals(keyName);
    }

    /** 获取设备屏幕的高 **/
    public static int getScreenHeight() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Uses the application-wide instance, so this works without an Activity; a null
            // instance or missing service throws and drops to the fallback below.
            WindowManager windowManager = (WindowManager) CoolCameraApplication.instance.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            return dm.heightPixels;
        }catch (Exception e){
            // Fallback: the system resources' metrics, which need no context.
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
    }

    /** 获取设备屏幕的宽 **/
    public static int getScreenWidth() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Same lookup as getScreenHeight, returning the width instead.
            WindowManager windowManager = (WindowManager) CoolCameraApplication.instance.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            return dm.widthPixels;
        }catch (Exception e){
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * @param activity the activity to check
     * @return true if the screen has notch; otherwise false
     */
    public static boolean hasNotch(Activity activity) {
        View decorView = null;
        // ret is only set by the helper-class probe, and every probe that detects a notch returns
        // at once, so reaching the end means no probe fired and false is returned.
        boolean ret = false;

        // A vendor-specific probe for one manufacturer string reads an integer system property by
        // reflection, with default 0; only the value 1 counts as a notch.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            int result = 0;
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
                result = (Integer) getInt.invoke(SystemProperties, new Object[]{new String("ro.miui.notch"), new Integer(0)});
            } catch (Exception e) {
                result = 0;
            }
            if (result == 1) {
                return true;
            }
        }
        if (!ret) {
            //华为刘海屏手机
            try {
                ClassLoader classLoader = activity.getClassLoader();
                // A vendor helper class that exists only on some devices; elsewhere loadClass
                // throws and the empty catch moves on to the next probe.
                Class<?> HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method getInt = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                if (getInt != null) {
                    ret = (boolean) getInt.invoke(HwNotchSizeUtil);
                }
                if (ret) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        if (!ret) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class<?> ftFeature = classLoader.loadClass("android.util.FtFeature");
                boolean huawei = false;
                // Scans the class's declared methods for the first one named isFeatureSupport
                // (case-insensitive) and calls it statically with the flag 0x00000020.
                Method[] declaredMethods = ftFeature.getDeclaredMethods();
                if (declaredMethods != null) {
                    int len = declaredMethods.length;
                    for (int i = 0; i < len; i++) {
                        Method declaredMethod = declaredMethods[i];
                        if (declaredMethod != null
                                && declaredMethod.getName().equalsIgnoreCase("isFeatureSupport")) {
                            huawei = (boolean) declaredMethod.invoke(ftFeature, 0x00000020);
                            break;
                        }
                    }
                }
                if (huawei) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        if (!ret) {
            Window window = activity.getWindow();
            decorView = window.getDecorView();
            // On API 28 and later, a non-null DisplayCutout in the root insets counts as a notch;
            // getRootWindowInsets is null until the decor view is attached, so an early call skips
            // this probe.
            if (decorView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
                if (cutout != null) {
                    return true;
                }
            }
        }
        if (!ret) {
            boolean mHaveFringeSpHw = false;
            try {
                PackageManager packageManager = activity.getPackageManager();
                // A system feature flag declared by some devices' package manager.
                mHaveFringeSpHw = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception e) {
            }
            if (mHaveFringeSpHw) {
                return true;
            }
        }
        if (!ret) {
            //小米挖孔屏手机
            if ("Xiaomi".equals(Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int height = 0;
                    if (resourceId > 0) {
                        height = activity.getResources().getDimensionPixelSize(resourceId);
                    }
                    if (height > 0) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    /**
     * 按 360 宽度调整系统密度，没有虚拟导航栏时才生效。
     * */
    public static void applyDensityScale(Activity activity) {
        try {
            // Scale so the screen is 360 units wide, e.g. 1080 px gives 3.0 and densityDpi 160 ×
            // 3.0 = 480.
            float horizontalScale = (float) cachedMetrics.widthPixels / 360;
            // Keeps the original font ratio: with density 2.75 and scaledDensity 3.025 (font scale
            // 1.1), a horizontal scale of 3.0 gives 3.3.
            float verticalScale = (scaledDensity / density) * horizontalScale;
            int densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * horizontalScale);

            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            // Writes into the process-wide system metrics only when every value is positive and no
            // navigation bar is reported; otherwise the metrics stay untouched.
            if (horizontalScale > 0 && densityDpi > 0 && verticalScale > 0 && !hasNavigationBar(activity)) {
                dm.density = horizontalScale;
                dm.densityDpi = densityDpi;
                dm.scaledDensity = verticalScale;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 初始化在屏幕密度跟随字号缩放方案下的密度。
     * */
    public static void initDensity(Application application) {
        // cachedMetrics is refreshed on every call, but the density capture and callback
        // registration happen only while density is still 0.
        cachedMetrics = Resources.getSystem().getDisplayMetrics();
        if (density == 0.0f) {
            try {
                density = cachedMetrics.density;
                scaledDensity = cachedMetrics.scaledDensity;

                // 字号变化时更新 scaledDensity
                ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
                    public void onConfigurationChanged(Configuration configuration) {
                        if (configuration != null && configuration.fontScale > 0) {
                            // Re-reads the system metrics rather than using the configuration's
                            // fontScale value, which only gates the update.
                            scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
                        }
                    }

                    public void onLowMemory() {
                    }
                };
                application.registerComponentCallbacks(componentCallbacks);
            } catch (Exception | Error ignored) {
            }
        }
    }

    /** The height of the navigation bar, in px; 0 where the system names none. */
    public static int getNavBarHeight() {
        // Reads the framework dimension from system resources, so the value comes back even when
        // hasNavigationBar says no bar is shown.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether the camera screen found a navigation bar view in its window (set by the camera screen). */
    public static boolean hasNavigationBar;
}
