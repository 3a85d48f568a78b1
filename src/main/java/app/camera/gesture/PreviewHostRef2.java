package app.camera.gesture;

/**
 * Gives LayoutSizeTask its route to the preview host.
 */
public class PreviewHostRef2 implements app.camera.gesture.CameraPreviewHost.PreviewCallback
{

    public final CameraPreviewHost host ;

    public PreviewHostRef2(CameraPreviewHost host)
    {
        this.host = host ;
    }

}
