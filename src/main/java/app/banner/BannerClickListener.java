/*
 * Handles a click on one banner page by turning the pager position into a list index and running
 * the homepage action for that index. The adapter's page click listener is cast to BannerListener,
 * and its activity is what every action works on. Index 0 clicks the activity's cutout button and
 * index 2 clicks its beautify button. Index 1 checks the image-read permission, sets the editor
 * flags and opens ImageProductionActivity. The activity's lastSelectTime is the only shared state:
 * it is read to drop quick repeat clicks and written after each click that gets through.
 */
package app.banner;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.common.code.util.PermissionUtils;
import com.image.singleselector.ImageProductionActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

import app.banner.util.ClickActionResolver;
import app.homepage.click.BannerListener;
import app.common.util.StringUtils;

// Click handler of a banner page; runs the homepage action for the clicked page
public class BannerClickListener implements View.OnClickListener {
    /**
     * Adapter whose click listener and list size are read at click time, not when this object is
     * built.
     */
    public final BaseBannerAdapter adapter;
    /**
     * Raw pager position given at construction; it is turned into a list index on each click.
     */
    public final int position;

    public BannerClickListener(BaseBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If no page click listener is set, the click does nothing and lastSelectTime is not
        // touched.
        BannerViewPager.OnPageClickListener listener = adapter.mPageClickListener;
        if (listener != null) {
            // Turns the position into an index over getListSize() items; only the results 0, 1 and
            // 2 lead to an action.
            int real = ClickActionResolver.resolve(position, adapter.getListSize());

            // Assumes the listener is a BannerListener; any other listener type throws
            // ClassCastException here.
            BannerListener main = (BannerListener) listener;

            long now = System.currentTimeMillis();
            // ignore clicks that come within 500 ms of the previous one
            if (now - main.activity.lastSelectTime > 500) {

                if(real==0){
                    main.activity.btnCutout.performClick();

                }else if(real==1){
                    // On Android 13 and later, image access is checked through READ_MEDIA_IMAGES;
                    // older versions check READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                            CameraHomepageActivity.requestStoragePermissions(main.activity);
                            // Returning here skips the lastSelectTime update, so a click right
                            // after the permission prompt is not held back by the 500 ms check.
                            return;
                        }
                    } else {
                        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            CameraHomepageActivity.requestStoragePermissions(main.activity);
                            return;
                        }
                    }
                    // These flags are stored before the intent is built, so they are already
                    // written when ImageProductionActivity is launched.
                    StringUtils.putBoolean(main.activity, "only_load_image", true);
                    StringUtils.putBoolean(main.activity, "is_need_to_show_ad", true);
                    StringUtils.putBoolean(main.activity, "from_homepage_edit", true);
                    StringUtils.putBoolean(main.activity, "edit_open_filter", true);

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(main.activity).edit();
                    // apply() saves the value in the background without blocking the click.
                    editor.putBoolean("is_enter_from_homepage", true).apply();

                    Intent intent = new Intent(main.activity, ImageProductionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starts the activity only if something resolves the intent, which avoids
                    // ActivityNotFoundException; otherwise nothing opens.
                    if (main.activity.getPackageManager().resolveActivity(intent, 0) != null) {
                        main.activity.startActivity(intent);
                        main.activity.overridePendingTransition(R.anim.activity_in, 0);
                    }

                }
                else if(real==2){
                    main.activity.btnBeautify.performClick();
                }
                // Runs for every index, including ones with no action. Example: a click handled at
                // t=1000 sets this to about 1000, so a click at 1400 is dropped (400 ≤ 500) and
                // one at 1600 is handled; a gap of exactly 500 is also dropped.
                main.activity.lastSelectTime = System.currentTimeMillis();

            }
        }
    }
}
