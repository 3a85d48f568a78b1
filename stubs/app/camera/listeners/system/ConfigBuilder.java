package app.camera.listeners.system;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;
import com.xw.repo.BubbleConfigBuilder;

/**
 * Stand-in for the BubbleSeekBar library's settings builder as the camera calls it: the settings
 * of com.xw.repo.BubbleConfigBuilder, with the camera's bar they are for.
 */
public class ConfigBuilder extends BubbleConfigBuilder {
    public BubbleSeekBar seekBar;
}
