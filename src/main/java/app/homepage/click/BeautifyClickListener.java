/*
 * Handles a tap on the homepage beautify entry. After a 500 ms debounce on the activity's
 * lastSelectTime, it checks the image read permission that matches the SDK level, writes the
 * launch flags and opens ImageProductionActivity. When the permission is missing, it hands off to
 * the activity's permission request and stops without touching lastSelectTime.
 */
package app.homepage.click;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import app.common.util.StringUtils;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.image.singleselector.ImageProductionActivity;

public class BeautifyClickListener implements View.OnClickListener {
    // 应用上下文
    public final CameraHomepageActivity activity;

    public BeautifyClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Debounce is by elapsed time. With lastSelectTime at 1000, a tap at 1400 (400 ms later) does
     * nothing, and one at 1501 passes because 501 > 500.
     */
    @Override
    public void onClick(View v) {
        // 防抖：避免短时间内重复点击
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {

            // 检查 Android 版本和相应权限
            if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 及以上版本需要 READ_MEDIA_IMAGES 权限
                if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    // Returning here skips the lastSelectTime update, so a retap is not blocked by
                    // the debounce.
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求权限
                    return; // 等待权限回调处理
                }
            } else {
                // Android 12 及以下版本需要 READ_EXTERNAL_STORAGE 权限
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求权限
                    return; // 等待权限回调处理
                }
            }

            // 设置标志：仅加载图片，需要展示广告，标记从主页美化按钮进入
            StringUtils.putBoolean(this.activity, "only_load_image", true);
            StringUtils.putBoolean(this.activity, "is_need_to_show_ad", true);
            // from_homepage_beautify is the key that marks this entry; the two keys above are the
            // same ones the edit, cutout and double exposure listeners set.
            StringUtils.putBoolean(this.activity, "from_homepage_beautify", true);

            // 标记：从主页直接进入图片制作界面
            PreferenceManager.getDefaultSharedPreferences(this.activity)
                    .edit()
                    .putBoolean("is_enter_from_homepage", true)
                    .apply();


            // 跳转至美化功能界面（ImageProductionActivity）
            Intent intent = new Intent(this.activity, ImageProductionActivity.class);
            // setFlags replaces the intent's flags with NEW_TASK alone rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 独立任务栈
            // A null resolveActivity means no component matches, so nothing starts, yet
            // lastSelectTime is still refreshed below.
            if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                this.activity.startActivity(intent); // 启动目标 Activity
                this.activity.overridePendingTransition(R.anim.activity_in, 0); // 设置过渡动画
            }

            // 记录点击时间，防止快速重复点击
            this.activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
