package app.camera.recording;

/** Stand-in for the muxer recording's video encoder: it is its muxer's video encoder and records nothing. */
public class VideoEncoder extends MediaEncoder {

    public final boolean frontCamera;

    public VideoEncoder(MediaMuxerWrapper muxer, Listener listener, boolean frontCamera) {
        super(muxer, listener);
        this.frontCamera = frontCamera;
        muxer.videoEncoder = this;
    }
}
