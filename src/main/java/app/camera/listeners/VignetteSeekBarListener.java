/*
 * Applies vignette seek bar moves to the renderer. Each move builds a new vignette filter with the
 * derived strength, stores that strength on the render, and swaps the filter into the filter group
 * at the vignette entry's position.
 */
package app.camera.listeners;

import android.widget.SeekBar;

import app.camera.filter.render.effect.VignetteFilter;
import app.promo.ui.MediaScanner;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class VignetteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final CoolCameraMainActivity activity;

    public VignetteSeekBarListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GLRender render = activity.glRender;
        // Progress is shifted by one so that the lowest value still has an effect. Progress 0
        // gives 0.1 and progress 9 gives 1.0.
        float strength = (progress + 1) / 10.0f;
        VignetteFilter vignetteFilter = (VignetteFilter) MediaScanner.createFilter(FilterType.VIGNETTE_FILTER);
        vignetteFilter.strength = strength;
        render.vignetteStrength = strength;
        // If the vignette entry is not in filterTypes, indexOf returns -1. In that case only
        // vignetteStrength changes and the filter group is left as it was.
        int index = render.filterTypes.indexOf(render.vignetteEntry);
        if (index != -1) {
            render.filterGroup.replaceFilter(vignetteFilter, index);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
