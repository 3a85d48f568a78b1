/*
 * Opens the shape editing screen for the current sticker. The bitmaps go through
 * ClipboardShapeActivity's static fields rather than the intent: the activity's preview copy and
 * the sticker's bitmap. Only the selected shape index travels as the select_position extra. The
 * screen opens with a scale-in animation.
 */
package app.clipboard;

import app.res.StringRes;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.clipboard.ClipboardShapeActivity;

import app.promo.widget.ToastUtils;
import app.clipboard.sticker.StickerItem;

public class ShapeEditClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ShapeEditClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            ClipboardShapeActivity.previewCopy = activity.getPreviewCopy();
            Bitmap shapeBitmap = null;
            // If the current sticker is not a StickerItem holding a RoundedBorderDrawable, the
            // exception is swallowed and shapeBitmap stays null instead of aborting.
            try {
                shapeBitmap = ((RoundedBorderDrawable) ((StickerItem) activity.stickerView.getCurrentSticker()).drawable).bitmap;
            } catch (Exception ignore) {}
            ClipboardShapeActivity.shapeBitmap = shapeBitmap;
            int selectPosition = activity.stickerView.getShapeItemSelectPosition();
            Intent intent = new Intent(activity, ClipboardShapeActivity.class);
            intent.putExtra("select_position", selectPosition);
            activity.startActivity(intent);
            activity.overridePendingTransition(AnimationRes.clipboard_scale_in, 0);
        }catch (Exception ignore){
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }
}
