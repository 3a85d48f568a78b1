/*
 * Builds the whole view in code: a vertical column with a radio group of size options, a
 * horizontal group of the two formats, an ask-again box checked by default, and an OK button. Size
 * buttons get ids 1 to n and format buttons ids from 100, so on confirm the checked id turns
 * straight back into an index into options or SUFFIXES.
 */
package app.common.base.save;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Asks for the size and the format of a picture to save. It opens with the given quality and
 * suffix chosen; confirm hands the choice to the callback, and whether to ask again next time.
 */
public class SaveDialog extends Dialog {
    public static final String[] SUFFIXES = {".jpg", ".png"};
    public final RadioGroup sizeGroup;
    public final RadioGroup formatGroup;
    public final CheckBox askAgainBox;
    public final Button confirmButton;

    public SaveDialog(Context context, String quality, String suffix, String filePath, List<? extends SaveSizeOption> options,
                      SaveDialogCallback callback) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        sizeGroup = new RadioGroup(context);
        for (int i = 0; i < options.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Undone as id - 1 on confirm.
            button.setId(i + 1);
            SaveSizeOption option = options.get(i);
            // An option with no width shows only its quality, e.g. "HD" rather than "HD
            // 1920x1080".
            button.setText(option.getQuality() + (option.getWidth() > 0 ? " " + option.getWidth() + "x" + option.getHeight() : ""));
            sizeGroup.addView(button);
            // The first option is checked while nothing else is; a later option whose quality
            // matches then takes over, and if several match, the last one wins.
            if (option.getQuality().equals(quality) || sizeGroup.getCheckedRadioButtonId() == -1) {
                sizeGroup.check(i + 1);
            }
        }
        formatGroup = new RadioGroup(context);
        formatGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < SUFFIXES.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(100 + i);
            button.setText(SUFFIXES[i].substring(1).toUpperCase());
            formatGroup.addView(button);
            if (SUFFIXES[i].equals(suffix)) {
                formatGroup.check(100 + i);
            }
        }
        // A suffix matching neither entry falls back to id 100, which is ".jpg".
        if (formatGroup.getCheckedRadioButtonId() == -1) {
            formatGroup.check(100);
        }
        askAgainBox = new CheckBox(context);
        askAgainBox.setText("Ask every time");
        askAgainBox.setChecked(true);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            int size = sizeGroup.getCheckedRadioButtonId() - 1;
            // With an empty options list nothing is checked, so the id is -1 and size is -2; that
            // case goes to onError.
            if (size < 0 || size >= options.size()) {
                callback.onError();
            } else {
                // The format id minus 100 gives the SUFFIXES index; the fallback above makes sure
                // a format is checked.
                callback.onSave(new SaveOption(options.get(size), SUFFIXES[formatGroup.getCheckedRadioButtonId() - 100]),
                        askAgainBox.isChecked());
            }
            // Runs after either callback, so each callback is called while the dialog is still
            // showing.
            dismiss();
        });
        root.addView(sizeGroup);
        root.addView(formatGroup);
        root.addView(askAgainBox);
        root.addView(confirmButton);
        setContentView(root);
    }

    public void showDialog() {
        show();
    }
}
