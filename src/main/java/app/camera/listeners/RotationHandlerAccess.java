package app.camera.listeners;

/**
 * The second argument of RotationTouchHandler's constructor. The handler keeps nothing of it and
 * its one caller, the camera screen, passes null.
 */
public interface RotationHandlerAccess {
}
