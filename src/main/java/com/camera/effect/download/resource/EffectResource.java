package com.camera.effect.download.resource;

import app.common.util.StringUtils;

/**
 * Built-in effect asset; name "glow" gives assetPath "effects/res/glow.zip". The last constructor
 * argument is ignored.
 */
public class EffectResource {
    public String assetPath;
    public String folderName;
    public String name;
    public int status;

    public EffectResource(String name, int status, String folderName, String ignored) {
        this.name = name;
        this.assetPath = StringUtils.concat("effects/res/", name, ".zip");
        this.status = status;
        this.folderName = folderName;
    }

    /** Name of the effect's thumbnail in effects/thumbs (without ".png"): the effect's name. */
    public String getThumb() {
        return name;
    }
}
