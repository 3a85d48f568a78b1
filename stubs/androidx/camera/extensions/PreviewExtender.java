/* Stand-in for camera-extensions' old PreviewExtender (CameraX before 1.0.0-alpha28; no served
 * version holds it). Its work is done by the phone maker's extensions library on the device, which
 * a host lacks: this device offers no extension, so isExtensionAvailable answers no and an extension
 * that is enabled all the same is refused. */
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;

public abstract class PreviewExtender {
    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    public void enableExtension(CameraSelector cameraSelector) {
        throw new IllegalArgumentException("No camera extension on this device");
    }
}
