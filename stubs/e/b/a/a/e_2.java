/*
 * Stand-in for the Play billing client (not served under these names): the client and the listeners
 * that it answers. The one implementation, f_2, answers unpaid.
 */
package e.b.a.a;

import android.app.Activity;

import java.util.List;

public abstract class e_2 {
    /** Whether the client is connected. */
    public abstract boolean a();

    public abstract void startConnection(StateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchBillingFlow(Activity activity, ProductDetails product);

    /** Asks for the purchases of this type ("inapp", "subs") that the user owns. */
    public abstract void queryPurchasesAsync(String productType, PurchasesResponseListener listener);

    public interface StateListener {
        void onBillingSetupFinished(BillingResult result);

        void onBillingServiceDisconnected();
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult result, List<m_2> purchases);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult result, List<m_2> purchases);
    }

    public interface DetailsListener {
        void a(BillingResult result, List<ProductDetails> details);
    }

    /** A product that the store offers. */
    public static class ProductDetails {
        public final String productId;

        public ProductDetails(String productId) {
            this.productId = productId;
        }
    }
}
