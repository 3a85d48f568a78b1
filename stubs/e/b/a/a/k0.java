/* Stand-in for the Play billing client (not served under these names): a SKU query. The store offers none. */
package e.b.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class k0 implements Callable<Object> {
    public final e_2.DetailsListener listener;

    public k0(f_2 client, String skuType, List<h0> skus, e_2.DetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(d0.k, new ArrayList<>());
        return null;
    }
}
