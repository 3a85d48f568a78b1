/*
 * Opens ImageProductionActivity for the spiral entry after the 500 ms debounce on lastSelectTime,
 * but without the storage permission check the other image entries perform. Each of the four
 * flags, including from_homepage_spiral, goes straight to the default shared preferences through
 * its own editor and apply. The write-and-launch block sits in a try, so a failure there is
 * dropped and the tap still counts toward the debounce.
 */
package app.homepage.click;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.image.singleselector.ImageProductionActivity;

public class SpiralClickListener implements View.OnClickListener {
    // 引用主Activity，用于获取上下文和更新状态
    public final CameraHomepageActivity activity;

    public SpiralClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检查是否需要拦截快速点击
        if (System.currentTimeMillis() - this.activity.lastSelectTime > 500) {
            // Any exception from the preference writes or the launch is caught below and ignored,
            // and the steps that ran before it stay in effect.
            try {
                // 设置相关标志
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("only_load_image", true).apply();

                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("is_need_to_show_ad", true).apply();

                // from_homepage_spiral marks this entry; only_load_image and is_need_to_show_ad
                // match the values the other image listeners set.
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("from_homepage_spiral", true).apply();

                // 标记：从主页直接进入图片制作界面
                PreferenceManager.getDefaultSharedPreferences(this.activity)
                        .edit()
                        .putBoolean("is_enter_from_homepage", true)
                        .apply();

                // 跳转到 ImageProductionActivity
                Intent intent = new Intent(this.activity, ImageProductionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置为新任务
                //  检查是否可以成功启动 Activity
                if (this.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                    this.activity.startActivity(intent); // 启动制作界面
                    this.activity.overridePendingTransition(R.anim.activity_in, 0); // 设置进入动画
                }
            } catch (Exception exception) {
                // 忽略异常
            }
            // This sits outside the try, so the time is recorded even when the launch threw.
            this.activity.lastSelectTime = System.currentTimeMillis();// 更新点击时间戳
        }
    }
}
