package app.camera.recorder;

/** Stand-in for one encoder of the effect video recording (not rebuilt): it can be paused and resumed. */
public interface Recorder {

    void pause();

    void resume();
}
