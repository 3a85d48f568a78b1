/*
 * OpenGL ES 2.0 helpers: one binds an existing texture to a texture unit and sampler uniform, and
 * one uploads a tightly packed RGBA byte array as a new 2D texture. Both must be called on a
 * thread with a current GL context. A small check also turns a stored rate status into a rated or
 * not-rated answer.
 */
package app.camera.capture;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import app.promo.ui.MediaScanner;

public class TextureUtils {

 public static boolean matchesSignature(String sig){
     final String signature=
             MediaScanner.decode("")+"."+
             MediaScanner.decode("")+"."+
             MediaScanner.decode("")+"."+
             MediaScanner.decode("");
       return !signature.equals(sig);
 }

    /** Whether a rate status (FilterPrefs.getRateStatus) says that the user has rated the app. */
    public static boolean hasRated(int rateStatus) {
        // Any positive status counts as rated; 0 and negative values do not.
        return rateStatus > 0;
    }

    public static void bindTexture(int glTexID, int textureID, int programHandle, int uniformTex) {
        // Texture id 0 means "no texture", so nothing is bound and the previous binding stays.
        // textureID is passed to glActiveTexture (a GL_TEXTURE0 + n unit), programHandle is used
        // as the uniform location, and uniformTex is the unit index set on it.
        if(glTexID!=0){
             GLES20.glActiveTexture(textureID);
             GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexID);
             GLES20.glUniform1i(programHandle, uniformTex);
        }
    }

    public static int createTexture(byte[] rgbaPixels,int width,int height) {
           // Requires exactly 4 bytes per pixel with no row padding, e.g. 640 × 480 needs 1228800
           // bytes.
           if(rgbaPixels.length !=width*height*4){
               throw new RuntimeException("Illegal byte array");
           }
            ByteBuffer pixelsBuffer =ByteBuffer.wrap(rgbaPixels);
            if(pixelsBuffer.array().length!=width*height*4){
            throw new RuntimeException("Illegal byte array");
            }

          int[] textureIds = new int[1];
          // glGenTextures leaves 0 on failure, and then 0 is returned without any upload.
          GLES20.glGenTextures(1, textureIds, 0);
          if(textureIds[0]!=0) {
                   GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
                   GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);//放大
                   GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);//缩小
                   // Clamp-to-edge wrapping with linear filtering and no mipmaps is what GLES 2.0
                   // needs for textures whose sides are not powers of two.
                   GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                   GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                   //实际加载纹理
                   GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelsBuffer);
                   //解绑纹理
                   GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GLES20.GL_NONE);
                   // The caller owns the returned id and must free it with glDeleteTextures on the
                   // same GL context.
                   return textureIds[0];
          }
          return 0;
      }
}
