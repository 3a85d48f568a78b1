package app.common.base.save;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import app.res.StringRes;
import camera.os.cam.editor.R;

/**
 * Asks for the size and format to save a picture at, starting from the given quality (size name)
 * and format, and tells the callback. The confirm button works before the dialog is shown.
 */
public class SaveDialog {
    public final Dialog dialog;
    public final List<SaveOption2> sizes;
    public final RadioGroup sizeGroup;
    public final RadioGroup formatGroup;
    public final CheckBox showAgain;
    public final Button confirmButton;

    public SaveDialog(Activity activity, String quality, String format, String path,
                      List<SaveOption2> sizes, final SaveDialogCallback callback) {
        this.sizes = sizes;
        dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView pathView = new TextView(activity);
        pathView.setText(path);
        layout.addView(pathView);
        sizeGroup = new RadioGroup(activity);
        for (int i = 0; i < sizes.size(); i++) {
            SaveOption2 size = sizes.get(i);
            RadioButton button = new RadioButton(activity);
            button.setId(i + 1);
            button.setText(size.name + "  " + size.width + " x " + size.height);
            sizeGroup.addView(button);
            if (size.name.equals(quality)) {
                sizeGroup.check(i + 1);
            }
        }
        layout.addView(sizeGroup);
        formatGroup = new RadioGroup(activity);
        formatGroup.setOrientation(RadioGroup.HORIZONTAL);
        String[] formats = {".jpg", ".png"};
        for (int i = 0; i < formats.length; i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(i + 1);
            button.setText(formats[i]);
            formatGroup.addView(button);
            if (formats[i].equals(format)) {
                formatGroup.check(i + 1);
            }
        }
        layout.addView(formatGroup);
        showAgain = new CheckBox(activity);
        showAgain.setText(R.string.save_dialog_ask_again);
        showAgain.setChecked(true);
        layout.addView(showAgain);
        confirmButton = new Button(activity);
        confirmButton.setText(StringRes.save);
        layout.addView(confirmButton);
        dialog.setContentView(layout);
        confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            int size = sizeGroup.getCheckedRadioButtonId() - 1;
            int chosenFormat = formatGroup.getCheckedRadioButtonId() - 1;
            if (size < 0 || chosenFormat < 0) {
                callback.onError();
                return;
            }
            callback.onSave(new SaveOption(SaveDialog.this.sizes.get(size), formats[chosenFormat]), showAgain.isChecked());
        });
    }

    public void showDialog() {
        dialog.show();
    }
}
