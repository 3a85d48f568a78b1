/* Play services' Task (served) under the obfuscated name the code calls: b adds a success
 * listener, a a failure listener, each on an executor. */
package e.s.b.c.j;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class f_2<T> {
    public final Task<T> task;

    public f_2(Task<T> task) {
        this.task = task;
    }

    public f_2<T> b(Executor executor, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    public f_2<T> a(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }
}
