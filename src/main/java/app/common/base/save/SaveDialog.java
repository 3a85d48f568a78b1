package app.common.base.save;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.res.StringRes;
import camera.os.cam.editor.R;

/**
 * Asks for the size and format of a photo to save. It starts on the given quality name and
 * format; Save hands the choice and the "ask every time" box to the callback.
 */
public class SaveDialog extends Dialog {
    public final ArrayList<SaveOption2> sizes;
    public final SaveDialogCallback callback;
    public final RadioGroup sizeGroup;
    public final RadioGroup formatGroup;
    public final CheckBox askAgain;
    public final Button saveButton;
    public String format;
    public SaveOption2 size;

    public SaveDialog(Activity activity, String quality, String format, String outputPath, ArrayList<SaveOption2> sizes, SaveDialogCallback callback) {
        super(activity);
        this.sizes = sizes;
        this.callback = callback;
        this.format = format;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(StringRes.save);
        layout.addView(title);
        sizeGroup = new RadioGroup(activity);
        for (int i = 0; i < sizes.size(); i++) {
            SaveOption2 option = sizes.get(i);
            RadioButton button = new RadioButton(activity);
            button.setId(i + 1);
            button.setText(option.name + " " + option.width + "x" + option.height);
            sizeGroup.addView(button);
            if (option.name.equals(quality) || size == null) {
                size = option;
                sizeGroup.check(button.getId());
            }
        }
        sizeGroup.setOnCheckedChangeListener((group, id) -> size = sizes.get(id - 1));
        layout.addView(sizeGroup);
        formatGroup = new RadioGroup(activity);
        formatGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (String each : new String[]{".png", ".jpg"}) {
            RadioButton button = new RadioButton(activity);
            button.setId(".png".equals(each) ? 101 : 102);
            button.setText(each);
            formatGroup.addView(button);
        }
        formatGroup.check(".jpg".equals(format) ? 102 : 101);
        formatGroup.setOnCheckedChangeListener((group, id) -> this.format = id == 102 ? ".jpg" : ".png");
        layout.addView(formatGroup);
        askAgain = new CheckBox(activity);
        askAgain.setChecked(true);
        askAgain.setText(R.string.save_dialog_ask_every_time);
        layout.addView(askAgain);
        saveButton = new Button(activity);
        saveButton.setText(StringRes.save);
        saveButton.setOnClickListener(v -> {
            dismiss();
            if (size == null) {
                callback.onError();
            } else {
                callback.onSaved(new SaveOption(size, this.format), askAgain.isChecked());
            }
        });
        layout.addView(saveButton);
        setContentView(layout);
    }
}
