package com.filter.photofilters.imageprocessors;

/**
 * available: whether the filters of the tab that checks it can be drawn. They are drawn in Java (the native
 * library that this stood for is in no file), so they always can.
 */
public class NativeImageProcessor {
    public static boolean available = true;
}
