package shared.camera.base.kit.render.item;

/** Stand-in for the camera kit's item that the renderer draws over the preview; nothing is drawn. */
public class RenderItem {
}
