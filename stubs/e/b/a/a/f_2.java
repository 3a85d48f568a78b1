/*
 * Stand-in for the Play billing client (not served under these names). It connects, offers no
 * product, starts no purchase and reports none: the app stays unpaid. Purchases would reach the
 * listener that it was made with.
 */
package e.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class f_2 extends e_2 {
    public final PurchasesUpdatedListener listener;
    public boolean ready;
    /** Whether product details can be queried. */
    public boolean s;

    public f_2(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return ready;
    }

    @Override
    public void startConnection(StateListener stateListener) {
        ready = true;
        s = true;
        stateListener.onBillingSetupFinished(d0.k);
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, ProductDetails product) {
        return new BillingResult(4, "Item unavailable");
    }

    /** The user owns nothing. */
    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(d0.k, new ArrayList<>());
    }

    /** Runs a request; the answer comes before the timeout, so onTimeout is not run. */
    public Future<?> h(Callable<?> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> task = new FutureTask<>(request);
        task.run();
        return task;
    }

    public Handler d() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result for a request that could not be sent. */
    public BillingResult f() {
        return d0.l;
    }
}
