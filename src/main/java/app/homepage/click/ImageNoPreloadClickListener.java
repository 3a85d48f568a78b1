/*
 * Opens ImageProductionActivity from the homepage with only_load_image set to false, where the
 * edit, cutout, beautify and double exposure listeners set it true, and it writes no
 * from_homepage_ key. The rest of the flow matches those listeners: 500 ms debounce on
 * lastSelectTime, an SDK-dependent permission check with early return, is_need_to_show_ad and
 * is_enter_from_homepage set true, then a launch guarded by resolveActivity.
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
 * 图片预加载点击事件监听器
 */
public class ImageNoPreloadClickListener implements View.OnClickListener {
    // 引用主Activity
    public final CameraHomepageActivity activity;

    public ImageNoPreloadClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检查是否需要拦截快速点击
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {

            // 检查存储权限
            if (Build.VERSION.SDK_INT >= 33) {
                // A missing permission ends the tap before lastSelectTime changes, so an immediate
                // retap is not debounced.
                if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求权限
                    return;
                }
            } else {
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity);// 请求权限
                    return;
                }
            }

            // 设置预加载相关标志
            StringUtils.putBoolean(this.activity, "only_load_image", false);
            // is_need_to_show_ad stays true here, as in the other image entries, even though
            // only_load_image is false.
            StringUtils.putBoolean(this.activity, "is_need_to_show_ad", true);

            // 标记：从主页直接进入图片制作界面
            PreferenceManager.getDefaultSharedPreferences(this.activity)
                    .edit()
                    .putBoolean("is_enter_from_homepage", true)
                    .apply();

            // 跳转到图片制作Activity
            Intent intent = new Intent(this.activity, ImageProductionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 独立任务栈
            // If no activity resolves, nothing opens, but the debounce timestamp is still set.
            if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.activity_in, 0);// 设置过渡动画
            }

            // 记录点击时间
            this.activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
