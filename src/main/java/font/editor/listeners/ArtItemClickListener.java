/*
 * Click handler for one cell of the art-style list, bound to a fixed position when it is created.
 * On click it reads the adapter's item listener, casts it to the edit layout's art listener and
 * reaches the text sticker through its this$0 field. Position 0 clears the art style, and
 * positions 1 to 23 each pass a fixed row of five ints to applyArtStyle. Any other position
 * changes no style but is still stored as selected. The cast throws ClassCastException if a
 * listener of a different type is installed.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextArtItemAdapter;
import com.example.fontlibs.FontTextStickerEditLayout$ArtItemListener;

public class ArtItemClickListener implements View.OnClickListener {

    private final FontTextArtItemAdapter adapter;
    private final int position;

    public ArtItemClickListener(FontTextArtItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the whole click is ignored, including the selection update.
        FontTextArtItemAdapter.OnArtItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            int artIndex;
            artIndex = position;
            FontTextStickerEditLayout$ArtItemListener artListener = (FontTextStickerEditLayout$ArtItemListener) listener;
            // Index 0 clears the art style, the others apply preset colors
            if (artIndex == 0) {
                artListener.this$0.textSticker.clearArtStyle();
            } else if (artIndex == 1) {
                // The first argument repeats the index, and the other five are fixed per preset;
                // for example, index 1 passes -16777216, -1, -15204356, 0, 0.
                artListener.this$0.textSticker.applyArtStyle(artIndex, -16777216, -1, -15204356, 0, 0);
            } else if (artIndex == 2) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -16777216, -1, -59401, 0, 0);
            } else if (artIndex == 3) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -16777216, -1, -3817, 0, 0);
            } else if (artIndex == 4) {
                // Indices 4 to 7 pass -1 and 0 as the first two values and leave the last two at
                // 0, while indices 8 and up fill those last two slots.
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -35494, 0, 0);
            } else if (artIndex == 5) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -434945, 0, 0);
            } else if (artIndex == 6) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -11056385, 0, 0);
            } else if (artIndex == 7) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -10682440, 0, 0);
            } else if (artIndex == 8) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -8092, -8947969, -5362447);
            } else if (artIndex == 9) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -1822465, -15872769, -12099329);
            } else if (artIndex == 10) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -13715201, -340958, -510464);
            } else if (artIndex == 11) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, 0, -11518209, -773548, -92021);
            } else if (artIndex == 12) {
                // Indices 12 to 14 pass -1 in the second slot; 15 and 20 to 23 pass their own
                // value there, and 16 to 23 pass 0 in the third slot.
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, -13172749, -3611654, -1694576);
            } else if (artIndex == 13) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, -51592, -13651069, -15161237);
            } else if (artIndex == 14) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, -19900, -14028388, -16604679);
            } else if (artIndex == 15) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -4447517, -14811198, -4063799, -11012703);
            } else if (artIndex == 16) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, 0, -585729, -15542561);
            } else if (artIndex == 17) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, 0, -3325809, -16166973);
            } else if (artIndex == 18) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, 0, -27828, -47280);
            } else if (artIndex == 19) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -1, 0, -35699, -33361);
            } else if (artIndex == 20) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -49525, 0, -5639713, -17477);
            } else if (artIndex == 21) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -50551, 0, -13062738, -3397286);
            } else if (artIndex == 22) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -13919269, 0, -5730050, -1405555);
            } else if (artIndex == 23) {
                artListener.this$0.textSticker.applyArtStyle(artIndex, -1, -34642, 0, -2574849, -14766440);
            }
            // The selection is stored even for an index above 23 that matched no branch;
            // notifyDataSetChanged rebinds the rows so they redraw against the new
            // selectedPosition.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
