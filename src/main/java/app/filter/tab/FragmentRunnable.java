package app.filter.tab;

import com.brinelin.imageeditlibrary.editimage.fragment.VignetteFragment;

/** Applies the vignette tool's preview, as drawn, to the photo and leaves the tool. */
public class FragmentRunnable implements Runnable {
    public final VignetteFragment fragment;

    public FragmentRunnable(VignetteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.applyResult(fragment.vignetteView.getCompoundBitmap());
    }
}
