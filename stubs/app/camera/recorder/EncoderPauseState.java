package app.camera.recorder;

/**
 * Stand-in for the recording's pause state (the encoders are not rebuilt): whether it is paused
 * and, while paused, when the pause began; after a resume, how long the pause lasted.
 */
public class EncoderPauseState {

    public static boolean paused;
    public static long pauseTime;
}
