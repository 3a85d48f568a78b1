package app.camera.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class MainScrollListener extends RecyclerView.OnScrollListener {
    public final CoolCameraMainActivity activity;

    public MainScrollListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            // Only horizontal moves over 5 pixels in either direction count. The refresh flag
            // (focusLocked, as showControls reads it) is cleared first, so each pending refresh triggers one notifyDataSetChanged. Failures,
            // such as a null adapter, are ignored.
            if (Math.abs(dx) > 5 && this.activity.focusLocked) {
                this.activity.focusLocked = false;
                this.activity.filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }
}
