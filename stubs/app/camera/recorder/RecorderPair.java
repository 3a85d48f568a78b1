package app.camera.recorder;

/** Stand-in for the video and audio recorders of one effect video recording (not rebuilt). */
public class RecorderPair {

    public Recorder primaryRecorder;
    public Recorder secondaryRecorder;
}
