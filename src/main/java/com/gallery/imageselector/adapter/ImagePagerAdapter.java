/*
 * Pages through a list of images for a ViewPager, building one ImageView per page on demand.
 * instantiateItem creates the view, loads the file with Glide fitted inside the page, and adds it
 * to the container; destroyItem removes that same view. Because the view itself serves as the page
 * key, isViewFromObject compares by identity. Taps go to the listener, if one has been set.
 */
package com.gallery.imageselector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.image.singleselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

/** The pages of the picker's full-screen preview: one photo a page; a tap on it is handed on. */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<Image> images;
    public OnItemClickListener onItemClickListener;

    public ImagePagerAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView page = new ImageView(context);
        Glide.with(context).load(new File(images.get(position).path)).fitCenter().into(page);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. The listener receives the page's
                // position and the image at that position, read at tap time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, images.get(position));
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Image image);
    }
}
