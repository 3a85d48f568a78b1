/*
 * Shader program from the pass_through vertex and fragment shaders; initialize adds the sTexture
 * and uMVPMatrix uniform locations and keeps a -1 for either, which GLES ignores in glUniform
 * calls.
 */
package app.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.listeners.BitmapUtils;

public class PassThroughFilter extends ShaderProgram {
    public int sTextureHandle;
    public int mvpMatrixHandle;
    public PassThroughFilter(Context context) {
        super(context, "filter/blur/base/pass_through.glsl",
                "filter/complex/base/pass_through.glsl");
    }

    @Override
    public void initialize() {
        super.initialize();
        sTextureHandle = GLES20.glGetUniformLocation(programHandle, "sTexture");
        BitmapUtils.checkGlError();
        mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
        BitmapUtils.checkGlError();
    }
}
