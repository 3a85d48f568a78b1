package app.clipboard;

import android.content.Intent;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.cropandrotate.CropAndRotateActivity;
import com.bramerel.sticker.StickerView;

import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerItem;

/**
 * Sticker listener bound to the activity. The crop icon opens the crop screen on the sticker's
 * picture; the activity's onResume puts the cropped picture back on that sticker.
 */
public class StickerListenerAdapter implements StickerView.StickerListener {
    public final ClipboardActivity activity;

    public StickerListenerAdapter(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerCrop(Sticker sticker) {
        CropAndRotateActivity.sourceBitmap = ((RoundedBorderDrawable) ((StickerItem) sticker).drawable).bitmap;
        ClipboardActivity.isReturningFromScale = true;
        activity.startActivity(new Intent(activity, CropAndRotateActivity.class));
    }
}
