/*
 * Opens ImageProductionActivity for the double exposure entry once a tap clears the 500 ms
 * debounce and the image read permission for the running SDK level is held. Before the launch it
 * sets only_load_image, is_need_to_show_ad and from_homepage_double_exposure to true, then sets
 * is_enter_from_homepage in the default shared preferences. A missing permission returns before
 * lastSelectTime is updated.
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
 * 功能点击事件监听器
 */
public class DoubleExposureClickListener implements View.OnClickListener {
    // 引用主Activity
    public final CameraHomepageActivity activity;

    public DoubleExposureClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检查是否需要拦截快速点击
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {

            // 检查存储权限
            if (Build.VERSION.SDK_INT >= 33) {
                // Returning after the request leaves lastSelectTime as it was, so the next tap is
                // judged against the last tap that got through.
                if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求权限
                    return;
                }
            } else {
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    CameraHomepageActivity.requestStoragePermissions(this.activity); // 请求权限
                    return;
                }
            }

            // 设置功能相关标志
            StringUtils.putBoolean(this.activity, "only_load_image", true);
            StringUtils.putBoolean(this.activity, "is_need_to_show_ad", true);
            // Unlike the shared only_load_image and is_need_to_show_ad, this key identifies the
            // double exposure entry.
            StringUtils.putBoolean(this.activity, "from_homepage_double_exposure", true);

            // 标记：从主页直接进入图片制作界面
            PreferenceManager.getDefaultSharedPreferences(this.activity)
                    .edit()
                    .putBoolean("is_enter_from_homepage", true)
                    .apply();


            // 跳转到目标功能Activity
            Intent intent = new Intent(this.activity, ImageProductionActivity.class);
            // setFlags overwrites the intent's flags rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An unresolved intent is skipped without error; the click time below is stored either
            // way.
            if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                this.activity.startActivity(intent); // 启动目标Activity
                this.activity.overridePendingTransition(R.anim.activity_in, 0);// 设置过渡动画
            }

            // 记录点击时间
            this.activity.lastSelectTime = System.currentTimeMillis();
        }
    }
}
