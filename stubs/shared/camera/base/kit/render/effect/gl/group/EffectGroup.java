package shared.camera.base.kit.render.effect.gl.group;

import java.util.ArrayList;
import java.util.List;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/**
 * Stand-in for the GL effect kit's effect group: the stages that one camera effect draws in turn.
 * It keeps the stages; nothing is drawn.
 */
public class EffectGroup extends FilterImage {

    public final List<FilterImage> effects = new ArrayList<>();

    public void addEffect(FilterImage effect) {
        effects.add(effect);
    }

    /** Puts the filter at the index in place of the stage there, or adds it after the last. */
    public void setFilter(FilterImage filter, int index) {
        if (index < effects.size()) {
            effects.set(index, filter);
        } else {
            effects.add(filter);
        }
    }
}
