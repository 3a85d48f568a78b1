package app.clipboard;

import android.content.Intent;
import android.view.View;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.cropandrotate.CropAndRotateActivity;
import com.bramerel.sticker.StickerView;

import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerItem;

/**
 * Sticker listener bound to the activity. A tap on a sticker shows the border menu (border and
 * shape) with the sticker's frame; the canvas tap, the menu's close and back hide it again. The
 * crop icon opens the crop screen on the sticker's picture; the activity's onResume puts the
 * cropped picture back on that sticker.
 */
public class StickerListenerAdapter implements StickerView.StickerListener {
    public final ClipboardActivity activity;

    public StickerListenerAdapter(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        activity.borderMenuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerCrop(Sticker sticker) {
        CropAndRotateActivity.sourceBitmap = ((RoundedBorderDrawable) ((StickerItem) sticker).drawable).bitmap;
        ClipboardActivity.isReturningFromScale = true;
        activity.startActivity(new Intent(activity, CropAndRotateActivity.class));
    }
}
