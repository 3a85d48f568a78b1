package com.brinelin.imageeditlibrary.editimage.fragment;

import java.util.ArrayList;

/** A sticker page of one flavour; stickerNames lists the free stickers' names. */
public class Os13StickerFragment extends BaseEditFragment {
    public final ArrayList<String> stickerNames = new ArrayList<>();
}
