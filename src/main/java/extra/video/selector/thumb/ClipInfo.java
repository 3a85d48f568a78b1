package extra.video.selector.thumb;

/** The video that thumbnails are made of: its path, its length and where the clip starts, in ms. */
public class ClipInfo {
    public String path;
    public long duration;
    public long startTime;
}
