/*
 * Remembers the last effect it was given and installs it on the renderer via setFilter(2, effect,
 * null); the context argument is not stored.
 */
package e.f.a.a.o.render;

import android.content.Context;

import com.camera.function.main.glessential.GLRender;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

public class EffectBinder {

    public FilterImage effect;
    public GLRender renderer;

    public EffectBinder(Context context, GLRender renderer) {
        this.renderer = renderer;
    }

    public void bindEffect(FilterImage filterImage) {
        effect = filterImage;
        renderer.setFilter(2, filterImage, null);
    }
}
