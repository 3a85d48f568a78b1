package editor.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The temperature and tint bars run over start..end with 0 neutral. Temperature moves the filter
 * from 5000 K by up to 2000 K either way; tint by up to 100 either way.
 */
public class WhiteBalanceAdjuster extends FilterAdjuster {
    public final GPUImageWhiteBalanceFilter filter;

    public WhiteBalanceAdjuster(GPUImageWhiteBalanceFilter filter, float start, float end) {
        super(start, end);
        this.filter = filter;
    }

    @Override
    public void adjust(float value) {
        filter.setTemperature(5000.0f + value / end * 2000.0f);
    }

    @Override
    public void adjustSecondary(float value) {
        filter.setTint(value / end * 100.0f);
    }
}
