/*
 * Opens PrimeActivity from the homepage, sharing the 500 ms debounce on the activity's
 * lastSelectTime with the other homepage listeners; it checks no permission and writes no
 * preference.
 */
package app.homepage.click;

import android.content.Intent;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.billing.PrimeActivity;
import com.camera.function.main.privacy.CameraHomepageActivity;

/**
 * Prime 升级按钮点击事件监听器
 */
public class PrimeClickListener implements View.OnClickListener {
    // 引用主Activity
    public final CameraHomepageActivity activity;

    public PrimeClickListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检查是否需要拦截快速点击
        if (System.currentTimeMillis() - activity.lastSelectTime <= 500) {
            // A tap 500 ms or less after the last accepted one is dropped here; exactly 500 ms
            // still returns.
            return;
        }

        // 跳转到Prime订阅页面
        Intent intent = new Intent(activity, PrimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The time is recorded even when PrimeActivity does not resolve.
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_in, 0);
        }

        // 记录此次点击时间
        activity.lastSelectTime = System.currentTimeMillis();
    }
}
