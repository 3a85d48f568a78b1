package com.example.fontlibs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The text stickers' editor: a text field with a confirm button over the photo. Confirm sends the
 * text to the listener and hides the editor.
 */
public class FontTextStickerEditLayout extends FrameLayout {
    public interface TextSendListener {
        void onTextSent(String inputText);
    }

    public final LinearLayout editorView;
    public final EditText inputText;
    public final Button confirmButton;
    public TextSendListener textSendListener;
    public FontTextSticker sticker;
    public Activity activity;

    public FontTextStickerEditLayout(Context context) {
        this(context, null);
    }

    public FontTextStickerEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorView = new LinearLayout(context);
        inputText = new EditText(context);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        editorView.addView(inputText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editorView.addView(confirmButton);
        addView(editorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editorView.setVisibility(GONE);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSendListener != null) {
                    textSendListener.onTextSent(inputText.getText().toString());
                }
                hide();
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnTextSendListener(TextSendListener listener) {
        textSendListener = listener;
    }

    public void showEditor(String text, FontTextSticker sticker) {
        this.sticker = sticker;
        inputText.setText(text);
        editorView.setVisibility(VISIBLE);
        inputText.requestFocus();
    }

    public void hide() {
        editorView.setVisibility(GONE);
    }
}
