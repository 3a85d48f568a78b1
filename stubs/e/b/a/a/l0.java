/* Stand-in for the Play billing client (not served under these names): a product query. The store offers none. */
package e.b.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class l0 implements Callable<Object> {
    public final e_2.DetailsListener listener;

    public l0(f_2 client, p params, e_2.DetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(d0.k, new ArrayList<>());
        return null;
    }
}
