package com.brinelin.imageeditlibrary.editimage.FilterShop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.function.main.ui.CoolFilterAdapter;

/**
 * The filter store as the camera opens it (request 3): it lists the filter groups that were
 * downloaded (CoolFilterAdapter.customFilters); a tap hands the group back to the camera (result 1,
 * extra apply_filter). pendingFilterName is a group to select when the camera next resumes with the
 * preference open_camera_filter set.
 */
public class FilterShopActivity extends AppCompatActivity {
    public static String pendingFilterName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CoolFilterAdapter.customFilters));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(1, new Intent().putExtra("apply_filter", CoolFilterAdapter.customFilters.get(position)));
            finish();
        });
        setContentView(list);
    }
}
