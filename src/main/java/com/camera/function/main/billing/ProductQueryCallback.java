/*
 * Keeps the IDs and type it was built with; when the details arrive, it searches them for the
 * requested product ID and starts the purchase through the billing manager's client, on the
 * manager's activity.
 */
package com.camera.function.main.billing;

import java.util.List;

import e.b.a.a.BillingResult;
import e.b.a.a.e_2;

/** Answers a query for one product: when the store offers it, the purchase flow starts. */
public class ProductQueryCallback implements e_2.DetailsListener {
    public final BillingManager billingManager;
    public final String productId;
    public final String oldProductId;
    public final String productType;

    public ProductQueryCallback(BillingManager billingManager, String productId, String oldProductId, String productType) {
        this.billingManager = billingManager;
        this.productId = productId;
        this.oldProductId = oldProductId;
        this.productType = productType;
    }

    @Override
    public void a(BillingResult result, List<e_2.ProductDetails> details) {
        // A result code other than 0, or a null list, ends the callback without starting any
        // purchase.
        if (result.a != 0 || details == null) {
            return;
        }
        for (e_2.ProductDetails product : details) {
            // Only the first matching entry starts a flow; if no entry matches, nothing happens.
            if (productId.equals(product.productId)) {
                billingManager.billingClient.launchBillingFlow(billingManager.activity, product);
                return;
            }
        }
    }
}
