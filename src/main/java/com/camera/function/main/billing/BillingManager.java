package com.camera.function.main.billing;

import android.app.Activity;

import java.util.List;

import e.b.a.a.BillingResult;
import e.b.a.a.e_2;
import e.b.a.a.f_2;
import e.b.a.a.m_2;

/** Connects to the store's billing client and hands the purchases that it reports to the screen. */
public class BillingManager implements e_2.PurchasesUpdatedListener {
    public final Activity activity;
    public final BillingCallback callback;
    public e_2 billingClient;

    public interface BillingCallback {
        void onBillingDisconnected();

        void onPurchasesUpdated(List<m_2> purchases);
    }

    public BillingManager(Activity activity, BillingCallback callback) {
        this.activity = activity;
        this.callback = callback;
        billingClient = new f_2(activity, this);
        billingClient.startConnection(new e_2.StateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The purchases that the user already owns come to the screen as new ones do.
                if (result.a == 0) {
                    billingClient.queryPurchasesAsync("inapp", BillingManager.this::onPurchasesUpdated);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                callback.onBillingDisconnected();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<m_2> purchases) {
        if (result.a == 0) {
            callback.onPurchasesUpdated(purchases);
        }
    }

    public void destroy() {
        billingClient.endConnection();
    }
}
