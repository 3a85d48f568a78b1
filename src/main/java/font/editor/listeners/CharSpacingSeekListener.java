/*
 * Seek-bar listener that converts the bar's progress into the text sticker's character spacing, in
 * tenths.
 */
package font.editor.listeners;

import android.widget.SeekBar;

import com.example.fontlibs.FontTextColorFunctionLayout;

public class CharSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final FontTextColorFunctionLayout layout;

    public CharSpacingSeekListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes are ignored while the layout has no sticker attached.
        if (layout.textSticker != null) {
            // The float cast avoids integer division: progress 15 gives 15 * 1.0 / 10 = 1.5, and
            // progress 0 gives 0.
            layout.textSticker.setCharSpacing((float) progress * 1.0f / 10);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
