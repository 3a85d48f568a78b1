/*
 * Answers the PermissionUtils rationale prompt for the homepage by asking it to request the
 * permission again at once.
 */
package app.homepage.click;

import androidx.annotation.NonNull;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;

/**
 * 权限回调处理类
 */
public class PermissionCallback implements PermissionUtils.OnRationaleListener {
    // 引用主Activity
    public final CameraHomepageActivity activity;

    public PermissionCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * No explanation is shown: again(true) is called unconditionally, so each rationale round goes
     * straight back to the request.
     */
    @Override
    public void rationale(@NonNull UtilsTransActivity transActivity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest callback) {
        // 继续请求权限
        callback.again(true);
    }
}
