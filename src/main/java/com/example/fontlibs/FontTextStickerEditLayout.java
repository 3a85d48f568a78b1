/*
 * Builds the whole editor in code: a row with a text field and an OK button, a horizontal font
 * list, and a 200 dp scrolling styling panel, stacked vertically and hidden until showEditor.
 * showEditor has to run before a font is picked, because the font callbacks act on textSticker,
 * which it sets together with the panel's sticker. Confirm passes the field's text to the
 * TextSendListener and then hides the editor.
 */
package com.example.fontlibs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.adapter.FontListAdapter;

import app.editor.lib.editimage.callbacks.font.FontConfig;

/**
 * The text stickers' editor: a text field with a confirm button over the photo, and under them the
 * font list and the styling panel for the same sticker. Confirm sends the text to the listener and
 * hides the editor.
 */
public class FontTextStickerEditLayout extends FrameLayout implements FontListAdapter.OnFontSelectListener {
    public interface TextSendListener {
        void onTextSent(String inputText);
    }

    public final LinearLayout editorView;
    public final EditText inputText;
    public final Button confirmButton;
    public TextSendListener textSendListener;
    public FontTextSticker textSticker;
    public final FontTextColorFunctionLayout functionLayout;
    public final FontListAdapter fontListAdapter;
    public Activity activity;

    public FontTextStickerEditLayout(Context context) {
        this(context, null);
    }

    public FontTextStickerEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorView = new LinearLayout(context);
        editorView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        inputText = new EditText(context);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        // Zero width with weight 1 lets the field take all the room the button leaves.
        inputRow.addView(inputText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(confirmButton);
        editorView.addView(inputRow);
        fontListAdapter = new FontListAdapter(context, this);
        RecyclerView fontList = new RecyclerView(context);
        fontList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(fontListAdapter);
        editorView.addView(fontList);
        functionLayout = new FontTextColorFunctionLayout(context);
        // The bubble listener reads textSticker at click time, so it acts on whichever sticker
        // showEditor set last.
        functionLayout.artItemAdapter.onItemClickListener = new FontTextStickerEditLayout$ArtItemListener(this);
        functionLayout.bubbleItemAdapter.onItemClickListener = new FontTextStickerEditLayout$BubbleItemListener(this);
        ScrollView panel = new ScrollView(context);
        panel.addView(functionLayout);
        // 200 dp converted to pixels, e.g. 550 px at density 2.75; the ScrollView lets a taller
        // panel scroll inside that height.
        editorView.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density)));
        addView(editorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden; only showEditor makes it visible.
        editorView.setVisibility(GONE);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSendListener != null) {
                    textSendListener.onTextSent(inputText.getText().toString());
                }
                // Hides even when no listener is set, in which case the typed text goes nowhere.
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

    /**
     * The same views serve every sticker: the field is refilled with the given text and takes
     * focus.
     */
    public void showEditor(String text, FontTextSticker sticker) {
        textSticker = sticker;
        functionLayout.setTextSticker(sticker);
        inputText.setText(text);
        editorView.setVisibility(VISIBLE);
        inputText.requestFocus();
    }

    @Override
    public void onFontSelected(int position, String fontName) {
        // Position 0 is the bundled asset font; any other position loads a file from the path that
        // FontConfig gives for it.
        if (position == 0) {
            textSticker.setFontPathFromAsset(FontConfig.ASSET_FONT);
        } else {
            textSticker.setFontPathFromFile(FontConfig.getPath(getContext(), position));
        }
    }

    @Override
    public void onFontDownloaded(int position) {
        // A finished download applies that font at once, under its name from FontConfig.fontNames.
        onFontSelected(position, FontConfig.fontNames[position]);
    }

    /**
     * Only hides the editor; textSticker still points at the last sticker.
     */
    public void hide() {
        editorView.setVisibility(GONE);
    }
}
