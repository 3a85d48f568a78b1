package com.brinelin.imageeditlibrary.editimage.fragment;

import android.widget.LinearLayout;

import com.brinelin.imageeditlibrary.editimage.view.MirrorBottomLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorBottomRightView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorRightView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorTopLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorTopRightView;

/** The mirror tool's page: type 1 is the four-quarter layout, any other the two halves. */
public class MirrorFragment extends BaseEditFragment {
    public int mirrorType;
    public LinearLayout mirrorLayout;
    public LinearLayout squareLayout;
    public MirrorLeftView leftView;
    public MirrorRightView rightView;
    public MirrorTopLeftView topLeftView;
    public MirrorTopRightView topRightView;
    public MirrorBottomLeftView bottomLeftView;
    public MirrorBottomRightView bottomRightView;

    /** Leaves the mirror tool: its layouts are hidden and the main menu comes back. */
    public void applyMirror() {
        if (mirrorLayout != null) {
            mirrorLayout.setVisibility(android.view.View.GONE);
        }
        if (squareLayout != null) {
            squareLayout.setVisibility(android.view.View.GONE);
        }
        applyChanges();
    }
}
