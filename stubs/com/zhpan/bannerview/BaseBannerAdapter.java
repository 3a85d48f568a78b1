/* Stand-in for BannerViewPager's adapter (com.zhpan.bannerview, not served): pages of the layout
 * getLayoutId, bound by bindData, repeated so that the pager loops; a click on a page goes to the
 * app's app.banner.BannerClickListener with the page's position. */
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

    public final List<T> mList = new ArrayList<>();
    public BannerViewPager.OnPageClickListener mPageClickListener;

    /** The number of real pages. */
    public int getListSize() {
        return mList.size();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, mList.get(position % getListSize()));
        holder.itemView.setOnClickListener(new BannerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return getListSize() > 1 ? LOOP : getListSize();
    }
}
