package editor.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** The sharpness bar (0..100) sets the sharpen filter's strength within start..end. */
public class SharpnessAdjuster extends FilterAdjuster {
    public final GPUImageSharpenFilter filter;

    public SharpnessAdjuster(GPUImageSharpenFilter filter, float start, float end) {
        super(start, end);
        this.filter = filter;
    }

    @Override
    public void adjust(float value) {
        filter.setSharpness(range(value));
    }
}
