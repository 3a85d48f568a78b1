/*
 * Shader program pairing the oes vertex shader with the oes fragment shader; initialize looks up
 * uSTMatrix and sTexture after the base attributes and keeps either location as -1, without
 * throwing, if the linked program lacks it.
 */
package app.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.listeners.BitmapUtils;

public class OesTextureFilter extends ShaderProgram {
    public int stMatrixHandle;
    public int sTextureHandle;

    public OesTextureFilter(Context context) {
        super(context, "filter/blur/base/oes.glsl",
                "filter/complex/base/oes.glsl");
    }

    @Override
    public void initialize() {
        super.initialize();
        stMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uSTMatrix");
        BitmapUtils.checkGlError();
        sTextureHandle = GLES20.glGetUniformLocation(programHandle, "sTexture");
        BitmapUtils.checkGlError();
    }
}
