/* Play services' TaskExecutors (served) under the obfuscated name the code calls. */
package e.s.b.c.j;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public class h_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
