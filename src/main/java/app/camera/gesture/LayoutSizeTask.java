/*
 * Applies a preview size to the host's GL view and canvas view: each view that exists stores the
 * width, height and width/height ratio, gets a match-parent width and wrap-content height, and is
 * asked to lay out again. The GL view also gets a half-difference offset when the size and the
 * screen pass the 16:9 tests. It sets widthDriven to match and passes the offset, or zero, to its
 * listener. Finally the host's listener hears the GL view's size.
 */
package app.camera.gesture;

import android.view.View;
import android.widget.FrameLayout;

import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CoolCanvasView;

import app.camera.capture.DisplayUtils;

public class LayoutSizeTask implements Runnable
{

    public final PreviewSizeHostRef host ;

    /**
     * Raw size taken as given. A negative value throws before the view it would apply to is
     * changed, but only when that view exists.
     */
    public final int width, height ;

    public LayoutSizeTask(PreviewSizeHostRef host, int width, int height)
    {
        this.host = host ;
        this.width = width ;
        this.height = height ;
    }

    @Override
    public void run()
    {
        if (host.host.glView != null)
        {
            int newWidth = width ;
            int newHeight = height ;
            if (newWidth < 0 || newHeight < 0)
            {
                throw new IllegalArgumentException("Size cannot be negative.");
            }
            host.host.glView.ratioWidth = newWidth;
            host.host.glView.ratioHeight = newHeight;
            // Zero height makes this infinite, and zero for both makes it NaN. Neither passes the
            // 16:9 test below, so the offset branch is skipped.
            host.host.glView.aspectRatio = (double) newWidth / (double) newHeight;
            host.host.glView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // A 16:9 preview on a screen longer than 16:9 gets an offset of half the extra size
            boolean condition = false ;
            // Compares height over width with 16/9, the inverse of the stored ratio. The screen
            // test below compares screen width over height with 16/9.
            if (Math.abs((1d / host.host.glView.aspectRatio) - (16f / 9f)) < 0.05)
            {
                int pewerwidth = DisplayUtils.getScreenWidth();
                int pewerheight = DisplayUtils.getScreenHeight();
                if ((double) pewerwidth / (double) pewerheight - (16f / 9f) > 0.05)
                {
                     // Example: a 1080x1920 size gives ratio 0.5625. On a 2400x1080 screen this is
                     // 2400*0.5625-1080 = 270, halved to 135.
                     host.host.glView.mode = (int)(pewerwidth * host.host.glView.aspectRatio - (double) pewerheight);
                     host.host.glView.mode /= 2;
                    condition = true ;
                }
            }
            if (condition)
            {
                host.host.glView.widthDriven = true;
                if (host.host.glView.listener != null)
                    host.host.glView.listener.onSpreadHeightChanged(
                            host.host.glView.mode);

            } else {
                 host.host.glView.widthDriven = false;
                if (host.host.glView.listener != null)
                    host.host.glView.listener.onSpreadHeightChanged(0);
            }
            host.host.glView.requestLayout();
        }
        if (host.host.canvasView != null)
        {
            int newWidth = width ;
            int newHeight = height ;
            if (newWidth < 0 || newHeight < 0)
            {
                throw new IllegalArgumentException("Size cannot be negative.");
            }
            host.host.canvasView.ratioWidth = newWidth;
            host.host.canvasView.ratioHeight = newHeight;
            host.host.canvasView.aspectRatio = (double) newWidth / (double) newHeight;
            host.host.canvasView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            host.host.canvasView.requestLayout();
            host.host.canvasView.setVisibility(View.VISIBLE);
        }
        // These sizes come from the GL view's last completed layout, since requestLayout above
        // only schedules a new pass.
        if (host.host.listener != null && host.host.glView != null)
        {
            host.host.listener.onSizeChanged(host.host.glView.getWidth(), host.host.glView.getHeight());
        }
    }
}
