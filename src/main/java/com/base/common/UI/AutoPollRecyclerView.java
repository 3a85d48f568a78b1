/*
 * Scrolls itself sideways by re-posting autoPollTask: each run moves the list 2 pixels and posts
 * itself again 20 ms later, about 100 pixels a second. stop clears running and removes any pending
 * run.
 */
package com.base.common.UI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A list that scrolls itself sideways, a few pixels a frame, while it is running. */
public class AutoPollRecyclerView extends RecyclerView {
    public static final long POLL_DELAY_MILLIS = 20L;
    public static final int POLL_STEP_PIXELS = 2;
    public boolean running;
    public boolean canRun;
    public final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // If either flag is false the task does not re-post, so the loop ends on its own.
            if (running && canRun) {
                scrollBy(POLL_STEP_PIXELS, 0);
                postDelayed(this, POLL_DELAY_MILLIS);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
