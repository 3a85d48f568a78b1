package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brinelin.imageeditlibrary.editimage.fragment.AddTagFragment;

/** The tag tool's layer: holds the tags placed on the photo. */
public class TagStickerView extends FrameLayout {
    public AddTagFragment controller;
    public View selectedTag;

    public TagStickerView(Context context) {
        super(context);
    }

    public TagStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(AddTagFragment fragment) {
        controller = fragment;
    }

    /** Hides every tag's frame, so that a capture holds only the tags. */
    public void hideControls() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(null);
        }
    }

    public void clearSelection() {
        if (selectedTag != null) {
            selectedTag.setSelected(false);
            selectedTag = null;
        }
    }

    /** Fixes the tags in place: they stop taking touches. */
    public void commitTags() {
        clearSelection();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(false);
        }
    }
}
