package com.telvivo.photolib.puzzle.model;

/** A line that cuts a collage area in two. */
public class Line {
    public enum Direction {
        /** A horizontal line: the area is cut into a top and a bottom part. */
        HORIZONTAL,
        /** A vertical line: the area is cut into a left and a right part. */
        VERTICAL
    }
}
