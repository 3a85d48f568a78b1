/*
 * Builds the whole panel in code in the constructor, from top to bottom: a row of seven buttons,
 * three sliders, then the horizontal lists. The stroke, shadow and background sliders each sit in
 * a hidden row added right after their colour list. The buttons and the size and spacing sliders
 * each report to a listener object built with this layout. The colour and style adapters call back
 * into this class as their OnColorClickListener and OnStyleClickListener. textSticker stays null
 * until setTextSticker points the panel at a sticker and syncs the size slider.
 */
package com.example.fontlibs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;
import font.editor.listeners.AlignCenterClickListener;
import font.editor.listeners.AlignLeftClickListener;
import font.editor.listeners.AlignRightClickListener;
import font.editor.listeners.BoldClickListener;
import font.editor.listeners.CharSpacingSeekListener;
import font.editor.listeners.LineSpacingSeekListener;
import font.editor.listeners.SkewClickListener;
import font.editor.listeners.StrikeThruClickListener;
import font.editor.listeners.TextSizeSeekListener;
import font.editor.listeners.UnderlineClickListener;

/**
 * The text editor's styling panel for the sticker being edited: bold, italic, underline, strike and
 * alignment buttons, size and spacing sliders, and the style, colour, stroke, shadow, background,
 * bubble and art lists. The stroke, shadow and background sliders show after their first colour.
 */
public class FontTextColorFunctionLayout extends LinearLayout
        implements FontTextColorListAdapter.OnColorClickListener, FontTextStyleAdapter.OnStyleClickListener {
    /** The swatches' colours; text colour 1 is the black that style 0 sets. */
    public static final String[] COLORS = {"FFFFFF", "000000", "F44336", "FF9800", "FFEB3B", "4CAF50", "2196F3", "9C27B0"};
    /**
     * The two style arrays are parallel: index i pairs the text colour STYLE_TEXT[i] with the
     * stroke colour STYLE_STROKE[i], so style 2 is FFFFFF text with an F44336 stroke.
     */
    public static final String[] STYLE_TEXT = {"000000", "FFFFFF", "FFFFFF", "FFEB3B", "000000"};
    public static final String[] STYLE_STROKE = {"000000", "000000", "F44336", "2196F3", "FFFFFF"};

    public final Context context;
    /**
     * The sticker being edited; it stays null until setTextSticker is first called.
     */
    public FontTextSticker textSticker;
    public final TextView boldButton, italicButton, underlineButton, strikeThruButton;
    public final ImageView alignLeftButton, alignCenterButton, alignRightButton;
    public final SeekBar textSizeSeekBar, charSpacingSeekBar, lineSpacingSeekBar;
    public final SeekBar strokeSeekBar, shadowSeekBar, backgroundAlphaSeekBar;
    public final LinearLayout strokeLayout, shadowLayout, backgroundAlphaLayout;
    public boolean strokeEnabled, shadowEnabled;
    public final FontTextStyleAdapter styleAdapter;
    public final FontTextStickerColorAdapter textColorAdapter;
    public final FontTextStrokeColorAdapter strokeColorAdapter;
    public final FontTextShadowColorAdapter shadowColorAdapter;
    public final FontTextBackgroundColorAdapter backgroundColorAdapter;
    public final FontTextBubbleItemAdapter bubbleItemAdapter;
    public final FontTextArtItemAdapter artItemAdapter;

    public FontTextColorFunctionLayout(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.font_panel_background));
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        // Each listener receives this layout, so a click can reach textSticker and the buttons
        // through its public fields.
        boldButton = textButton(buttons, "B", new BoldClickListener(this));
        italicButton = textButton(buttons, "I", new SkewClickListener(this));
        underlineButton = textButton(buttons, "U", new UnderlineClickListener(this));
        strikeThruButton = textButton(buttons, "S", new StrikeThruClickListener(this));
        alignLeftButton = imageButton(buttons, R.drawable.font_ic_align_left, new AlignLeftClickListener(this));
        // Centre alignment starts with the selected drawable, and left and right start unselected.
        alignCenterButton = imageButton(buttons, R.drawable.font_ic_align_center_selected, new AlignCenterClickListener(this));
        alignRightButton = imageButton(buttons, R.drawable.font_ic_align_right, new AlignRightClickListener(this));
        // Slider ranges are 0 to 100 for size, 0 to 10 for character spacing and 0 to 30 for line
        // spacing.
        textSizeSeekBar = slider(this, R.string.font_text_size, 100);
        charSpacingSeekBar = slider(this, R.string.font_char_spacing, 10);
        lineSpacingSeekBar = slider(this, R.string.font_line_spacing, 30);
        styleAdapter = new FontTextStyleAdapter(context, STYLE_TEXT, STYLE_STROKE, this);
        list(styleAdapter);
        textColorAdapter = new FontTextStickerColorAdapter(context, COLORS, this);
        list(textColorAdapter);
        strokeColorAdapter = new FontTextStrokeColorAdapter(context, COLORS, this);
        list(strokeColorAdapter);
        // hiddenRow adds the row at call time, so calling it right after list places the stroke
        // slider directly under the stroke colours.
        strokeLayout = hiddenRow();
        strokeSeekBar = slider(strokeLayout, R.string.font_stroke, 100);
        shadowColorAdapter = new FontTextShadowColorAdapter(context, COLORS, this);
        list(shadowColorAdapter);
        shadowLayout = hiddenRow();
        shadowSeekBar = slider(shadowLayout, R.string.font_shadow, 100);
        backgroundColorAdapter = new FontTextBackgroundColorAdapter(context, COLORS, this);
        list(backgroundColorAdapter);
        backgroundAlphaLayout = hiddenRow();
        backgroundAlphaSeekBar = slider(backgroundAlphaLayout, R.string.font_background_alpha, 100);
        bubbleItemAdapter = new FontTextBubbleItemAdapter(context);
        list(bubbleItemAdapter);
        artItemAdapter = new FontTextArtItemAdapter(context);
        list(artItemAdapter);
        // Listeners are attached only after every view exists; the stroke, shadow and background
        // sliders get none here.
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        charSpacingSeekBar.setOnSeekBarChangeListener(new CharSpacingSeekListener(this));
        lineSpacingSeekBar.setOnSeekBarChangeListener(new LineSpacingSeekListener(this));
    }

    /** Starts styling the sticker; the size slider shows its size in dp. */
    public void setTextSticker(FontTextSticker sticker) {
        textSticker = sticker;
        float density = getResources().getDisplayMetrics().density;
        // The size slider holds the size in dp minus one: a 48 px text size at density 3 gives
        // round(16) - 1 = 15. SeekBar clamps progress to 0..100, so sizes below 1 dp show as 0 and
        // sizes above 101 dp show as 100.
        textSizeSeekBar.setProgress(Math.round(sticker.textPaint.getTextSize() / density) - 1);
    }

    public TextView textButton(LinearLayout row, String label, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.font_shape_text_bold_unselected);
        button.setOnClickListener(listener);
        // Zero width with weight 1 makes the four text buttons and three image buttons share the
        // row equally.
        row.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    public ImageView imageButton(LinearLayout row, int drawable, View.OnClickListener listener) {
        ImageView button = new ImageView(context);
        button.setImageResource(drawable);
        button.setOnClickListener(listener);
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Adds a row with a label and a bar to parent, which is either this panel or a hidden row, and
     * returns the bar so the caller can attach its listener. Progress runs from 0 to max.
     */
    public SeekBar slider(LinearLayout parent, int label, int max) {
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(label);
        row.addView(name);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        // The bar takes whatever width the label leaves.
        row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        parent.addView(row);
        return seekBar;
    }

    /**
     * The row is appended to this panel when called, so its place depends on the constructor's
     * call order. It starts GONE and takes no space until shown.
     */
    public LinearLayout hiddenRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(VERTICAL);
        row.setVisibility(GONE);
        addView(row);
        return row;
    }

    /**
     * Wraps any adapter in a horizontally scrolling RecyclerView and appends it at the bottom of
     * the panel.
     */
    public void list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list);
    }
}
