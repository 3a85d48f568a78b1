package com.telvivo.photolib.collage.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.ui.TextStickerView;

import camera.os.cam.editor.R;

/**
 * The text page (the pager's page 1): the menu's text button puts a piece of text on the text layer
 * over the collage; what is typed in the page's field is the piece's text.
 */
public class AddTextFragment extends BaseEditFragment {
    public TextStickerView textStickerView;
    public EditText inputEdit;
    /** A list of choices for the text, refreshed when the page opens; this page has none. */
    public RecyclerView.Adapter<?> textAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textStickerView = activity.textStickerView;
        inputEdit = new EditText(getContext());
        inputEdit.setHint(R.string.text);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textStickerView.getCurrentTextPiece() != null
                        && !s.toString().equals(textStickerView.getCurrentTextPiece().getText().toString())) {
                    textStickerView.getCurrentTextPiece().editText.setText(s);
                }
            }
        });
        return inputEdit;
    }

    /** The field shows the text of the piece being edited. */
    public void updateTextPanel() {
        inputEdit.setText(textStickerView.getCurrentTextPiece().getText());
    }
}
