package app.homepage.click;

import androidx.annotation.NonNull;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.common.code.util.UtilsTransActivity;

public class CameraRequestCallback implements PermissionUtils.c_2 {
    public final CameraHomepageActivity activity;

    public CameraRequestCallback(CameraHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Answers every request with request.a(true), unconditionally, without showing anything first.
     */
    @Override
    public void a(@NonNull UtilsTransActivity utilsTransActivity, @NonNull final PermissionUtils.c_2.a request) {
        request.a(true);
    }
}
