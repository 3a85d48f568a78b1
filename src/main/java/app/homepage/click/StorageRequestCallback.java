package app.homepage.click;

import androidx.annotation.NonNull;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;

public class StorageRequestCallback implements PermissionUtils.c_2 {
    public final CameraHomepageActivity activity;

    public StorageRequestCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls request.a(true) for every request, with no condition or prompt of its own.
     */
    @Override
    public void a(@NonNull UtilsTransActivity utilsTransActivity, @NonNull final PermissionUtils.c_2.a request) {
        request.a(true);
    }
}
