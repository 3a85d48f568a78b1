package editor.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/**
 * The highlight bar (0..100) darkens the highlights from 1 (unchanged) down to 0; the shadow bar
 * lightens the shadows from 0 (unchanged) up to 1. Both are the bar's share of start..end.
 */
public class HighlightShadowAdjuster extends FilterAdjuster {
    public final GPUImageHighlightShadowFilter filter;

    public HighlightShadowAdjuster(GPUImageHighlightShadowFilter filter, float start, float end) {
        super(start, end);
        this.filter = filter;
    }

    public float share(float value) {
        return (range(value) - start) / (end - start);
    }

    @Override
    public void adjust(float value) {
        filter.setHighlights(1.0f - share(value));
    }

    @Override
    public void adjustSecondary(float value) {
        filter.setShadows(share(value));
    }
}
