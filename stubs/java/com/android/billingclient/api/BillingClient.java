// Stand-in for com.android.billingclient:billing (AAR only here): BillingClient and its Builder.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The connection to the store. It answers unpaid: the catalogue lists the app's two products with
 * plain prices, no product is owned, and a purchase flow ends with USER_CANCELED. Only a test's
 * own call to setPurchasedProductsForTest makes products owned. Every answer comes on the main
 * thread.
 */
public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's catalogue: product id -> {type, formatted price}. */
    private static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();
    static {
        CATALOGUE.put("autocaptions-yearly", new String[] {ProductType.SUBS, "$29.99"});
        CATALOGUE.put("autocaptions-base", new String[] {ProductType.INAPP, "$49.99"});
    }

    private static final List<String> owned = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /** Test hook: the products every later purchases query reports as owned (none: unpaid). */
    public static synchronized void setPurchasedProductsForTest(String... productIds) {
        owned.clear();
        owned.addAll(Arrays.asList(productIds));
    }

    /**
     * The context is ignored; nothing binds to the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always succeeds with OK, and onBillingServiceDisconnected is never called, unlike the real
     * client, whose connection can fail or drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers from the fixed catalogue, not the store; an unknown id or a type other than the
     * catalogue's is left out.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String[] entry = CATALOGUE.get(product.productId);
            if (entry != null && entry[0].equals(product.productType)) {
                found.add(new ProductDetails(product.productId, entry[0], entry[1]));
            }
        }
        BillingResult result = result();
        mainHandler.post(() -> listener.onProductDetailsResponse(result,
                result.getResponseCode() == BillingResponseCode.OK ? found : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String productId : owned) {
                String[] entry = CATALOGUE.get(productId);
                if (entry != null && entry[0].equals(params.productType)) {
                    purchases.add(new Purchase(productId));
                }
            }
        }
        BillingResult result = result();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result,
                result.getResponseCode() == BillingResponseCode.OK ? purchases : new ArrayList<>()));
    }

    /** The flow opens and the user leaves it unpaid: USER_CANCELED reaches the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen appears; the listener only gets USER_CANCELED with null purchases.
        BillingResult result = result();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not completed."), null));
        }
        return result;
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected; call startConnection first.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored; build requires neither this nor a listener, while the real Builder throws
         * without them.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
