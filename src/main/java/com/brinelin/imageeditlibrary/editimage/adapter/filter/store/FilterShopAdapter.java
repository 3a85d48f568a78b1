/*
 * Shows the filter groups of a filter shop as RecyclerView rows and handles taps on them. The
 * constructor loads one stored unlock value per group from the default SharedPreferences and marks
 * the groups whose value is 1 as loading. bindGroupView fills a row's texts and thumbnail, then
 * chooses its badge image and tint from purchase flags, per-group unlock flags and checks on the
 * app's package name. Three helpers switch the row between a free badge, an apply button and a
 * downloading animation. The two click listeners either send local broadcasts, show a rate dialog,
 * or pass the group to the listener cast to FilterActionListener. The downloaded and loading flags
 * on each group and the appliedFilters list are shared by the click handlers, resetSelection and
 * onViewAttachedToWindow.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.brinelin.editlibrary.RecyclingTransitionView;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity.FilterActionListener;
import com.brinelin.imageeditlibrary.editimage.FilterShop.json.JsonFilterData;

import app.promo.core.rate.FilterShopStat;
import app.promo.core.rate.RateHelper;

import app.common.util.StringUtils;
import editimage.filtershop.FilterGroupInfo;
import editimage.filtershop.FilterShopModel;

import java.util.ArrayList;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static app.common.util.StringUtils.sendLocalBroadcast;
import static app.promo.ui.MediaScanner.isCoolMi;
import static app.promo.ui.MediaScanner.isCoolS20;
import static app.promo.ui.MediaScanner.isHuawei;
import static app.promo.ui.MediaScanner.isMix;
import static app.promo.ui.MediaScanner.isOppo;
import static app.promo.ui.MediaScanner.isOs13;
import static app.promo.ui.MediaScanner.isOs14;
import static app.promo.ui.MediaScanner.isPhotoEditor;
import static app.promo.ui.MediaScanner.isPosterMaker;
import static app.promo.ui.MediaScanner.isPrimeA;
import static app.promo.ui.MediaScanner.isPrimeB;
import static app.promo.ui.MediaScanner.isS10;
import static app.promo.ui.MediaScanner.isS20;
import static app.promo.ui.MediaScanner.isVivo;
import static app.resources.ColorRes.cool_mi_accent_color;
import static app.resources.ColorRes.cool_s20_accent_color;
import static app.resources.ColorRes.hw_accent_color;
import static app.resources.ColorRes.mix_accent_color;
import static app.resources.ColorRes.os13_accent_color;
import static app.resources.ColorRes.os14_accent_color;
import static app.resources.ColorRes.poster_maker_accent_color;
import static app.resources.ColorRes.s10_accent_color;
import static app.resources.ColorRes.s20_accent_color;
import static app.resources.ColorRes.s2_accent_color;
import static app.resources2.DrawableRes.filter_store_apply_for_photoeditor;
import static app.resources2.DrawableRes.filter_store_architecture_m;
import static app.resources2.DrawableRes.filter_store_blackwhite;
import static app.resources2.DrawableRes.filter_store_foodie_a;
import static app.resources2.DrawableRes.filter_store_free;
import static app.resources2.DrawableRes.filter_store_free_for_photoeditor;
import static app.resources2.DrawableRes.filter_store_free_to_use;
import static app.resources2.DrawableRes.filter_store_life;
import static app.resources2.DrawableRes.filter_store_outside_r;
import static app.resources2.DrawableRes.filter_store_outside_season;
import static app.resources2.DrawableRes.filter_store_outside_v;
import static app.resources2.DrawableRes.filter_store_portrait_b;
import static app.resources2.DrawableRes.filter_store_portrait_beauty;
import static app.resources2.DrawableRes.filter_store_prime;
import static app.resources2.DrawableRes.filter_store_pro_for_photoeditor;
import static app.resources2.DrawableRes.filter_store_seaside_a;
import static app.resources2.DrawableRes.filter_store_stillife_c;
import static app.resources2.LayoutRes.item_filter_shop_banner;
import static app.resources2.LayoutRes.item_filter_shop_group;
import static app.resources2.ViewIds.apply;
import static app.resources2.ViewIds.background;
import static app.resources2.ViewIds.banner;
import static app.resources2.ViewIds.download;
import static app.resources2.ViewIds.filter_new;
import static app.resources2.ViewIds.free;
import static app.resources2.ViewIds.group_class;
import static app.resources2.ViewIds.tv_filter_group_class;
import static app.resources2.ViewIds.tv_filter_group_name;
import static app.resources2.ViewIds.tv_filter_group_size;

public class FilterShopAdapter extends Adapter<ViewHolder> {

    /**
     * Kept for the adapter's lifetime and used on every bind and click to read preferences, check
     * the package name, resolve colours and reach LocalBroadcastManager.
     */
    public Context context;

    /**
     * The model's own list is used, not a copy, so the loading flags set in the constructor and
     * the downloaded flags cleared in resetSelection are seen by anyone else holding the model.
     * Rows index it by adapter position, so it needs at least itemCount entries.
     */
    public ArrayList<FilterGroupInfo> filters;
    /**
     * Groups whose thumbnail tap started a download. Only its emptiness is read, in
     * onViewAttachedToWindow, and resetSelection empties it.
     */
    public ArrayList<FilterGroupInfo> appliedFilters;

    /**
     * Fixed at construction from groupTotalAmount. Later changes to the size of filters do not
     * change the number of rows. Positions also index unlockStates and iconResIds, which both hold
     * 11 entries, so only counts up to 11 stay in range.
     */
    public final int itemCount;
    /**
     * Built once in the constructor. GroupViewHolder reads it when each holder is created.
     */
    public Typeface typeface;

    /**
     * May be null, and every click path checks for that before using it. Each call casts it to
     * FilterActionListener, so the object assigned here has to implement that interface or the
     * click throws ClassCastException.
     */
    public OnFilterClickListener listener;

    /**
     * One stored value per group, in the same order as iconResIds. Binding acts only on the value
     * 1, and any other value, including the default 0, is treated the same way.
     */
    public int[] unlockStates;
    /**
     * Controls whether a downloaded group shows the running animation, both in bindGroupView and
     * when a row is reattached. It starts true and nothing in this class changes it.
     */
    public boolean animationsEnabled = true;
    /**
     * Asset path passed to Typeface.createFromAsset. If the asset is missing, that call throws and
     * the adapter cannot be constructed.
     */
    public String fontPath = "google_font/Roboto-Regular.ttf";

    /**
     * Thumbnail for each row, indexed by position. Index i must describe the same group as
     * unlockStates[i] and as case i of the click broadcasts.
     */
    public int[] iconResIds = new int[]{
            filter_store_outside_r,
            filter_store_blackwhite,
            filter_store_life,
            filter_store_portrait_b,
            filter_store_portrait_beauty,
            filter_store_seaside_a,
            filter_store_foodie_a,
            filter_store_stillife_c,
            filter_store_architecture_m,
            filter_store_outside_v,
            filter_store_outside_season
    };

    /**
     * Declares no methods. The click handlers cast the listener to FilterActionListener to reach
     * onFilterClick and onFilterOpen.
     */
    public interface OnFilterClickListener
    {

    }

    /**
     * Holder for the banner layout, created only when onCreateViewHolder receives view type 0.
     */
    public class BannerViewHolder extends ViewHolder
    {

        public ImageView bannerImage;
        public TextView bannerText;

        public BannerViewHolder(View itemView)
        {
            super(itemView);

            bannerImage = (ImageView) itemView.findViewById(banner);
            bannerText = (TextView) itemView.findViewById(group_class);
        }
    }

    /**
     * Holder for one filter-group row. Its three badge views are the ones whose visibility
     * showFreeBadge, showApplyButton and showDownloading switch.
     */
    public class GroupViewHolder extends ViewHolder
    {

        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;
        public TextView sizeText;
        public RecyclingTransitionView downloadView;
        public ImageView freeBadge;
        public ImageView applyBadge;
        public ImageView newBadge;

        public GroupViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(background);
            title = (TextView) itemView.findViewById(tv_filter_group_class);
            subtitle = (TextView) itemView.findViewById(tv_filter_group_name);
            sizeText = (TextView) itemView.findViewById(tv_filter_group_size);
            downloadView = (RecyclingTransitionView) itemView.findViewById(download);
            freeBadge = (ImageView) itemView.findViewById(free);
            applyBadge = (ImageView) itemView.findViewById(apply);
            newBadge = (ImageView) itemView.findViewById(filter_new);

            // Reads the enclosing adapter's typeface field, which the adapter constructor has
            // already set by the time any holder is created.
            title.setTypeface(typeface);
            subtitle.setTypeface(typeface);
            sizeText.setTypeface(typeface);
        }
    }

    public FilterShopAdapter(Context context, FilterShopModel filterShopModel)
    {
        // Eleven slots, one for each preference key read below and each entry of iconResIds.
        this.unlockStates = new int[11];
        this.context = context;
        // Loaded before anything else touches the layout, because every GroupViewHolder applies
        // this typeface when it is created.
        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        ArrayList<JsonFilterData> filterData = filterShopModel.filterDataList;
        this.filters = filterShopModel.filterGroups;
        itemCount = filterShopModel.groupTotalAmount;
        // Starts empty for each adapter instance. Nothing here restores it from a previous screen.
        this.appliedFilters = new ArrayList<FilterGroupInfo>();

        // Keys are read in the same order as iconResIds. A key that was never written reads as 0,
        // which leaves that group not loading.
        SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        unlockStates[0] = defaultSharedPref.getInt("outside_r", 0);
        unlockStates[1] = defaultSharedPref.getInt("blackwhite", 0);
        unlockStates[2] = defaultSharedPref.getInt("life", 0);
        unlockStates[3] = defaultSharedPref.getInt("portrait_b", 0);
        unlockStates[4] = defaultSharedPref.getInt("portrait_m", 0);
        unlockStates[5] = defaultSharedPref.getInt("seaside_a", 0);
        unlockStates[6] = defaultSharedPref.getInt("foodie_a", 0);
        unlockStates[7] = defaultSharedPref.getInt("stilllife_c", 0);
        unlockStates[8] = defaultSharedPref.getInt("architecture_m", 0);
        unlockStates[9] = defaultSharedPref.getInt("outside_v", 0);
        unlockStates[10] = defaultSharedPref.getInt("season", 0);

        // Turns a stored value of 1 into loading = true, which binding treats as ready to apply.
        // For example, a stored outside_r of 1 sets filters.get(0).loading, and row 0 then shows
        // the apply button when the other checks allow it. This loop runs outside any try block,
        // so an itemCount above 11 or above filters.size() throws from the constructor.
        for(int i = 0; i < itemCount; i++)
        {
            if(unlockStates[i] == 1)
            {
                filters.get(i).loading = true;
            }
        }
    }

    /**
     * Empties appliedFilters and clears downloaded on every group, then rebinds all rows. No row
     * can then take the downloading branch, and onViewAttachedToWindow returns early. The loading
     * flags are left unchanged, so groups marked in the constructor still show as ready to apply.
     */
    public void resetSelection()
    {
        // Emptying this list is what stops onViewAttachedToWindow from restarting animations on
        // rows scrolled back into view.
        appliedFilters.clear();
        for(FilterGroupInfo _group : filters)
        {
            _group.downloaded = false;
        }
        notifyDataSetChanged();
    }

    public final void bindBanner()
    {

    }

    /**
     * Steps run in a fixed order. The badge image comes first, then the tint, then a first
     * visibility pass from unlockStates, then a second pass from downloaded and loading. The
     * second pass runs last, so its choice is what the row finally shows.
     */
    public final void bindGroupView(final GroupViewHolder holder, final int position)
    {
        // With no groups the row is left exactly as the recycled view held it.
        if(filters == null || filters.size() == 0)
        {
            return;
        }

        // Captured as final so both click listeners act on the group that was bound here, even if
        // the holder is later rebound.
        final FilterGroupInfo group = filters.get(position);

        // Stores the row position on the progress view, which is later handed to onFilterOpen.
        holder.downloadView.setTag(Integer.valueOf(position));

        // Position indexes the 11-entry icon table, so only positions 0 to 10 have a thumbnail.
        holder.thumbnail.setImageResource(iconResIds[position]);

        holder.title.setText(group.filterClass);
        holder.subtitle.setText(group.filterGroupSubclass);

        // Wraps the group size in parentheses, so a size of 12 is shown as "(12)".
        StringBuilder sizeBuilder = new StringBuilder();
        sizeBuilder.append("(").append(group.size).append(")");
        holder.sizeText.setText(sizeBuilder.toString());

        // Rows 0, 1 and 2 show the "new" badge unless one of the three listed package checks
        // matches. In that case, and on every later row, the badge is removed from the layout.
        if(position < 3
                && !isS10(context.getPackageName())
                && !isHuawei(context.getPackageName())
                && !isS20(context.getPackageName()))
        {
            holder.newBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.newBadge.setVisibility(View.GONE);
        }

        // The badge image is chosen in priority order. The remove-ad or monthly flag comes first,
        // then the group's own unlock key, then the three package groups. The key is 1-based, so
        // row 0 reads unlock_filter_1. When nothing matches, the image is not set and the view
        // keeps its current drawable.
        if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
        {
            holder.freeBadge.setImageResource(filter_store_free);
        }
        else
        {
            if(getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false))
            {
                holder.freeBadge.setImageResource(filter_store_free);
            }
            else
            {
                // First package group: isMix, isPrimeA and isPrimeB.
                if(isMix(context.getPackageName())
                        || isPrimeA(context.getPackageName())
                        || isPrimeB(context.getPackageName()))
                {
                    holder.freeBadge.setImageResource(filter_store_free_to_use);
                }
                else if(isOs13(context.getPackageName())
                        || isCoolMi(context.getPackageName())
                        || isHuawei(context.getPackageName())
                        || isS10(context.getPackageName())
                        || isCoolS20(context.getPackageName())
                        || isS20(context.getPackageName()))
                {
                    holder.freeBadge.setImageResource(filter_store_prime);
                }
                else if(isPhotoEditor(context.getPackageName())
                        || isPosterMaker(context.getPackageName())
                        || isOs14(context.getPackageName())
                        || isOppo(context.getPackageName())
                        || isVivo(context.getPackageName()))
                {
                    holder.freeBadge.setImageResource(filter_store_free);
                    // This check also tints both badges with its own accent colour. A package in
                    // this group that also matches a check in the tint chain below is tinted again
                    // there, and that later tint wins.
                    if(isPosterMaker(context.getPackageName()))
                    {
                        holder.freeBadge.setColorFilter(context.getResources().getColor(poster_maker_accent_color));
                        holder.applyBadge.setColorFilter(context.getResources().getColor(poster_maker_accent_color));
                    }
                    // For this check both badge images are replaced. Bound positions are never
                    // negative, so the free badge always gets the pro image.
                    if(isPhotoEditor(context.getPackageName()))
                    {
                        holder.applyBadge.setImageResource(filter_store_apply_for_photoeditor);
                        if(position >= 0)
                        {
                            holder.freeBadge.setImageResource(filter_store_pro_for_photoeditor);
                        }
                        else
                        {
                            holder.freeBadge.setImageResource(filter_store_free_for_photoeditor);
                        }
                    }
                }
            }
        }

        // The tint is picked separately from the image, and the first matching check wins. If none
        // match, no tint is set here, so the view keeps whatever colour filter it already had.
        if(isCoolMi(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(cool_mi_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(cool_mi_accent_color));
        }
        else if(isCoolS20(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(cool_s20_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(cool_s20_accent_color));
        }
        else if(isOs13(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(os13_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(os13_accent_color));
        }
        else if(isHuawei(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(hw_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(hw_accent_color));
        }
        else if(isS10(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(s10_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(s10_accent_color));
        }
        else if(isS20(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(s20_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(s20_accent_color));
        }
        else if(isPrimeB(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(s2_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(s2_accent_color));
        }
        else if(isMix(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(mix_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(mix_accent_color));
        }
        else if(isOs14(context.getPackageName())){
            holder.freeBadge.setColorFilter(context.getResources().getColor(os14_accent_color));
            holder.applyBadge.setColorFilter(context.getResources().getColor(os14_accent_color));
        }

        // First visibility pass. For a group whose stored value is 1, the apply button appears
        // only when a purchase flag, the group's unlock key or any of the three package groups
        // matches. Otherwise visibility is left untouched. A stored value other than 1 shows the
        // free badge.
        if(unlockStates[position] == 1)
        {
            if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
            {
                showApplyButton(holder);
            }
            else
            {
                if(getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false))
                {
                    showApplyButton(holder);
                }
                else
                {
                    if(isMix(context.getPackageName())
                            || isPrimeA(context.getPackageName())
                            || isPrimeB(context.getPackageName()))
                    {
                        showApplyButton(holder);
                    }
                    else if(isOs13(context.getPackageName())
                            || isCoolMi(context.getPackageName())
                            || isHuawei(context.getPackageName())
                            || isS10(context.getPackageName())
                            || isCoolS20(context.getPackageName())
                            || isS20(context.getPackageName()))
                    {
                        showApplyButton(holder);
                    }
                    else if(isPhotoEditor(context.getPackageName())
                            || isPosterMaker(context.getPackageName())
                            || isOs14(context.getPackageName())
                            || isOppo(context.getPackageName())
                            || isVivo(context.getPackageName()))
                    {
                        showApplyButton(holder);
                    }
                }
            }
        }
        else
        {
            showFreeBadge(holder);
        }

        // Second visibility pass, which overrides the first. Downloaded is checked before loading,
        // so a group with both flags set shows the animation. For example, loading set from a
        // stored 1 with downloaded false gives the apply button, but only if the same conditions
        // as above hold.
        if(group.downloaded && animationsEnabled)
        {
            showDownloading(holder);
        }
        else if(group.loading)
        {
            if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
            {
                showApplyButton(holder);
            }
            else
            {
                if(getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false))
                {
                    showApplyButton(holder);
                }
                else
                {
                    if(isMix(context.getPackageName())
                            || isPrimeA(context.getPackageName())
                            || isPrimeB(context.getPackageName()))
                    {
                        showApplyButton(holder);
                    }
                    else if(isOs13(context.getPackageName())
                            || isCoolMi(context.getPackageName())
                            || isHuawei(context.getPackageName())
                            || isS10(context.getPackageName())
                            || isCoolS20(context.getPackageName())
                            || isS20(context.getPackageName()))
                    {
                        showApplyButton(holder);
                    }
                    else if(isPhotoEditor(context.getPackageName())
                            || isPosterMaker(context.getPackageName())
                            || isOs14(context.getPackageName())
                            || isOppo(context.getPackageName())
                            || isVivo(context.getPackageName()))
                    {
                        showApplyButton(holder);
                    }
                }
            }
        }
        else
        {
            showFreeBadge(holder);
        }

        // Tapping the apply button opens the filter. A new listener replaces the old one on each
        // bind, so the captured position and group always belong to the current binding.
        holder.applyBadge.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When main_filter_more is set, the tap names the group with a broadcast chosen by
                // position and then asks the shop activity to finish. No rate dialog or listener
                // call happens on this path. Positions above 10 send only the finish broadcast.
                if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("main_filter_more", false))
                {
                    switch (position)
                    {
                        case 0:
                            sendLocalBroadcast("click_filter_retro", LocalBroadcastManager.getInstance(context));
                            break;
                        case 1:
                            sendLocalBroadcast("click_filter_classic", LocalBroadcastManager.getInstance(context));
                            break;
                        case 2:
                            sendLocalBroadcast("click_filter_festive", LocalBroadcastManager.getInstance(context));
                            break;
                        case 3:
                            sendLocalBroadcast("click_filter_blonde", LocalBroadcastManager.getInstance(context));
                            break;
                        case 4:
                            sendLocalBroadcast("click_filter_mellow", LocalBroadcastManager.getInstance(context));
                            break;
                        case 5:
                            sendLocalBroadcast("click_filter_seaside", LocalBroadcastManager.getInstance(context));
                            break;
                        case 6:
                            sendLocalBroadcast("click_filter_foodie", LocalBroadcastManager.getInstance(context));
                            break;
                        case 7:
                            sendLocalBroadcast("click_filter_chromatic", LocalBroadcastManager.getInstance(context));
                            break;
                        case 8:
                            sendLocalBroadcast("click_filter_minimumism", LocalBroadcastManager.getInstance(context));
                            break;
                        case 9:
                            sendLocalBroadcast("click_filter_vibrant", LocalBroadcastManager.getInstance(context));
                            break;
                        case 10:
                            sendLocalBroadcast("click_filter_season", LocalBroadcastManager.getInstance(context));
                            break;
                    }
                    sendLocalBroadcast("finish_filtershop_activity", LocalBroadcastManager.getInstance(context));
                }
                else
                {
                    // Only the first package group can meet the rate-dialog counter here. All
                    // other packages call onFilterClick straight away.
                    if(isMix(context.getPackageName())
                            || isPrimeA(context.getPackageName())
                            || isPrimeB(context.getPackageName()))
                    {
                        if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
                        {
                            String.valueOf(position + 1);
                            FilterShopStat.logEvent();
                            if(listener != null)
                            {
                                ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                            }
                        }
                        else
                        {
                            // Without a purchase, each tap increments the static
                            // RateHelper.clickCount, which both listeners and all adapter
                            // instances share. On the fifth tap, the elapsed time is computed in
                            // whole seconds. For example, a dialog last shown 700 000 ms ago gives
                            // 700, which is over 600, so the dialog is shown instead of opening
                            // the filter. A gap of 600 999 ms floors to 600 and opens the filter.
                            // Both outcomes reset the count to 0.
                            if(getDefaultSharedPreferences(context).getBoolean("prime_is_need_to_show_rate_dialog", true))
                            {
                                RateHelper.clickCount += 1;
                                if(RateHelper.clickCount == 5)
                                {
                                    long currentTime = System.currentTimeMillis();
                                    // A stored time that was never written reads as 0, so the
                                    // first fifth tap always finds a very large gap and shows the
                                    // dialog.
                                    long timeOfLastDialog = getDefaultSharedPreferences(context).getLong("show_prime_rate_dialog_time", 0);
                                    long timeDifference = (currentTime - timeOfLastDialog) / 1000;
                                    if(timeDifference > 600)
                                    {
                                        RateHelper.clickCount = 0;
                                        RateHelper.showRateDialog(context);
                                        // Records that the dialog was shown from this path and
                                        // stores the current time, which the next fifth tap
                                        // compares against.
                                        getDefaultSharedPreferences(context).edit()
                                                .putBoolean("prime_other_show_mix_rate_dialog", true)
                                                .apply();
                                        StringUtils.putCurrentTime(getDefaultSharedPreferences(context).edit(), "show_prime_rate_dialog_time");
                                    }
                                    else
                                    {
                                        RateHelper.clickCount = 0;
                                        String.valueOf(position + 1);
                                        FilterShopStat.logEvent();
                                        if(listener != null)
                                        {
                                            ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                        }
                                    }
                                }
                                else
                                {
                                    String.valueOf(position + 1);
                                    FilterShopStat.logEvent();
                                    if(listener != null)
                                    {
                                        ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                    }
                                }
                            }
                            else
                            {
                                // When the rate-dialog preference is false, the counter is skipped
                                // entirely and every tap opens the filter.
                                String.valueOf(position + 1);
                                FilterShopStat.logEvent();
                                if(listener != null)
                                {
                                    ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                }
                            }
                        }
                    }
                    else
                    {
                        String.valueOf(position + 1);
                        FilterShopStat.logEvent();
                        if(listener != null)
                        {
                            ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                        }
                    }
                }
            }
        });

        // A thumbnail tap on a loading group acts exactly like an apply tap. On any other group it
        // tries to start a download, or shows the prime screen or the rate dialog instead.
        holder.thumbnail.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Loading is set only by the constructor from a stored value of 1, so this branch
                // covers the groups treated as ready to apply.
                if(group.loading)
                {
                    if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("main_filter_more", false))
                    {
                        switch (position)
                        {
                            case 0:
                                sendLocalBroadcast("click_filter_retro", LocalBroadcastManager.getInstance(context));
                                break;
                            case 1:
                                sendLocalBroadcast("click_filter_classic", LocalBroadcastManager.getInstance(context));
                                break;
                            case 2:
                                sendLocalBroadcast("click_filter_festive", LocalBroadcastManager.getInstance(context));
                                break;
                            case 3:
                                sendLocalBroadcast("click_filter_blonde", LocalBroadcastManager.getInstance(context));
                                break;
                            case 4:
                                sendLocalBroadcast("click_filter_mellow", LocalBroadcastManager.getInstance(context));
                                break;
                            case 5:
                                sendLocalBroadcast("click_filter_seaside", LocalBroadcastManager.getInstance(context));
                                break;
                            case 6:
                                sendLocalBroadcast("click_filter_foodie", LocalBroadcastManager.getInstance(context));
                                break;
                            case 7:
                                sendLocalBroadcast("click_filter_chromatic", LocalBroadcastManager.getInstance(context));
                                break;
                            case 8:
                                sendLocalBroadcast("click_filter_minimumism", LocalBroadcastManager.getInstance(context));
                                break;
                            case 9:
                                sendLocalBroadcast("click_filter_vibrant", LocalBroadcastManager.getInstance(context));
                                break;
                            case 10:
                                sendLocalBroadcast("click_filter_season", LocalBroadcastManager.getInstance(context));
                                break;
                        }
                        sendLocalBroadcast("finish_filtershop_activity", LocalBroadcastManager.getInstance(context));
                    }
                    else
                    {
                        if(isMix(context.getPackageName())
                                || isPrimeA(context.getPackageName())
                                || isPrimeB(context.getPackageName()))
                        {
                            if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                                    || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
                            {
                                String.valueOf(position + 1);
                                FilterShopStat.logEvent();
                                if(listener != null)
                                {
                                    ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                }
                            }
                            else
                            {
                                if(getDefaultSharedPreferences(context).getBoolean("prime_is_need_to_show_rate_dialog", true))
                                {
                                    RateHelper.clickCount += 1;
                                    if(RateHelper.clickCount == 5)
                                    {
                                        long currentTime = System.currentTimeMillis();
                                        long timeOfLastDialog = getDefaultSharedPreferences(context).getLong("show_prime_rate_dialog_time", 0);
                                        long timeDifference = (currentTime - timeOfLastDialog) / 1000;
                                        if(timeDifference > 600)
                                        {
                                            RateHelper.clickCount = 0;
                                            RateHelper.showRateDialog(context);
                                            getDefaultSharedPreferences(context).edit()
                                                    .putBoolean("prime_other_show_mix_rate_dialog", true)
                                                    .apply();
                                            StringUtils.putCurrentTime(getDefaultSharedPreferences(context).edit(), "show_prime_rate_dialog_time");
                                        }
                                        else
                                        {
                                            RateHelper.clickCount = 0;
                                            String.valueOf(position + 1);
                                            FilterShopStat.logEvent();
                                            if(listener != null)
                                            {
                                                ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        String.valueOf(position + 1);
                                        FilterShopStat.logEvent();
                                        if(listener != null)
                                        {
                                            ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                        }
                                    }
                                }
                                else
                                {
                                    String.valueOf(position + 1);
                                    FilterShopStat.logEvent();
                                    if(listener != null)
                                    {
                                        ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                                    }
                                }
                            }
                        }
                        else
                        {
                            String.valueOf(position + 1);
                            FilterShopStat.logEvent();
                            if(listener != null)
                            {
                                ((FilterActionListener) listener).onFilterClick(group.localDirectory);
                            }
                        }
                    }
                }
                else
                {
                    // Not-loading groups in the second or third package group. The third group may
                    // download without a purchase, while the second group needs the remove-ad or
                    // monthly flag.
                    if(isOs13(context.getPackageName())
                            || isCoolMi(context.getPackageName())
                            || isHuawei(context.getPackageName())
                            || isS10(context.getPackageName())
                            || isCoolS20(context.getPackageName())
                            || isS20(context.getPackageName())
                            || isPhotoEditor(context.getPackageName())
                            || isPosterMaker(context.getPackageName())
                            || isOs14(context.getPackageName())
                            || isOppo(context.getPackageName())
                            || isVivo(context.getPackageName()))
                    {
                        // Each download start follows the same steps. The downloaded guard stops a
                        // second start, then the event is logged, the group is added to
                        // appliedFilters, the animation starts, and onFilterOpen receives the
                        // progress view with the group. This class only clears downloaded, in
                        // resetSelection, and never sets it.
                        if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
                        {
                            if(group.downloaded) return;
                            FilterShopStat.logEvent();
                            appliedFilters.add(group);
                            showDownloading(holder);
                            if(listener != null)
                            {
                                ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                            }
                        }
                        else
                        {
                            // Without a purchase, packages in the third group still download. The
                            // second group is sent to the prime screen through a local broadcast.
                            if(isPhotoEditor(context.getPackageName())
                                    || isPosterMaker(context.getPackageName())
                                    || isOs14(context.getPackageName())
                                    || isOppo(context.getPackageName())
                                    || isVivo(context.getPackageName()))
                            {
                                if(group.downloaded) return;
                                FilterShopStat.logEvent();
                                appliedFilters.add(group);
                                showDownloading(holder);
                                if(listener != null)
                                {
                                    ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                                }
                            }
                            else
                            {
                                sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(context));
                            }
                        }
                    }
                    else
                    {
                        // Packages in the first group, or in none of the groups, where a purchase
                        // or the group's own unlock key allows the download directly.
                        if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
                        {
                            if(group.downloaded) return;
                            FilterShopStat.logEvent();
                            appliedFilters.add(group);
                            showDownloading(holder);
                            if(listener != null)
                            {
                                ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                            }
                        }
                        else
                        {
                            // Same 1-based key as in bindGroupView, so tapping row 3 reads
                            // unlock_filter_4.
                            if(getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false))
                            {
                                if(group.downloaded) return;
                                FilterShopStat.logEvent();
                                appliedFilters.add(group);
                                showDownloading(holder);
                                if(listener != null)
                                {
                                    ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                                }
                            }
                            else
                            {
                                // Inside this branch both purchase flags have already read false.
                                // The first package group goes through the rate-dialog flow, and
                                // packages in no group are sent to the prime screen.
                                if(isMix(context.getPackageName())
                                        || isPrimeA(context.getPackageName())
                                        || isPrimeB(context.getPackageName()))
                                {
                                    if(getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                                            || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false))
                                    {
                                        if(group.downloaded) return;
                                        FilterShopStat.logEvent();
                                        appliedFilters.add(group);
                                        showDownloading(holder);
                                        if(listener != null)
                                        {
                                            ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                                        }
                                    }
                                    else
                                    {
                                        if(getDefaultSharedPreferences(context).getBoolean("prime_is_need_to_show_rate_dialog", true))
                                        {
                                            // The first such tap ever, with
                                            // prime_first_show_mix_rate_dialog false, only shows
                                            // the rate dialog, sets that flag and stores the time.
                                            // No download starts, and the counter is not touched.
                                            if(getDefaultSharedPreferences(context).getBoolean("prime_first_show_mix_rate_dialog", false))
                                            {
                                                // Later taps use the same five-tap, 600-second rule
                                                // as the apply button, but a tap that does not show
                                                // the dialog starts a download instead of calling
                                                // onFilterClick.
                                                RateHelper.clickCount += 1;
                                                if(RateHelper.clickCount == 5)
                                                {
                                                    long currentTime = System.currentTimeMillis();
                                                    long timeOfLastDialog = getDefaultSharedPreferences(context).getLong("show_prime_rate_dialog_time", 0);
                                                    long timeDifference = (currentTime - timeOfLastDialog) / 1000;
                                                    if(timeDifference > 600)
                                                    {
                                                        RateHelper.clickCount = 0;
                                                        RateHelper.showRateDialog(context);
                                                        getDefaultSharedPreferences(context).edit()
                                                                .putBoolean("prime_other_show_mix_rate_dialog", true)
                                                                .apply();
                                                        StringUtils.putCurrentTime(getDefaultSharedPreferences(context).edit(), "show_prime_rate_dialog_time");
                                                    }
                                                    else
                                                    {
                                                        RateHelper.clickCount = 0;
                                                        if(group.downloaded) return;
                                                        FilterShopStat.logEvent();
                                                        appliedFilters.add(group);
                                                        showDownloading(holder);
                                                        if(listener != null)
                                                        {
                                                            ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    if(group.downloaded) return;
                                                    FilterShopStat.logEvent();
                                                    appliedFilters.add(group);
                                                    showDownloading(holder);
                                                    if(listener != null)
                                                    {
                                                        ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                RateHelper.showRateDialog(context);
                                                getDefaultSharedPreferences(context).edit()
                                                        .putBoolean("prime_first_show_mix_rate_dialog", true)
                                                        .apply();
                                                StringUtils.putCurrentTime(getDefaultSharedPreferences(context).edit(), "show_prime_rate_dialog_time");
                                            }
                                        }
                                        else
                                        {
                                            // When the rate-dialog preference is false, the
                                            // download starts on every tap with no counting.
                                            if(group.downloaded) return;
                                            FilterShopStat.logEvent();
                                            appliedFilters.add(group);
                                            showDownloading(holder);
                                            if(listener != null)
                                            {
                                                ((FilterActionListener) listener).onFilterOpen(holder.downloadView, group);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // Packages that match no package group and have no unlock are
                                    // sent to the prime screen.
                                    sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(context));
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each of the three state helpers sets all three views, so exactly one of free badge, progress
     * view or apply button is visible afterwards. This one stops both transition animations before
     * hiding the progress view, so a recycled row does not keep animating.
     */
    public final void showFreeBadge(GroupViewHolder holder)
    {
        holder.freeBadge.setVisibility(View.VISIBLE);
        holder.downloadView.inImageView.clearAnimation();
        holder.downloadView.outImageView.clearAnimation();
        holder.downloadView.setVisibility(View.GONE);
        holder.applyBadge.setVisibility(View.GONE);
    }

    /**
     * Shows only the apply button and stops any animation left over from showDownloading on this
     * holder.
     */
    public final void showApplyButton(GroupViewHolder holder)
    {
        holder.freeBadge.setVisibility(View.GONE);
        holder.downloadView.inImageView.clearAnimation();
        holder.downloadView.outImageView.clearAnimation();
        holder.downloadView.setVisibility(View.GONE);
        holder.applyBadge.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the progress view's in and out animations on its two image views. showFreeBadge and
     * showApplyButton clear them again. Calling this on an attached row restarts both animations
     * from the beginning.
     */
    public final void showDownloading(GroupViewHolder holder)
    {
        holder.freeBadge.setVisibility(View.GONE);
        holder.downloadView.setVisibility(View.VISIBLE);
        holder.downloadView.inImageView.startAnimation(holder.downloadView.inAnimation);
        holder.downloadView.outImageView.startAnimation(holder.downloadView.outAnimation);
        holder.applyBadge.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount()
    {
        // Returns the count fixed in the constructor, not filters.size().
        return itemCount;
    }

    @Override
    public int getItemViewType(int position)
    {

        // Every position reports type 1, so onBindViewHolder always takes the group branch and
        // onCreateViewHolder always takes its default branch.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {

        // Dispatches on the same value getItemViewType returns, so each holder arrives with the
        // class that onCreateViewHolder built for that type.
        switch (getItemViewType(position))
        {
            case 0:
                BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                bindBanner();

                break;
            case 1:
                // Any Exception or OutOfMemoryError thrown while binding is caught and dropped, so
                // the row keeps whatever was set before the failing step.
                try
                {
                    bindGroupView((GroupViewHolder) holder, position);
                }
                catch (Exception | OutOfMemoryError e)
                {

                }

                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Type 0 inflates the banner layout. Every other type inflates a group row.
        switch (viewType)
        {
            case 0:
                View banner = LayoutInflater.from(parent.getContext()).inflate(item_filter_shop_banner, parent, false);
                return new BannerViewHolder(banner);

            default:
                // If inflating the row or building its holder throws, the error is dropped and the
                // method falls through to return null.
                try
                {
                    View group = LayoutInflater.from(parent.getContext()).inflate(item_filter_shop_group, parent, false);
                    return new GroupViewHolder(group);
                }
                catch (Exception | OutOfMemoryError e)
                {

                }
        }
        return null;
    }

    /**
     * When a row is reattached to the window, the downloading animation is restarted for a
     * downloaded group, because the animation started earlier is not assumed to survive
     * detachment.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);

        // With nothing applied, no row can need its animation restarted, so the lookup below is
        // skipped.
        if(appliedFilters.size() == 0) return;

        // Read at attach time rather than captured at bind time, so the group looked up matches
        // the row's current place in the adapter.
        final int position = holder.getAdapterPosition();

        final FilterGroupInfo group = filters.get(position);
        if(group == null) return;

        // Safe to cast because every row is created as a GroupViewHolder. The animation restarts
        // only under the same downloaded and animationsEnabled conditions as in binding.
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        if(group.downloaded && animationsEnabled)
        {
            showDownloading(groupHolder);
        }
    }
}
