/* Stand-in for BannerViewPager's adapter (com.zhpan.bannerview, not served): pages of the layout
 * getLayoutId, bound by d, repeated so that the pager loops; a click on a page goes to the app's
 * app.banner.BannerClickListener with the page's position. */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerClickListener;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /** Pages the pager can scroll through before it reaches an end. */
    public static final int LOOP = 500;

    public final List<T> a = new ArrayList<>();
    public BannerViewPager.c_2 c;

    /** The number of real pages. */
    public int b() {
        return a.size();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void d(BaseViewHolder<T> holder, T data);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        d(holder, a.get(position % b()));
        holder.itemView.setOnClickListener(new BannerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return b() > 1 ? LOOP : b();
    }
}
