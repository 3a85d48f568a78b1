/*
 * Handles a tap on the homepage cutout entry by debouncing against the activity's lastSelectTime,
 * checking the image read permission for the SDK level, storing launch flags and opening
 * ImageProductionActivity. A missing permission triggers the activity's request and ends the tap
 * early without touching lastSelectTime. A tap that gets past both checks records the time whether
 * or not the target activity resolved.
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

/**
 * 抠图功能点击事件监听器
 */
public class CutoutClickListener implements View.OnClickListener {
    // 引用主Activity
    public final CameraHomepageActivity activity;

    public CutoutClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap passes only when more than 500 ms have elapsed, so a tap exactly 500 ms after the last
     * recorded one is still rejected.
     */
    @Override
    public void onClick(View v) {
        // 检查是否需要拦截快速点击
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {

            // 检查存储权限
            if (Build.VERSION.SDK_INT >= 33) {
                // SDK 33 and above check READ_MEDIA_IMAGES and older levels check
                // READ_EXTERNAL_STORAGE; either way the same request helper is called.
                if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity);
                    return;
                }
            } else {
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity);
                    return;
                }
            }

            // 设置功能相关标志
            StringUtils.putBoolean(this.activity, "only_load_image", true);
            StringUtils.putBoolean(this.activity, "is_need_to_show_ad", true);
            // from_homepage_cutout is the only key that separates this entry from the other
            // homepage image listeners.
            StringUtils.putBoolean(this.activity, "from_homepage_cutout", true);

            // 标记：从主页直接进入图片制作界面
            PreferenceManager.getDefaultSharedPreferences(this.activity)
                    .edit()
                    .putBoolean("is_enter_from_homepage", true)
                    .apply();

            // 跳转到目标功能Activity
            Intent intent = new Intent(this.activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no activity resolves, the launch and the transition are skipped without any
            // error.
            if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.activity_in, 0);// 设置过渡动画
            }

            // 记录点击时间
            this.activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
