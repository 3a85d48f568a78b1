package com.example.android.rs.sample;

import androidx.renderscript.RenderScript;

/**
 * Stand-in for the compiled RenderScript kernel healing.rs, which does not run here: it only stands
 * for the kernel. The same work is done in plain Java in app.healing.HealRegion.
 */
public class ScriptC_healing {
    public ScriptC_healing(RenderScript renderScript) {
    }
}
