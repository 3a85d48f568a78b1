package com.cutout.gesture;

/**
 * Part of the gesture-layout stand-in (com.cutout.gesture, obfuscated names): maximum zoom i,
 * double-tap zoom j, pan r, zoom t and rotation w switches, overscroll o(x, y) and overzoom p.
 */
public class Settings {
    public float i = 2f, j = -1f;
    public boolean r = true, t = true, w = false;
    public float overscrollX, overscrollY, overzoom = 2f;

    public Settings o(float x, float y) {
        overscrollX = x;
        overscrollY = y;
        return this;
    }

    public Settings p(float factor) {
        overzoom = factor;
        return this;
    }
}
