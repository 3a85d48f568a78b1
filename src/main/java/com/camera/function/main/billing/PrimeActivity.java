/*
 * Shows a full-screen upsell screen with an endlessly auto-scrolling horizontal strip of five
 * images, and starts a product query for "prime_forever_key" when the buy button is tapped.
 * onCreate picks a taller layout when height divided by width exceeds 1.9, then builds the
 * BillingManager and wires the views; initViews and initBuyButton must run after setContentView
 * because they look views up. The buy handler reads BillingManager's client and takes either a
 * product-details query or a SKU query. Purchases reported back through onPurchasesUpdated set the
 * shared "is_remove_ad" preference, and onDestroy releases the billing manager and halts the
 * scrolling.
 */
package com.camera.function.main.billing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import com.base.common.UI.AutoPollRecyclerView;
import app.camera.listeners.BitmapUtils;
import com.google.android.gms.internal.play_billing.zzu;

import e.b.a.a.d0;
import e.b.a.a.e_2;
import e.b.a.a.f_2;
import e.b.a.a.h0;
import e.b.a.a.k0;
import e.b.a.a.l0;
import e.b.a.a.m0;
import e.b.a.a.m_2;
import e.b.a.a.n0;
import e.b.a.a.p;
import e.s.b.c.g.l.l_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PrimeActivity extends AppCompatActivity implements BillingManager.BillingCallback {
    public ImageView cancelIcon;
    public BillingManager billingManager;
    public ArrayList<Integer> imageResIds = new ArrayList<>();
    public ImageAdapter adapter;
    public TextView detailTitle,detailText,goPayView;
    public AutoPollRecyclerView scrollView;
    /**
     * Height divided by width picks both the activity layout and the list item layout. For
     * example, 2400 by 1080 gives about 2.22, which selects the "max" layouts, while 1920 by 1080
     * gives about 1.78, which selects the regular ones.
     */
    public float screenRatio;
    public int screenWidth, screenHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Any exception or OutOfMemoryError during setup finishes the activity, so a half-built
        // screen is never left showing.
        try {
            super.onCreate(savedInstanceState);
            // Android requires the no-title feature to be requested before content is added, so
            // this must stay ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            screenWidth = BitmapUtils.getScreenWidth();
            screenHeight = BitmapUtils.getScreenHeight();
            screenRatio = screenHeight * 1.0f / screenWidth * 1.0f;
            if (screenRatio > 1.9) {
                setContentView(R.layout.activity_prime_max);
            } else {
                setContentView(R.layout.activity_prime);
            }

            // The activity passes itself as the callback, so purchase results arrive in
            // onPurchasesUpdated.
            billingManager = new BillingManager(this, this);
            initViews();
            initBuyButton();
            BitmapUtils.logEvent(this, "popup");

            getWindow().setBackgroundDrawable(null);
        } catch (Exception | OutOfMemoryError e) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Clearing the field makes the buy button's null check skip billing once the activity
            // is destroyed.
            if (billingManager != null) {
                billingManager.destroy();
                billingManager = null;
            }
            if (scrollView != null) {
                scrollView.stop();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBillingDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(List<m_2> purchases) {
        // A null list is ignored. Every purchase whose a() contains the key sets the flag to true,
        // so duplicate purchases only rewrite the same value.
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                m_2 purchase = purchases.get(i);

                if (purchase.a().contains("prime_forever_key")) {
                    SharedPreferences sharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(PrimeActivity.this);
                    // apply() stores the value asynchronously, so the write does not block the UI
                    // thread.
                    sharedPreferences.edit().putBoolean("is_remove_ad", true).apply();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public final void initViews() {
        cancelIcon = (ImageView) findViewById(R.id.cancel_iv);
        detailTitle = (TextView) findViewById(R.id.detail_title);
        detailText = (TextView) findViewById(R.id.detail_text);
        goPayView = (TextView) findViewById(R.id.go_pay);
        // The scroll view's id comes from a different R class than the other views.
        scrollView = (AutoPollRecyclerView) findViewById(com.bramerel.posture.R.id.scrollView);
        // Clearing first stops a repeated call from appending duplicates, which keeps the modulo
        // cycle in onBindViewHolder at five entries.
        imageResIds.clear();
        imageResIds.add(R.drawable.ic_prime_scroll_1);
        imageResIds.add(R.drawable.ic_prime_scroll_2);
        imageResIds.add(R.drawable.ic_prime_scroll_3);
        imageResIds.add(R.drawable.ic_prime_scroll_4);
        imageResIds.add(R.drawable.ic_prime_scroll_5);

        adapter = new ImageAdapter();
        scrollView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        scrollView.setAdapter(adapter);
        // Restart the automatic scrolling from a clean state
        if (scrollView.running) {
            scrollView.stop();
        }
        // The flags are set directly and the poll task is posted after 20 ms to start the
        // scrolling.
        scrollView.canRun = true;
        scrollView.running = true;
        scrollView.postDelayed(scrollView.autoPollTask, 20L);
    }

    public class ImageAdapter extends RecyclerView.Adapter {
        public ImageAdapter() {

        }

        @Override
        public int getItemCount() {
            // Reporting Integer.MAX_VALUE items makes the strip practically endless, and
            // onBindViewHolder maps each position back onto the five images.
            return Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (screenRatio > 1.9) {
                view = LayoutInflater.from(PrimeActivity.this)
                        .inflate(R.layout.image_list_item_max, parent, false);
                return new ImageViewHolder(view);
            } else {
                view = LayoutInflater.from(PrimeActivity.this)
                        .inflate(R.layout.image_list_item, parent, false);
                return new ImageViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Position 7 gives 7 % 5 = 2, which shows ic_prime_scroll_3. If the list were
                // empty, the modulo would throw ArithmeticException, which is swallowed and leaves
                // the holder unbound.
                int index = position % imageResIds.size();
                int currentImageResId = imageResIds.get(index);
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                imageHolder.iconView.setImageResource(currentImageResId);
            } catch (Exception e) {

            }
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Both item layouts must contain image_icon, or iconView is null and binding fails
            // silently.
            iconView = (ImageView) itemView.findViewById(R.id.image_icon);
        }

    }

    public final void initBuyButton() {
        // Cancel closes the screen with the activity_out exit animation and no enter animation.
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
        goPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BitmapUtils.logEvent(PrimeActivity.this, "click_buy");
                if (billingManager != null) {
                    // Product details are queried only when the connected client supports them
                    f_2 client = (f_2) billingManager.billingClient;
                    // The value is d0.l when client.a() is false, d0.k when s is true, and d0.t
                    // otherwise, read through field a. Only 0 takes the product-details path; any
                    // other value falls back to the SKU query in the else branch.
                    int billingResponseCode = (!client.a() ? d0.l : client.s ? d0.k : d0.t).a;
                    if (billingResponseCode == 0) {

                        final ArrayList<p.b_2> list = new ArrayList<>();
                        final p.b_2.a newBuilder = new p.b_2.a();
                        newBuilder.a = "prime_forever_key";
                        newBuilder.b = "inapp";
                        list.add(new p.b_2(newBuilder));
                        final p.a newBuilder2 = new p.a();
                        // The list was just given one product, so this check and the type check
                        // below cannot fail here.
                        if (list.isEmpty()) {
                            throw new IllegalArgumentException("Product list cannot be empty.");
                        }
                        // "play_pass_subs" is left out of the same-type rule. With the single
                        // "inapp" entry, the set size is 1.
                        HashSet hashSet = new HashSet();
                        for (p.b_2 productDetails : list) {
                            if (!"play_pass_subs".equals(productDetails.b)) {
                                hashSet.add(productDetails.b);
                            }
                        }
                        if (hashSet.size() > 1) {
                            throw new IllegalArgumentException("All products should be of the same product type.");
                        }
                        zzu productList = zzu.zzj(list);
                        newBuilder2.a = productList;

                        p build = new p(newBuilder2);
                        e_2 billingClientBase = billingManager.billingClient;
                        ProductQueryCallback productQueryCallback = new ProductQueryCallback(billingManager, "prime_forever_key", null, "inapp");
                        f_2 billingClientImpl = (f_2) billingClientBase;
                        // Connection and support are checked again, and each early exit hands the
                        // callback an empty list instead of leaving it uncalled.
                        if (!billingClientImpl.a()) {
                            productQueryCallback.a(d0.l, new ArrayList());
                            return;
                        }
                        if (!billingClientImpl.s) {
                            l_2.h("BillingClient", "Querying product details is not supported.");
                            productQueryCallback.a(d0.t, new ArrayList());
                            return;
                        }
                        // h receives the l0 task, 30000L and an m0 wrapping the same callback.
                        // When h returns null, the callback gets f()'s result with an empty list.
                        if (billingClientImpl.h(new l0(billingClientImpl, build, productQueryCallback), 30000L, new m0(productQueryCallback), billingClientImpl.d()) == null) {
                            productQueryCallback.a(billingClientImpl.f(), new ArrayList());
                        }
                    } else {
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add("prime_forever_key");
                        // The IDs are copied into a new list before the query.
                        List<String> managedProductIdList = new ArrayList(skuList);

                        e_2 billingClientBase = billingManager.billingClient;
                        SkuQueryCallback skuQueryCallback = new SkuQueryCallback(billingManager, "prime_forever_key", null, "inapp");
                        f_2 billingClientImpl = (f_2) billingClientBase;
                        if (!billingClientImpl.a()) {
                            skuQueryCallback.a(d0.l, null);
                        } else if (TextUtils.isEmpty("inapp")) {
                            l_2.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            skuQueryCallback.a(d0.f, null);
                        } else {
                            ArrayList arrayList = new ArrayList();
                            Iterator<String> it = managedProductIdList.iterator();
                            while (it.hasNext()) {
                                String sku = it.next();
                                // An empty SKU throws before any query is sent. The only SKU here
                                // is non-empty.
                                if (TextUtils.isEmpty(sku)) {
                                    throw new IllegalArgumentException("SKU must be set.");
                                }
                                arrayList.add(new h0(sku));
                            }
                            // This mirrors the product-details path, but it reports null instead
                            // of an empty list when h returns null.
                            if (billingClientImpl.h(new k0(billingClientImpl, "inapp", arrayList, skuQueryCallback), 30000L, new n0(skuQueryCallback), billingClientImpl.d()) == null) {
                                skuQueryCallback.a(billingClientImpl.f(), null);
                            }
                        }
                    }
                }
            }
        });
    }

}
