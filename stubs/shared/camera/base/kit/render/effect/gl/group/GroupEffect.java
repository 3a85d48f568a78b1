package shared.camera.base.kit.render.effect.gl.group;

/** Stand-in for the GL effect kit's effect made of a group config's stages; draws nothing. */
public class GroupEffect extends EffectGroup {

    public final String path;
    public final GroupConfig config;

    public GroupEffect(String path, GroupConfig config) {
        this.path = path;
        this.config = config;
    }
}
