/*
 * Binds a TakePhotoButton touch listener to the main activity. It holds only the activity
 * reference and adds no handling code of its own.
 */
package app.camera.listeners;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

public class TakePhotoEmptyListener implements TakePhotoButton.TouchListener {
    public final CoolCameraMainActivity activity;

    public TakePhotoEmptyListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }
}
