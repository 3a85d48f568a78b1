package e.s.c.a;

import java.util.Collection;

import app.common.task.TaskHelper;

/** Shared helpers of the ad code. */
public class a {
    public static TaskHelper taskHelper;

    /** True for a collection that holds something. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
