package app.camera.main.feature.ui;

import com.camera.effect.download.resource.EffectInfo;

/**
 * Applies an effect that the user picked in an effect list (the online lists hand a
 * downloaded effect on through their change listener).
 */
public interface EffectSelectionHandler {
    void applyEffect(EffectInfo effectInfo);
}
