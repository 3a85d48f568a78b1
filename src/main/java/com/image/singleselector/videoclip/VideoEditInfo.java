package com.image.singleselector.videoclip;

/** One thumbnail of the trim bar: its file, the time it shows (ms) and its width on the bar. */
public class VideoEditInfo {
    public String path;
    public long time;
    public int width;
}
