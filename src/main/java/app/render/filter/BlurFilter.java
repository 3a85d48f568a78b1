/*
 * Shader program built from the oes vertex shader and the pass_through fragment shader in assets;
 * initialize looks up the uSTMatrix and sTexture uniforms after the base attribute lookups.
 */
package app.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.listeners.BitmapUtils;

public class BlurFilter extends ShaderProgram {
    public int stMatrixHandle;
    public int  sTextureHandle;
    public BlurFilter(Context context) {
        super(context, "filter/blur/base/oes.glsl",
                "filter/complex/base/pass_through.glsl");
    }

    @Override
    public void initialize() {
        super.initialize();
        stMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uSTMatrix");
        BitmapUtils.checkGlError();

        // A missing uSTMatrix is fatal, while an sTexture that can't be found just stays -1.
        if (stMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uSTMatrix");
        }

        sTextureHandle = GLES20.glGetUniformLocation(programHandle, "sTexture");
        BitmapUtils.checkGlError();
    }
}
