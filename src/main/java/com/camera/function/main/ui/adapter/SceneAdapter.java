/*
 * Offers the camera's scene modes in the pro mode's scene row. Any value in the camera's list that
 * is not named here is shown as its raw string.
 */
package com.camera.function.main.ui.adapter;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;

/**
 * The pro mode's scene options.
 */
public class SceneAdapter extends NameListAdapter {
    public SceneAdapter(Context context, ArrayList<String> names) {
        super(context, names);
        // With an empty prefix the whole value is turned into words: SCENE_MODE_NIGHT_PORTRAIT
        // ("night-portrait") has its hyphen made a space and its first letter raised, giving
        // "Night portrait".
        addValues("", Camera.Parameters.SCENE_MODE_AUTO, Camera.Parameters.SCENE_MODE_ACTION, Camera.Parameters.SCENE_MODE_PORTRAIT,
                Camera.Parameters.SCENE_MODE_LANDSCAPE, Camera.Parameters.SCENE_MODE_NIGHT, Camera.Parameters.SCENE_MODE_NIGHT_PORTRAIT,
                Camera.Parameters.SCENE_MODE_THEATRE, Camera.Parameters.SCENE_MODE_BEACH, Camera.Parameters.SCENE_MODE_SNOW,
                Camera.Parameters.SCENE_MODE_SUNSET, Camera.Parameters.SCENE_MODE_STEADYPHOTO, Camera.Parameters.SCENE_MODE_FIREWORKS,
                Camera.Parameters.SCENE_MODE_SPORTS, Camera.Parameters.SCENE_MODE_PARTY, Camera.Parameters.SCENE_MODE_CANDLELIGHT,
                Camera.Parameters.SCENE_MODE_BARCODE, Camera.Parameters.SCENE_MODE_HDR);
    }
}
