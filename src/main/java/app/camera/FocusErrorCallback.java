package app.camera;

/**
 * The autofocus callback used when the camera's focus mode could not be read: the picture is
 * taken once focusing ends, as with FocusSuccessCallback.
 */
public class FocusErrorCallback extends FocusSuccessCallback {
    public FocusErrorCallback(CameraController controller) {
        super(controller);
    }
}
