/*
 * Seek-bar listener that converts the bar's progress into the text sticker's line spacing, in
 * tenths, with a lower limit.
 */
package font.editor.listeners;

import android.widget.SeekBar;

import com.example.fontlibs.FontTextColorFunctionLayout;

public class LineSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final FontTextColorFunctionLayout layout;

    public LineSpacingSeekListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (layout.textSticker != null) {
            // Progress 0 is raised to 0.1, the same value that progress 1 gives, so the spacing
            // passed on is never zero; otherwise, progress 25 gives 2.5.
            if (progress == 0) {
                layout.textSticker.setLineSpacing((float) 0.1);
            } else {
                layout.textSticker.setLineSpacing((float) progress * 1.0f / 10);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
