/*
 * Handles a tap in the posture picker by smooth-scrolling activity.postureList to the tapped
 * position through the given CenterLayoutManager.
 */
package app.camera.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.bramerel.posture.CenterLayoutManager;
import com.bramerel.posture.PostureSelectAdapter;

public class PostureItemClickListener implements PostureSelectAdapter.OnItemClickListener {
        public final CoolCameraMainActivity activity;
        public final CenterLayoutManager layoutManager;

        public PostureItemClickListener(CoolCameraMainActivity activity, CenterLayoutManager layoutManager) {
            this.activity = activity;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onClick(View v, int position) {
            // A fresh RecyclerView.State is built on each tap, and the tapped view itself is not
            // used.
            layoutManager.smoothScrollToPosition(activity.postureList, new RecyclerView.State(), position);
        }
    }
