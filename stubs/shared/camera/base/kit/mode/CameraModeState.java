package shared.camera.base.kit.mode;

/** Stand-in for the camera kit's mode state: the camera mode in use (0 photo, 3 tilt shift, ...). */
public class CameraModeState {

    public static int currentMode;
}
