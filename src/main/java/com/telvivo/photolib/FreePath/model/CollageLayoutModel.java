package com.telvivo.photolib.FreePath.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A free-path layout: the outline of each photo's cell, as x, y pairs in parts of the collage's
 * width and height (0 to 1), and the name that the layout list knows it by.
 */
public class CollageLayoutModel {
    public final String name;
    public final List<float[]> paths = new ArrayList<>();

    public CollageLayoutModel(String name) {
        this.name = name;
    }

    /**
     * The free-path layouts for count photos: cells cut by slanted lines across the width
     * ("slant"), and across the height ("slant_rows").
     */
    public static List<CollageLayoutModel> createModels(int count) {
        List<CollageLayoutModel> models = new ArrayList<>();
        for (int rows = 0; rows < 2; rows++) {
            CollageLayoutModel model = new CollageLayoutModel(count + (rows == 0 ? "_slant" : "_slant_rows"));
            float slant = Math.min(0.15f, 1f / count);
            for (int i = 0; i < count; i++) {
                float start = (float) i / count, end = (float) (i + 1) / count;
                float startTop = i == 0 ? 0f : start + slant, startBottom = i == 0 ? 0f : start - slant;
                float endTop = i == count - 1 ? 1f : end + slant, endBottom = i == count - 1 ? 1f : end - slant;
                float[] cell = {startTop, 0f, endTop, 0f, endBottom, 1f, startBottom, 1f};
                if (rows == 1) {
                    for (int p = 0; p < cell.length; p += 2) {
                        float x = cell[p];
                        cell[p] = cell[p + 1];
                        cell[p + 1] = x;
                    }
                }
                model.paths.add(cell);
            }
            models.add(model);
        }
        return models;
    }
}
