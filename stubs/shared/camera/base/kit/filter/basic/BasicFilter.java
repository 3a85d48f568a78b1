package shared.camera.base.kit.filter.basic;

import android.content.Context;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

/** Stand-in for the GL kit's basic filter stage (the preview without a colour filter); draws nothing. */
public class BasicFilter extends FilterImage {

    public final Context context;

    public BasicFilter(Context context) {
        this.context = context;
    }
}
