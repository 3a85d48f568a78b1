/*
 * A collage page that lists aspect ratio choices in a horizontal RecyclerView backed by a
 * RatioAdapter. onCreateView inflates the layout once and onActivityCreated binds the list, shares
 * the host activity's secondIcon and takes its puzzle container as a RatioFrameLayout.
 * setPagerHeight resizes the activity's view pager for this page.
 */
package com.telvivo.photolib.collage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.telvivo.photolib.R;
import com.telvivo.photolib.collage.RatioFrameLayout;
import com.telvivo.photolib.collage.adapt.RatioAdapter;
import app.ui.common.util.DensityUtil;

public class RatioFragment extends BaseEditFragment {

    // This is the Adapter being used to display the list's data.
    public RatioAdapter mAdapter;

    public RecyclerView ratioList;

    public RatioFrameLayout ratioFrameLayout;

    public View rootView;

    public ImageView loadingView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingView = activity.secondIcon;

        // The cast requires the activity's puzzleContainer to be a RatioFrameLayout; any other
        // type throws here.
        ratioFrameLayout = (RatioFrameLayout) activity.puzzleContainer;

        ratioList = (RecyclerView) rootView.findViewById(R.id.ratio_list);
        SpeedLinearLayoutManager speedLinearLayoutManager = new SpeedLinearLayoutManager(getContext(), SpeedLinearLayoutManager.HORIZONTAL, false);
        ratioList.setLayoutManager(speedLinearLayoutManager);
        mAdapter = new RatioAdapter(this,getContext());
        ratioList.setAdapter(mAdapter);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_collage_ratio, null);
        }
        return rootView;
    }


    /**
     * Clearing rootView makes the next onCreateView inflate a new layout; the list and adapter are
     * rebuilt in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            rootView = null;
        }
        if (ratioList != null) {
            ratioList = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
    }

    /**
     * Width -1 is MATCH_PARENT; the height is 50 dp, lower than the 79 dp
     * MainMenuFragment.openRatio sets.
     */
    public void setPagerHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtil.dpToPx(50.0F);
        activity.viewPager.setLayoutParams(layoutParams);
    }
}
