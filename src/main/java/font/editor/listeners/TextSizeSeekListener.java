/*
 * Seek-bar listener that converts the bar's progress directly into the text sticker's text size.
 */
package font.editor.listeners;

import android.widget.SeekBar;

import com.example.fontlibs.FontTextColorFunctionLayout;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final FontTextColorFunctionLayout layout;

    public TextSizeSeekListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (layout.textSticker != null) {
            // Adding 1 keeps the size at least 1: progress 0 gives size 1 and progress 99 gives
            // 100. Changes are ignored while no sticker is attached.
            layout.textSticker.setTextSize(progress + 1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
