/* Stand-in for the Play billing client (not served under these names): a product query that timed out. */
package e.b.a.a;

import java.util.ArrayList;

public class m0 implements Runnable {
    public final e_2.DetailsListener listener;

    public m0(e_2.DetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(d0.m, new ArrayList<>());
    }
}
