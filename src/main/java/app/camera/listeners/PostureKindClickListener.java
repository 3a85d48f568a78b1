/*
 * Responds to a tap on a posture category. It builds a new PostureSelectAdapter for that category
 * from the activity's posture buttons and image, and installs it on the posture list. Item taps
 * are set to smooth-scroll the shared CenterLayoutManager to the tapped item, and the list starts
 * with nothing selected.
 */
package app.camera.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.bramerel.posture.CenterLayoutManager;
import com.bramerel.posture.PostureKindAdapter;
import com.bramerel.posture.PostureSelectAdapter;

public class PostureKindClickListener implements PostureKindAdapter.OnItemClickListener {
    public final com.camera.function.main.ui.CoolCameraMainActivity activity;
    public final CenterLayoutManager layoutManager;

    public PostureKindClickListener(com.camera.function.main.ui.CoolCameraMainActivity activity, CenterLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A new adapter is built on every category tap and replaces the previous one; the tapped
        // position tells it which category to show.
        activity.postureSelectAdapter = new PostureSelectAdapter(activity, activity.postureButton, activity.postureChangeImage, activity.postureMirrorButton, activity.postureHideButton, activity.postureCancelButton, position);
        activity.postureList.setAdapter(this.activity.postureSelectAdapter);
        this.activity.postureSelectAdapter.setOnItemClickListener(new PostureSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                layoutManager.smoothScrollToPosition(activity.postureList, new RecyclerView.State(), position);
            }
        });
        // Called once the adapter is installed and its listener attached, so the new category
        // opens with no posture selected.
        this.activity.postureSelectAdapter.setSelectNone();
    }
}
