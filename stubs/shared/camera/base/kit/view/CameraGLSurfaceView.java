package shared.camera.base.kit.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.camera.function.main.glessential.GLRender;

/** Stand-in for the camera kit's GL preview view: keeps its renderer and the tilt-shift switch. */
public class CameraGLSurfaceView extends GLSurfaceView {

    public GLRender glRender;
    public boolean tiltShift;

    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTiltShift(boolean on) {
        tiltShift = on;
    }
}
