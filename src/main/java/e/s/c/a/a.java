package e.s.c.a;

import java.util.Collection;

import app.common.task.TaskHelper;

/** Shared helpers of the ad code. */
public class a {
    public static TaskHelper b_4;

    /** True for a collection that holds something. */
    public static boolean E0(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
