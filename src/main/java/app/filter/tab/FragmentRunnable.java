package app.filter.tab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.brinelin.imageeditlibrary.editimage.fragment.VignetteFragment;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;

/** Writes the vignette at the tool's strength into the photo at its own size and leaves the tool. */
public class FragmentRunnable implements Runnable {
    public final VignetteFragment fragment;

    public FragmentRunnable(VignetteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Bitmap result = fragment.vignetteView.getOriginBitmap().copy(Bitmap.Config.ARGB_8888, true);
        VignetteImageView.drawVignette(new Canvas(result), new RectF(0, 0, result.getWidth(), result.getHeight()), fragment.strength, new Paint(Paint.ANTI_ALIAS_FLAG));
        fragment.applyResult(result);
    }
}
