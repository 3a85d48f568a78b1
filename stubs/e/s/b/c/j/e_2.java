/* Play services' OnSuccessListener (served) under the obfuscated name the code implements. */
package e.s.b.c.j;

import com.google.android.gms.tasks.OnSuccessListener;

public interface e_2<T> extends OnSuccessListener<T> {
}
