/*
 * One built-in beauty asset: its name, a status (EffectFileUtils unpacks only values of 0 or
 * more), its target folder, and an asset path built from "beauty/res/", the name and ".zip".
 */
package com.camera.effect.download.resource;

import app.common.util.StringUtils;

public class BeautyResource {
    public String assetPath;
    public String folderName;
    public String name;
    public int status;

    public BeautyResource(String name, int status, String folderName, String ignored) {
        this.name = name;
        this.assetPath = StringUtils.concat("beauty/res/", name, ".zip");
        this.status = status;
        this.folderName = folderName;
    }
}
