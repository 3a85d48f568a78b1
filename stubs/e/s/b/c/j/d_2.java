/* Play services' OnFailureListener (served) under the obfuscated name the code implements: a is
 * onFailure. */
package e.s.b.c.j;

import com.google.android.gms.tasks.OnFailureListener;

public interface d_2 extends OnFailureListener {
    void a(Exception e);

    @Override
    default void onFailure(Exception e) {
        a(e);
    }
}
