/*
 * A GPUImage filter whose fragment shader converts each pixel to YIQ. It rotates the I/Q vector by
 * hueAdjust and scales its length, then converts back to RGB with luma Y unchanged. onInit looks
 * up the two uniform locations. onInitialized sends the hue, converted from degrees to radians,
 * and the chroma value once. Changing the hue or chroma fields afterwards reaches the shader only
 * through another setFloat call.
 */
package editor.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Turns the hue by an angle (radians, uniform hueAdjust) and scales the chroma by 1 + chroma / 100
 * (uniform chroma), both in YIQ space. hue and chroma keep the values last set by the caller.
 */
public class HueChromaFilter extends GPUImageFilter {
    /**
     * The chroma factor is clamped at 0: chroma of -100 or lower gives grey (strength 0), and 50
     * gives 1.5 times the saturation. hueAdjust is subtracted from the atan(Q, I) angle, so a
     * positive value turns the hue the opposite way.
     */
    public static final String HUE_CHROMA_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform mediump float hueAdjust;\n"
            + "uniform mediump float chroma;\n"
            + "const highp vec4 kRGBToYPrime = vec4(0.299, 0.587, 0.114, 0.0);\n"
            + "const highp vec4 kRGBToI = vec4(0.595716, -0.274453, -0.321263, 0.0);\n"
            + "const highp vec4 kRGBToQ = vec4(0.211456, -0.522591, 0.31135, 0.0);\n"
            + "const highp vec4 kYIQToR = vec4(1.0, 0.9563, 0.6210, 0.0);\n"
            + "const highp vec4 kYIQToG = vec4(1.0, -0.2721, -0.6474, 0.0);\n"
            + "const highp vec4 kYIQToB = vec4(1.0, -1.1070, 1.7046, 0.0);\n"
            + "void main() {\n"
            + "  highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp float YPrime = dot(color, kRGBToYPrime);\n"
            + "  highp float I = dot(color, kRGBToI);\n"
            + "  highp float Q = dot(color, kRGBToQ);\n"
            + "  highp float hue = atan(Q, I);\n"
            + "  highp float strength = sqrt(I * I + Q * Q) * max(0.0, 1.0 + chroma / 100.0);\n"
            + "  hue += (-hueAdjust);\n"
            + "  Q = strength * sin(hue);\n"
            + "  I = strength * cos(hue);\n"
            + "  highp vec4 yIQ = vec4(YPrime, I, Q, 0.0);\n"
            + "  color.r = dot(yIQ, kYIQToR);\n"
            + "  color.g = dot(yIQ, kYIQToG);\n"
            + "  color.b = dot(yIQ, kYIQToB);\n"
            + "  gl_FragColor = color;\n"
            + "}";

    /**
     * In degrees. It is wrapped with % 360, which in Java keeps the sign, so -30 stays -30 and
     * becomes -π/6.
     */
    public float hue;
    /**
     * The constructor does not set it, so it stays 0 unless assigned. A value of 0 leaves chroma
     * unchanged (factor 1).
     */
    public float chroma;
    public int hueLocation;
    public int chromaLocation;

    public HueChromaFilter(float hue) {
        super(NO_FILTER_VERTEX_SHADER, HUE_CHROMA_FRAGMENT_SHADER);
        this.hue = hue;
    }

    @Override
    public void onInit() {
        super.onInit();
        hueLocation = GLES20.glGetUniformLocation(getProgram(), "hueAdjust");
        chromaLocation = GLES20.glGetUniformLocation(getProgram(), "chroma");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // For example, a hue of 450 wraps to 90 and is sent as about 1.5708 radians.
        setFloat(hueLocation, hue % 360.0F * 3.1415927F / 180.0F);
        setFloat(chromaLocation, chroma);
    }

    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
