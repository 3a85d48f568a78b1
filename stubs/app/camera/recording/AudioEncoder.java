package app.camera.recording;

/** Stand-in for the muxer recording's audio encoder: it is its muxer's audio encoder and records nothing. */
public class AudioEncoder extends MediaEncoder {

    public AudioEncoder(MediaMuxerWrapper muxer, Listener listener) {
        super(muxer, listener);
        muxer.audioEncoder = this;
    }
}
