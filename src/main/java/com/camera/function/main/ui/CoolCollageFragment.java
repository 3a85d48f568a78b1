/*
 * Presents a panel of nine image buttons, three aspect-ratio choices and six collage grids, for
 * the host CoolCameraMainActivity. onCreateView inflates the panel, keeps the host activity and
 * every button in fields, and gives all nine buttons one shared click listener. At click time that
 * listener branches on the view id. It either resets collage mode, sends a cancel broadcast, or
 * applies a grid string, and then shows or hides the activity's auto-collage button. It also
 * repaints all nine icons so the chosen one shows its selected drawable and hides the activity's
 * collage background. The listener reads the fields only when a click arrives, so onCreateView
 * must have run first.
 */
package com.camera.function.main.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import app.common.util.StringUtils;

/**
 * Fragment holding the ratio and collage picker whose button clicks drive collage state in
 * CoolCameraMainActivity.
 */
public class CoolCollageFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage, container, false);
        // The cast throws ClassCastException unless the fragment is hosted by
        // CoolCameraMainActivity, so the listener can rely on resetCollageMode and
        // applyCollageLayout being available.
        activity = (CoolCameraMainActivity)getActivity();

        ratio16x9Button = (ImageButton) rootView.findViewById(R.id.ib_ratio_16x9);
        ratio1x1Button = (ImageButton) rootView.findViewById(R.id.ib_ratio_1x1);
        ratio4x3Button = (ImageButton) rootView.findViewById(R.id.ib_ratio_4x3);
        collage1x2Button = (ImageButton) rootView.findViewById(R.id.ib_collage_1x2);
        collage2x1Button = (ImageButton) rootView.findViewById(R.id.ib_collage_2x1);
        collage2x2Button = (ImageButton) rootView.findViewById(R.id.ib_collage_2x2);
        collage1x3Button = (ImageButton) rootView.findViewById(R.id.ib_collage_1x3);
        collage3x1Button = (ImageButton) rootView.findViewById(R.id.ib_collage_3x1);
        collage3x3Button = (ImageButton) rootView.findViewById(R.id.ib_collage_3x3);
        // All nine buttons share one listener, which tells them apart by view id rather than by
        // separate handler objects.
        ratio16x9Button.setOnClickListener(collageClickListener);
        ratio1x1Button.setOnClickListener(collageClickListener);
        ratio4x3Button.setOnClickListener(collageClickListener);
        collage1x2Button.setOnClickListener(collageClickListener);
        collage2x1Button.setOnClickListener(collageClickListener);
        collage2x2Button.setOnClickListener(collageClickListener);
        collage1x3Button.setOnClickListener(collageClickListener);
        collage3x1Button.setOnClickListener(collageClickListener);
        collage3x3Button.setOnClickListener(collageClickListener);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Built by a field initializer at construction, so it is non-null by the time onCreateView
     * attaches it. It reads activity and the button fields only when a click arrives.
     */
    public View.OnClickListener collageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Looked up in the activity's view hierarchy, not rootView, because the auto-collage
            // button lives in the activity layout. The code assumes the lookup succeeds, since
            // each non-default case calls setVisibility on it.
            final ImageButton autoColleageImageButton = (ImageButton)activity.findViewById(R.id.ib_auto_collage);

            switch (view.getId()) {

                // The three ratio cases return early and skip the shared hide at the end of
                // onClick, so each one hides rl_collage_bg itself before returning.
                case R.id.ib_ratio_16x9:
                    // Leaves collage mode through the activity directly, then marks 16:9 as the
                    // only selected icon.
                    activity.resetCollageMode();
                    autoColleageImageButton.setVisibility(View.INVISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9_slt);
                    ratio1x1Button.setImageResource(R.drawable.ratio_1x1);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    activity.findViewById(R.id.rl_collage_bg).setVisibility(View.INVISIBLE);
                    return;

                case R.id.ib_ratio_1x1:
                    // Unlike the 16:9 and 4:3 cases, 1:1 does not call the activity. It posts a
                    // cancel_collage_mode broadcast instead. LocalBroadcastManager.sendBroadcast
                    // queues delivery on the main thread, so receivers run after this handler has
                    // finished repainting the icons.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("cancel_collage_mode"));
                    autoColleageImageButton.setVisibility(View.INVISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    // The 1:1 button's selected image is collage_none_slt rather than a ratio_1x1
                    // variant.
                    ratio1x1Button.setImageResource(R.drawable.collage_none_slt);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    activity.findViewById(R.id.rl_collage_bg).setVisibility(View.INVISIBLE);
                    return;

                case R.id.ib_ratio_4x3:
                    // Only the 4:3 case removes the scenes effect, and only while
                    // CoolCameraApplication.isFlagN is true. The 16:9 and 1:1 cases
                    // leave the effect as it is.
                    if (CoolCameraApplication.isFlagN) {
                        StringUtils.sendLocalBroadcast("remove_scenes_effect_when_not_full_mode",
                                LocalBroadcastManager.getInstance(activity));
                    }
                    // Runs after the optional broadcast is sent, so resetCollageMode finishes
                    // before any local receiver of that broadcast.
                    activity.resetCollageMode();
                    autoColleageImageButton.setVisibility(View.INVISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    ratio1x1Button.setImageResource(R.drawable.ratio_1x1);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3_slt);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    activity.findViewById(R.id.rl_collage_bg).setVisibility(View.INVISIBLE);
                    return;

                // Each collage case passes a rows-by-columns string to applyCollageLayout and
                // makes the auto-collage button visible. It then breaks rather than returns, so
                // the background is hidden by the shared call after the switch.
                case R.id.ib_collage_1x2:
                    activity.applyCollageLayout("1x2");
                    autoColleageImageButton.setVisibility(View.VISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    // While a grid is chosen the 1:1 button shows collage_none. The 16:9 and 4:3
                    // cases show ratio_1x1 instead, so that icon depends on whether a collage is
                    // active.
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2_slt);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    break;

                case R.id.ib_collage_2x1:
                    activity.applyCollageLayout("2x1");
                    autoColleageImageButton.setVisibility(View.VISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1_slt);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    break;

                // Example: tapping the 2x2 button calls applyCollageLayout("2x2") and shows the
                // auto-collage button. collage2x2Button gets collage_2x2_slt while the other eight
                // keep their plain images, with 1:1 showing collage_none, and then rl_collage_bg
                // is hidden.
                case R.id.ib_collage_2x2:
                    activity.applyCollageLayout("2x2");
                    autoColleageImageButton.setVisibility(View.VISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2_slt);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    break;

                case R.id.ib_collage_1x3:
                    activity.applyCollageLayout("1x3");
                    autoColleageImageButton.setVisibility(View.VISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3_slt);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    break;

                case R.id.ib_collage_3x1:
                    activity.applyCollageLayout("3x1");
                    autoColleageImageButton.setVisibility(View.VISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1_slt);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    break;

                case R.id.ib_collage_3x3:
                    activity.applyCollageLayout("3x3");
                    autoColleageImageButton.setVisibility(View.VISIBLE);
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9);
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3_slt);
                    break;

                // None of the nine buttons reach this branch, since each has its own case. Because
                // the listener field is public, any other view given it lands here. The branch
                // only repaints icons with 16:9 selected and does not touch the activity or the
                // auto-collage button.
                default:
                    ratio16x9Button.setImageResource(R.drawable.ratio_16x9_slt);
                    ratio1x1Button.setImageResource(R.drawable.collage_none);
                    ratio4x3Button.setImageResource(R.drawable.ratio_4x3);
                    collage1x2Button.setImageResource(R.drawable.collage_1x2);
                    collage2x1Button.setImageResource(R.drawable.collage_2x1);
                    collage2x2Button.setImageResource(R.drawable.collage_2x2);
                    collage1x3Button.setImageResource(R.drawable.collage_1x3);
                    collage3x1Button.setImageResource(R.drawable.collage_3x1);
                    collage3x3Button.setImageResource(R.drawable.collage_3x3);
                    break;
            }

            // Reached only by the collage cases and the default branch, because the ratio cases
            // return before it.
            activity.findViewById(R.id.rl_collage_bg).setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Set in onCreateView and null before it. It is used by the listener to call into the activity
     * and to find views outside this fragment's layout.
     */
    public CoolCameraMainActivity activity;
    /**
     * Inflated layout returned to the framework, used only to look up the nine buttons.
     */
    public View rootView;
    /**
     * The nine button fields are filled in onCreateView. Every case in the listener rewrites all
     * nine images, so no earlier selection survives a click.
     */
    public ImageButton ratio16x9Button;
    public ImageButton ratio1x1Button;
    public ImageButton ratio4x3Button;
    public ImageButton collage1x2Button;
    public ImageButton collage2x1Button;
    public ImageButton collage2x2Button;
    public ImageButton collage1x3Button;
    public ImageButton collage3x1Button;
    public ImageButton collage3x3Button;
}
