/*
 * Wraps a Play Billing client and also serves as its purchase listener. attach stores the
 * activity, makes it a premium listener and connects. On a good connection it loads the three
 * skus' details and prices and feeds existing subscriptions through the same update path. A
 * purchased sku that differs from the stored one starts premium: it is stored and registered, and
 * the premium listeners and current paywall screen are told. A purchase of the stored sku is only
 * re-verified.
 */
package spc.solarcleaner.app.security;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import spc.solarcleaner.app.ActionContract;
import spc.solarcleaner.app.ads.AdLoader2;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.utilities.nativelibrarypacks.BackendClient;

/**
 * The app's billing manager. Premium is the purchased sku, kept encrypted in SecurePrefs; a
 * purchase is registered and verified with the backend, and an invalid answer ends premium.
 */
public class NavigationHost implements PurchasesUpdatedListener {
    static final List<String> SKUS = Arrays.asList("weekly", "yearly", "one_time_offer");

    private final BackendClient backendClient;
    private final SecurePrefs securePrefs;
    private final BillingClient billingClient;
    private final HashMap<String, SkuDetails> skuDetails = new HashMap<>();
    private final HashMap<String, String> prices = new HashMap<>();
    /**
     * addPremiumListener keeps this free of duplicates, so a listener added twice is told once.
     */
    private final List<ScreenOptionsProvider> premiumListeners = new ArrayList<>();
    /**
     * Replaced by attach, so verify, startPremium and purchase use the newest activity.
     */
    private MainActivity activity;
    private ActionContract screen;
    /**
     * Set by the setup callback and cleared on disconnect; isReady also needs prices to have
     * loaded.
     */
    private boolean connected = false;

    public NavigationHost(MainActivity activity, BackendClient backendClient) {
        this.activity = activity;
        this.backendClient = backendClient;
        this.securePrefs = new SecurePrefs(activity);
        // Pending purchases are allowed but count toward premium only once their state is
        // PURCHASED.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    public void attach(MainActivity activity) {
        this.activity = activity;
        addPremiumListener(activity);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a failed setup connected stays false, so isReady reports false and no prices
                // load.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                connected = true;
                queryPrices();
                // Existing subscriptions also pass through onPurchasesUpdated, so each attach
                // re-verifies a stored sku and starts premium for any other purchased sku.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> onPurchasesUpdated(result, purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    private void queryPrices() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(SKUS).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null) return;
            for (SkuDetails detail : details) {
                skuDetails.put(detail.getSku(), detail);
                prices.put(detail.getSku(), detail.getPrice());
            }
            if (screen != null) screen.updatePrices(prices);
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            String sku = purchase.getSkus().get(0);
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // With yearly stored, a yearly purchase is only verified, while a weekly one starts
            // premium and replaces the stored sku with weekly.
            if (sku.equals(getDefaultSku())) {
                verify(purchase, sku);
            } else {
                startPremium(purchase, sku);
            }
        }
    }

    // An invalid answer from the backend ends premium.
    private void verify(Purchase purchase, String sku) {
        AdLoader2 adLoader = activity.getApp().getAdLoader();
        backendClient.verifySubscription(sku, purchase.getPurchaseToken(), adLoader.getAppId(), adLoader.getDeviceId(), valid -> {
            // Only a false answer acts, storing the empty sku that getDefaultSku and hasPremium
            // read as no premium.
            if (!valid) securePrefs.setPurchaseState("");
        });
    }

    private void startPremium(Purchase purchase, String sku) {
        Log.d("SolarCleaner", "Premium started: " + sku);
        securePrefs.setPurchaseState(sku);
        AdLoader2 adLoader = activity.getApp().getAdLoader();
        // Purchase time comes in milliseconds and is sent as whole seconds in an int; verify runs
        // from the backend's callback after registration.
        backendClient.registerSubscription(purchase.getOrderId(), sku, (int) (purchase.getPurchaseTime() / 1000),
                purchase.getPurchaseToken(), adLoader.getAppId(), adLoader.getDeviceId(), () -> verify(purchase, sku));
        // Iterates over a copy so a listener may remove itself while being told.
        for (ScreenOptionsProvider listener : new ArrayList<>(premiumListeners)) {
            listener.onAdsHidden();
            listener.trimPages();
        }
        if (screen != null) screen.onDismiss();
    }

    public boolean isReady() {
        // Prices arrive asynchronously after connecting, so this stays false in between.
        return connected && !prices.isEmpty();
    }

    public boolean hasPremium() {
        return !getDefaultSku().isEmpty();
    }

    public boolean isSubscribed() {
        return hasPremium();
    }

    // The purchased sku, or "" without premium.
    public String getDefaultSku() {
        String state = securePrefs.getPurchaseState();
        return state == null ? "" : state;
    }

    public void purchase(String sku) {
        SkuDetails details = skuDetails.get(sku);
        if (details == null) return;
        // Does nothing for a sku whose details are not loaded, as before connecting or for an id
        // the store did not return.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
    }

    // The paywall screen that gets prices and is dismissed when premium starts; null clears it.
    public void checkConsent(ActionContract screen) {
        this.screen = screen;
        // Sends the cached prices at once, so a screen set after they loaded does not wait for
        // another query.
        if (screen != null && !prices.isEmpty()) screen.updatePrices(prices);
    }

    public void addPremiumListener(ScreenOptionsProvider listener) {
        if (!premiumListeners.contains(listener)) premiumListeners.add(listener);
    }

    public void removePremiumListener(ScreenOptionsProvider listener) {
        premiumListeners.remove(listener);
    }

    /**
     * Told when premium starts.
     */
    public interface ScreenOptionsProvider {
        default void onAdsHidden() {
        }

        default void trimPages() {
        }
    }

    /**
     * A screen that takes back presses itself; MainActivity reaches it through ActionContract.
     */
    public interface BackPressListener extends ActionContract {
        boolean handleBackPress();

        @Override
        default boolean handlesBack() {
            return handleBackPress();
        }
    }
}
