/*
 * Sets up the mirror tool over the photo. show sizes both mirror layouts to the rectangle where
 * the main image view draws the photo, scales every piece from the original bitmap's pixels to
 * that rectangle, and starts in halves mode. onOption switches which layout is visible, and
 * applyMirror hides both before applyChanges.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.view.MirrorBottomLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorBottomRightView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorPieceView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorRightView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorTopLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorTopRightView;

/**
 * The mirror tool's page: type 1 is the four-quarter layout, any other the two halves. The layouts
 * cover the photo where the editor shows it; each piece draws the photo's left half (or top-left
 * quarter), flipped as its side needs.
 */
public class MirrorFragment extends BaseEditFragment {
    /**
     * Last option index chosen; 1 means quarters.
     */
    public int mirrorType;
    public LinearLayout mirrorLayout;
    public LinearLayout squareLayout;
    public MirrorLeftView leftView;
    public MirrorRightView rightView;
    public MirrorTopLeftView topLeftView;
    public MirrorTopRightView topRightView;
    public MirrorBottomLeftView bottomLeftView;
    public MirrorBottomRightView bottomRightView;

    public MirrorFragment() {
        options = new int[]{R.string.mirror_halves, R.string.mirror_quarters};
    }

    @Override
    public void show() {
        enterMode();
        mirrorLayout = activity.mirrorLayout;
        squareLayout = activity.mirrorSquareLayout;
        leftView = activity.mirrorLeft;
        rightView = activity.mirrorRight;
        topLeftView = activity.mirrorTopLeft;
        topRightView = activity.mirrorTopRight;
        bottomLeftView = activity.mirrorBottomLeft;
        bottomRightView = activity.mirrorBottomRight;
        RectF rect = activity.mainImageView.getBitmapRect();
        // Each layout gets its own params object. Width, height and margins are rounded, so a rect
        // at left 12.4 with width 300.6 gives margin 12 and width 301.
        for (LinearLayout layout : new LinearLayout[]{mirrorLayout, squareLayout}) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(rect.width()), Math.round(rect.height()));
            params.leftMargin = Math.round(rect.left);
            params.topMargin = Math.round(rect.top);
            layout.setLayoutParams(params);
        }
        // Only the width ratio is used, so one factor serves both axes: a 1200-pixel-wide original
        // shown 300 wide gives 0.25.
        float scale = rect.width() / activity.originalBitmap.getWidth();
        for (MirrorPieceView piece : new MirrorPieceView[]{leftView, rightView, topLeftView, topRightView, bottomLeftView, bottomRightView}) {
            // isSaving is cleared and each piece gets the same scale and bitmap, so all six are
            // ready whichever layout is shown.
            piece.isSaving = false;
            piece.matrix.setScale(scale, scale);
            piece.setBitmap(activity.originalBitmap);
        }
        // Starts in halves mode, which also fixes which layout is visible.
        onOption(0);
    }

    @Override
    public void onOption(int type) {
        mirrorType = type;
        mirrorLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        squareLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    /** Leaves the mirror tool: its layouts are hidden and the main menu comes back. */
    public void applyMirror() {
        // Null when show has not run, since the layouts are only taken from the activity there.
        if (mirrorLayout != null) {
            mirrorLayout.setVisibility(View.GONE);
        }
        if (squareLayout != null) {
            squareLayout.setVisibility(View.GONE);
        }
        applyChanges();
    }
}
