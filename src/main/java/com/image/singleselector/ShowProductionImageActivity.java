package com.image.singleselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.clip.model.ImagePathList;
import camera.os.cam.editor.R;

import java.util.ArrayList;

/**
 * The photo viewer that the picker opens on a tapped photo: it pages through the folder's paths
 * that the picker left in ImagePathList, starting at the extra select_position. On a burst's photo
 * its burst button opens the burst's frames in BurstActivity.
 */
public class ShowProductionImageActivity extends AppCompatActivity {
    public ArrayList<String> paths;
    public ViewPager viewPager;
    public View burstButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_production_image);
        paths = ImagePathList.paths;
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ShowProductionImageActivity.this);
                Glide.with(ShowProductionImageActivity.this).load(paths.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("select_position", 0), false);
        burstButton = findViewById(R.id.burst_btn);
        burstButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, BurstActivity.class);
            intent.putExtra("input_file_path", paths.get(viewPager.getCurrentItem()));
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, 0);
        });
        showBurstButton(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showBurstButton(position);
            }
        });
    }

    /** A burst's photo is the one that the works grid marks as a burst: burst_ in its path. */
    public void showBurstButton(int position) {
        burstButton.setVisibility(paths.get(position).contains("burst_") ? View.VISIBLE : View.GONE);
    }
}
