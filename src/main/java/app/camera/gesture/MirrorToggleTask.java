/*
 * Switches between front and back camera: toggles render.frontCamera, resets the frame count,
 * reopens the camera with the new facing unless a restart is already underway, then reports the
 * switch through onCameraSwitched.
 */
package app.camera.gesture;

import com.camera.function.main.glessential.GLRender;

import app.camera.CameraController;

public class MirrorToggleTask implements Runnable {
    private final GLRender listener;

    public MirrorToggleTask(GLRender listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GLRender render = this.listener;
        // Ends up as the opposite of frontCamera: false for the front camera, true for the back.
        boolean i_mirrored = true;
        render.frontCamera = !render.frontCamera;
        render.frameCount = 0;
        CameraController controller = render.cameraController;
        boolean new_mirrored = render.frontCamera;
        // If a switch or restart is already in progress, the reopen is skipped, but frontCamera is still
        // toggled and onCameraSwitched still fires.
        if (!controller.restarting) {
            controller.restarting = true;
            controller.zoom_value = 0;
            controller.zoom_factor = 0;
            // The old camera is stopped and released only if it was previewing.
            if (controller.previewing) {
                controller.stop();
                controller.releaseCamera();
            }
            controller.openCamera(new_mirrored);
            controller.startPreview();
            controller.restarting = false;
        }
        GLRender render2 = this.listener;
        boolean new_mirrored2 = render2.frontCamera;
        if (new_mirrored2) {
            i_mirrored = false;
        }
        render2.onCameraSwitched(render2.cameraController.cameraId, new_mirrored2, i_mirrored);
    }
}
