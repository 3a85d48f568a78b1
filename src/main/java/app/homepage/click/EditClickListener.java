/*
 * Handles a tap on the homepage edit entry. After a 500 ms debounce on the activity's shared
 * lastSelectTime, it requires READ_MEDIA_IMAGES on SDK 33 and above or READ_EXTERNAL_STORAGE below
 * that. It then sets the image launch flags plus from_homepage_edit and opens
 * ImageProductionActivity with a slide-in transition.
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

public class EditClickListener implements View.OnClickListener {
    // 引用主Activity，用于获取上下文和更新状态
    public final CameraHomepageActivity activity;

    public EditClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap within 500 ms of lastSelectTime is ignored. For example, with lastSelectTime at 2000,
     * a tap at 2300 falls through the outer if and returns with no effect.
     */
    @Override
    public void onClick(View v) {
        // 检查是否需要拦截快速点击
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {

            // 检查 Android 版本和相应权限
            if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 及以上版本需要请求 READ_MEDIA_IMAGES 权限
                if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    // The early return keeps lastSelectTime unchanged, so a tap that only
                    // triggered a permission request does not start a debounce window.
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求存储权限
                    return; // 权限不足，等待用户授权
                }
            } else {
                // Android 12 及以下版本需要请求 READ_EXTERNAL_STORAGE 权限
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求存储权限
                    return; // 权限不足，等待用户授权
                }
            }

            // 设置相关标志，允许广告并启用只加载图片
            StringUtils.putBoolean(this.activity, "only_load_image", true); // 仅加载图片
            StringUtils.putBoolean(this.activity, "is_need_to_show_ad", true); // 允许广告展示
            // from_homepage_edit distinguishes this entry. The is_enter_from_homepage flag below
            // is written to the default shared preferences directly rather than through
            // StringUtils.
            StringUtils.putBoolean(this.activity, "from_homepage_edit", true); // 更新标志，表示从主页跳转

            // 标记：从主页直接进入图片制作界面
            PreferenceManager.getDefaultSharedPreferences(this.activity)
                    .edit()
                    .putBoolean("is_enter_from_homepage", true)
                    .apply();

            // 跳转到 ImageProductionActivity
            Intent intent = new Intent(this.activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置为新任务
            // If no activity resolves for the intent, neither startActivity nor the transition
            // runs.
            if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                this.activity.startActivity(intent); // 启动制作界面
                this.activity.overridePendingTransition(R.anim.activity_in, 0); // 设置进入动画
            }
            // Only reached after both permission checks pass, and it runs whether or not the
            // launch happened.
            this.activity.lastSelectTime = System.currentTimeMillis();// 记录当前时间，用于防抖
        }
    }
}
