/*
 * Rationale hook passed to the camera permission request from the homepage camera tap. It holds
 * the homepage activity, though its one method reads only the request object the permission
 * library passes in.
 */
package app.homepage.click;

import androidx.annotation.NonNull;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;

public class CameraRequestCallback implements PermissionUtils.OnRationaleListener {
    public final CameraHomepageActivity activity;

    public CameraRequestCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Answers every request with request.again(true), unconditionally, without showing anything first.
     */
    @Override
    public void rationale(@NonNull UtilsTransActivity utilsTransActivity, @NonNull final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }
}
