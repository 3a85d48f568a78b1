package com.image.singleselector;

import com.image.singleselector.adapter.ProductionImageAdapter;

/** A tap on a photo of the picker's grid hands the photo on (ImageProductionActivity.onImageItemClick). */
public class ImageItemClickListener implements ProductionImageAdapter.OnItemClickListener {
    public final ImageProductionActivity activity;

    public ImageItemClickListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        ImageProductionActivity.onImageItemClick(activity, position);
    }
}
