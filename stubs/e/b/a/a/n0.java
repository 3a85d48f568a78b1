/* Stand-in for the Play billing client (not served under these names): a SKU query that timed out. */
package e.b.a.a;

public class n0 implements Runnable {
    public final e_2.DetailsListener listener;

    public n0(e_2.DetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(d0.m, null);
    }
}
