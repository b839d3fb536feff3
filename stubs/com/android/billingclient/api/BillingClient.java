// Stand-in for Google Play Billing, a billing service that is not rebuilt here. It connects at once and
// knows three products (weekly, yearly, one_time_offer) with their prices. It answers unpaid: no
// purchase exists and every purchase flow ends USER_CANCELED, unless a test's own call to
// addTestPurchase makes one. Every answer arrives later on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    static {
        PRODUCTS.put("weekly", "$2.99");
        PRODUCTS.put("yearly", "$29.99");
        PRODUCTS.put("one_time_offer", "$14.99");
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // For tests only: a purchase of the product that the store then reports and lists.
    public static void addTestPurchase(Purchase purchase) {
        purchases.add(purchase);
        List<Purchase> made = new ArrayList<>();
        made.add(purchase);
        for (BillingClient client : new ArrayList<>(clients)) {
            client.handler.post(() -> client.listener.onPurchasesUpdated(ok(), made));
        }
    }

    // For tests only: forgets the purchases and the clients.
    public static void resetForTest() {
        purchases.clear();
        clients.clear();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        clients.add(this);
        handler.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (PRODUCTS.containsKey(sku)) details.add(new SkuDetails(sku, PRODUCTS.get(sku)));
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(ok(), details));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>(purchases);
        handler.post(() -> responseListener.onQueryPurchasesResponse(ok(), owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "Unpaid"), null));
        return ok();
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
