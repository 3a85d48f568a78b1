/* Stand-in for the GL renderer's filter group (not rebuilt): keeps the filters added to it, in order; one can be replaced in its place. */
package com.camera.core.effect.filter.group;

import java.util.ArrayList;
import java.util.List;

import app.camera.core.main.effect.gl.filter.group.FilterImage;

public class FilterImageGroup extends FilterImage {
    public final List<FilterImage> filters = new ArrayList<>();

    public void addFilter(FilterImage filter) {
        filters.add(filter);
    }

    public void replaceFilter(FilterImage filter, int index) {
        filters.set(index, filter);
    }
}
