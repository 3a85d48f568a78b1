package com.camera.effect.core.media.render;

/** Stand-in for the drawer of the selected effect over the preview; it keeps the selection, draws nothing. */
public class EffectDrawer {

    public int selectedIndex = -1;
    public int textureIndex = -1;
    /** The effect in use, or null. */
    public Object currentEffect;
}
