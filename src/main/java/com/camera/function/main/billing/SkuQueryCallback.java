package com.camera.function.main.billing;

/** Answers a query for one SKU, where the client has no product queries: as ProductQueryCallback does. */
public class SkuQueryCallback extends ProductQueryCallback {
    public SkuQueryCallback(BillingManager billingManager, String productId, String oldProductId, String productType) {
        super(billingManager, productId, oldProductId, productType);
    }
}
