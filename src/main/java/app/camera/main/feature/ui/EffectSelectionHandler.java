package app.camera.main.feature.ui;

import com.camera.effect.download.resource.EffectInfo;

/**
 * Applies an effect that the user picked in an effect list (the online frame list hands the
 * downloaded frame on through its change listener).
 */
public interface EffectSelectionHandler {
    void applyEffect(EffectInfo effectInfo);
}
