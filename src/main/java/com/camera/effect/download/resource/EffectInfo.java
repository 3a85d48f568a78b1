/*
 * Holds an effect's name, numeric type and id; the path and last argument are discarded.
 */
package com.camera.effect.download.resource;

public class EffectInfo {
    public String name;
    public int type;
    public String id;

    public EffectInfo(String name, int type, String path, String id, String ignored) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
