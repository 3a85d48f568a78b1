/*
 * Holds a CameraPreviewHost as a SurfaceCallback implementation that declares no methods of its
 * own.
 */
package app.camera.gesture;

public class PreviewHostRef implements app.camera.gesture.CameraPreviewHost.SurfaceCallback
{

    public final CameraPreviewHost host ;

    public PreviewHostRef(CameraPreviewHost host)
    {
        this.host = host ;
    }



}
