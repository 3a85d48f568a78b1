/*
 * Rationale hook for a storage permission request. It keeps the homepage activity, but its single
 * method works only with the request object the permission library hands it.
 */
package app.homepage.click;

import androidx.annotation.NonNull;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;

public class StorageRequestCallback implements PermissionUtils.OnRationaleListener {
    public final CameraHomepageActivity activity;

    public StorageRequestCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls request.again(true) for every request, with no condition or prompt of its own.
     */
    @Override
    public void rationale(@NonNull UtilsTransActivity utilsTransActivity, @NonNull final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }
}
