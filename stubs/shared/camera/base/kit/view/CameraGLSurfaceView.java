package shared.camera.base.kit.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.camera.function.main.glessential.GLRender;

/** Stand-in for the camera kit's GL preview view: keeps its renderer and the tilt-shift switch. */
public class CameraGLSurfaceView extends GLSurfaceView {

    public GLRender glRender;
    public boolean tiltShift;
    /** The preview's height to width, as the camera's mode sets it. */
    public float ratio;

    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTiltShift(boolean on) {
        tiltShift = on;
    }
}
