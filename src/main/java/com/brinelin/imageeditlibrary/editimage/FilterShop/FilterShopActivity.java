package com.brinelin.imageeditlibrary.editimage.FilterShop;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.editlibrary.RecyclingTransitionView;
import com.brinelin.imageeditlibrary.editimage.FilterShop.json.JsonFilterShopData;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FilterShopAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import app.camera.listeners.FilterPrefs;
import app.clipboard.BorderPanelController;
import app.media.VideoUtils;
import camera.os.cam.editor.R;
import editimage.filtershop.DownloadBroadcastCallback;
import editimage.filtershop.FilterGroupInfo;
import editimage.filtershop.FilterShopModel;
import editimage.filtershop.HideFilterViewClickListener;
import editimage.filtershop.ShowPrimeClickListener;

/**
 * The filter store: lists the packs of its config (fetched from the download host; the system
 * property "camera.filter.config.url" points it at another server), downloads a pack into its
 * folder (FilterPrefs.getFilterPackDir) and hands an applied pack to the filter page by the local
 * broadcast "filter_apply", whose pack applyFilterName names.
 */
public class FilterShopActivity extends AppCompatActivity {
    /** The pack that the store last handed to the filter page. */
    public static String applyFilterName;
    /** The same pack, as the camera reads it when it resumes (open_camera_filter set). */
    public static String pendingFilterName = "";

    /** What a pack row asks of the store: apply a downloaded pack, or download one. */
    public interface FilterActionListener extends FilterShopAdapter.OnFilterClickListener {
        void onFilterClick(String localDirectory);

        void onFilterOpen(RecyclingTransitionView downloadView, FilterGroupInfo group);
    }

    public View filterPanel;
    public RecyclerView filterList;
    public FilterShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_shop);
        filterPanel = findViewById(R.id.prime_banner_layout);
        findViewById(R.id.prime_banner_close).setOnClickListener(new HideFilterViewClickListener(this));
        findViewById(R.id.prime_unlock).setOnClickListener(new ShowPrimeClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        filterList = findViewById(R.id.filter_group_lists);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        String url = System.getProperty("camera.filter.config.url", "https://download.example/filter/filter_cfg.txt");
        new GetRequest<String>(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    adapter = new FilterShopAdapter(FilterShopActivity.this,
                            new FilterShopModel(JsonFilterShopData.fromJson(response.body)));
                    adapter.listener = new FilterActionListener() {
                        @Override
                        public void onFilterClick(String localDirectory) {
                            applyPack(localDirectory);
                        }

                        @Override
                        public void onFilterOpen(RecyclingTransitionView downloadView, FilterGroupInfo group) {
                            downloadPack(group);
                        }
                    };
                    filterList.setAdapter(adapter);
                } catch (Exception e) {
                    Log.e("FilterShopActivity", "Could not load the filter store", e);
                    Toast.makeText(FilterShopActivity.this, "Could not load the filter store", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void applyPack(String localDirectory) {
        applyFilterName = pendingFilterName = localDirectory;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("filter_apply"));
        setResult(1, new Intent().putExtra("apply_filter", localDirectory));
        finish();
    }

    /**
     * Downloads the pack's zip and unpacks it into the pack's folder; once it is in place the pack
     * is marked downloaded (its preference is 1), its row shows the apply button and the filter
     * page hears of it ("all_download_successful").
     */
    public void downloadPack(final FilterGroupInfo group) {
        final String pack = group.localDirectory;
        VideoUtils.download(this, group.url, FilterPrefs.getFilterPackDir(this, pack).getAbsolutePath(), pack + ".zip",
                "filter_" + pack + "_path", new BorderPanelController() {
                    @Override
                    public void show() {
                        group.downloaded = false;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void hide() {
                    }

                    @Override
                    public void refresh() {
                        PreferenceManager.getDefaultSharedPreferences(FilterShopActivity.this).edit().putInt(pack, 1).apply();
                        group.downloaded = false;
                        group.loading = true;
                        adapter.unlockStates[adapter.filters.indexOf(group)] = 1;
                        adapter.notifyDataSetChanged();
                        new DownloadBroadcastCallback(FilterShopActivity.this).onAllDownloaded(group.filterGroupSubclass, pack);
                    }
                }, this);
    }
}
