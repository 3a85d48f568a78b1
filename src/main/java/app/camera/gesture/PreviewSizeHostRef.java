/*
 * Holds the CameraPreviewHost whose views and listener LayoutSizeTask reads, as a PreviewCallback
 * with no methods of its own.
 */
package app.camera.gesture;

public class PreviewSizeHostRef implements app.camera.gesture.CameraPreviewHost.PreviewCallback
{

    public final CameraPreviewHost host ;

    public PreviewSizeHostRef(CameraPreviewHost host)
    {
        this.host = host ;
    }

}
