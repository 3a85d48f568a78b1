package com.brinelin.imageeditlibrary.editimage.callback;

/** Told which background the background tool's lists picked: a colour or a picture file. */
public interface BackgroundSelectListener {
    void onColorSelected(int position, String color);

    void onImageSelected(int position, String path);
}
