package app.common.base.save;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * Asks for the size and the format of a picture to save, and whether to ask again next time.
 * quality and format preselect a size by its name and a format; save hands the choice to the
 * callback.
 */
public class SaveDialog extends Dialog {
    public final RadioGroup sizeGroup;
    public final RadioGroup formatGroup;
    public final CheckBox showAgainBox;
    public final Button saveButton;

    public SaveDialog(Context context, String quality, String format, String path, ArrayList<SaveSize> sizes, SaveDialogCallback callback) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        sizeGroup = new RadioGroup(context);
        for (int i = 0; i < sizes.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            SaveSize size = sizes.get(i);
            button.setText(size.name + " " + size.targetWidth + "x" + size.targetHeight);
            sizeGroup.addView(button);
            if (size.name.equals(quality) || i == 0) {
                sizeGroup.check(button.getId());
            }
        }
        formatGroup = new RadioGroup(context);
        formatGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (String extension : new String[]{".png", ".jpg"}) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(extension.substring(1).toUpperCase());
            button.setTag(extension);
            formatGroup.addView(button);
            if (extension.equals(format) || ".png".equals(extension)) {
                formatGroup.check(button.getId());
            }
        }
        showAgainBox = new CheckBox(context);
        showAgainBox.setText("Show this dialog on every save");
        showAgainBox.setChecked(true);
        saveButton = new Button(context);
        saveButton.setText("Save");
        saveButton.setOnClickListener(v -> {
            dismiss();
            int sizeIndex = sizeGroup.indexOfChild(sizeGroup.findViewById(sizeGroup.getCheckedRadioButtonId()));
            View formatButton = formatGroup.findViewById(formatGroup.getCheckedRadioButtonId());
            if (sizeIndex < 0 || formatButton == null) {
                callback.onFail();
                return;
            }
            callback.onResult(new SaveOption(sizes.get(sizeIndex), (String) formatButton.getTag()), showAgainBox.isChecked());
        });
        root.addView(sizeGroup);
        root.addView(formatGroup);
        root.addView(showAgainBox);
        root.addView(saveButton);
        setContentView(root);
    }
}
