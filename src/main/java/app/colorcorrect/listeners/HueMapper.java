/*
 * Runs a GPUImage filter whose fragment shader converts each pixel to YIQ, turns the (I, Q) chroma
 * vector by hueAdjust radians, scales its length by saturation and converts back to RGB, keeping
 * alpha. Hue and saturation are held in fields so they can be set before the GL program exists:
 * onInit looks up the two uniform locations, onInitialized pushes the stored values, and after
 * that setHue and setChroma update field and uniform together.
 */
package app.colorcorrect.listeners;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The hue tool's filter: turns every colour's hue by the given degrees and scales its chroma
 * (1 keeps it, 0 gives grey), working in YIQ space.
 */
public class HueMapper extends GPUImageFilter {
    /**
     * Y is left as it was, so brightness is kept; with saturation 0 the chroma is 0 and each
     * channel comes out as y, a grey.
     */
    public static final String HUE_FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform mediump float hueAdjust;\n"
            + "uniform mediump float saturation;\n"
            + "const highp vec4 kRGBToYPrime = vec4(0.299, 0.587, 0.114, 0.0);\n"
            + "const highp vec4 kRGBToI = vec4(0.595716, -0.274453, -0.321263, 0.0);\n"
            + "const highp vec4 kRGBToQ = vec4(0.211456, -0.522591, 0.31135, 0.0);\n"
            + "const highp vec4 kYIQToR = vec4(1.0, 0.9563, 0.6210, 0.0);\n"
            + "const highp vec4 kYIQToG = vec4(1.0, -0.2721, -0.6474, 0.0);\n"
            + "const highp vec4 kYIQToB = vec4(1.0, -1.1070, 1.7046, 0.0);\n"
            + "void main() {\n"
            + "  highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  highp float y = dot(color, kRGBToYPrime);\n"
            + "  highp float i = dot(color, kRGBToI);\n"
            + "  highp float q = dot(color, kRGBToQ);\n"
            + "  highp float hue = atan(q, i) - hueAdjust;\n"
            + "  highp float chroma = sqrt(i * i + q * q) * saturation;\n"
            + "  highp vec4 yiq = vec4(y, chroma * cos(hue), chroma * sin(hue), 0.0);\n"
            + "  gl_FragColor = vec4(dot(yiq, kYIQToR), dot(yiq, kYIQToG), dot(yiq, kYIQToB), color.a);\n"
            + "}";

    public float hue;
    public float saturation = 1f;
    public int hueLocation;
    public int saturationLocation;

    public HueMapper(float hue) {
        super(NO_FILTER_VERTEX_SHADER, HUE_FRAGMENT_SHADER);
        this.hue = hue;
    }

    @Override
    public void onInit() {
        super.onInit();
        // These lookups need the compiled program, so they come after super.onInit; later setFloat
        // calls use them.
        hueLocation = android.opengl.GLES20.glGetUniformLocation(getProgram(), "hueAdjust");
        saturationLocation = android.opengl.GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setHue(hue);
        setChroma(saturation);
    }

    /** Hue turn in degrees. */
    public void setHue(float hue) {
        this.hue = hue;
        // Reduced modulo 360 before conversion: 450 becomes 90 degrees, about 1.571 radians;
        // Java's % keeps the sign, so -90 stays -90.
        setFloat(hueLocation, (float) Math.toRadians(hue % 360f));
    }

    public void setChroma(float chroma) {
        saturation = chroma;
        setFloat(saturationLocation, chroma);
    }

    /** Sets a float uniform of the shader. */
    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
