/*
 * Connects to Play Billing when constructed. Once the connection is up, it derives premium status
 * from owned subscriptions and one-time purchases, and it loads both products' details. A
 * fetchPrices call made before the connection is ready is remembered and replayed by setup, while
 * an early refresh is simply dropped because setup runs one anyway. launchPurchase needs details
 * already in products for the id recorded by addSubscription, so prices must be fetched before a
 * purchase can start. Purchase updates only ever raise the status to premium.
 */
package subscription;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.billing.ApiResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The billing part of SubscriptionViewModel. purchaseStatus holds an ApiResult (1 premium, 2 free,
 * 3 error) and changes only when the status does; priceMap holds product id -> formatted price
 * once both products are known. Billing answers on the main thread.
 */
public final class SubscriptionRepository implements BillingClientStateListener, PurchasesUpdatedListener {
    /** The yearly subscription. */
    public static final String YEARLY = "autocaptions-yearly";
    /** The one-time purchase. */
    public static final String BASE = "autocaptions-base";
    private static final String TAG = "SubscriptionRepository";

    /**
     * Stays empty until the first setStatus call, so observers see nothing before setup or a query
     * answers.
     */
    public final MutableLiveData<ApiResult> purchaseStatus = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, String>> priceMap = new MutableLiveData<>();
    public final BillingClient billingClient;
    /**
     * Filled by the product detail callbacks, keyed by product id; entries accumulate and are
     * never removed.
     */
    public final HashMap<String, ProductDetails> products = new HashMap<>();
    public String selectedProductId;
    /**
     * Set only while the client is not ready and cleared when the queries go out, so setup issues
     * a deferred request once.
     */
    private boolean pricesWanted;

    public SubscriptionRepository(Context context) {
        // Passing this as the listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A failed setup only reports an error; nothing here retries the connection.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            setStatus(ApiResult.ERROR, "Billing unavailable: " + result.getDebugMessage());
            return;
        }
        refresh();
        if (pricesWanted) {
            fetchPrices();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here; later calls that check isReady return early or defer.
        Log.w(TAG, "Billing service disconnected");
    }

    /** Asks the store which products are owned. Before the connection is up, setup does it. */
    public void refresh() {
        if (!billingClient.isReady()) {
            return;
        }
        // The one-time query runs inside the subscription query's callback, so both results are in
        // hand before one status is chosen. Either failing gives an error; otherwise a purchased
        // item in either list gives premium.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (subsResult, subs) -> billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        (inappResult, inapp) -> {
                            if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                                    || inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                setStatus(ApiResult.ERROR, "Purchases query failed: " + subsResult.getDebugMessage() + inappResult.getDebugMessage());
                            } else if (owns(subs) || owns(inapp)) {
                                setStatus(ApiResult.PREMIUM, "Premium");
                            } else {
                                setStatus(ApiResult.FREE, "No purchase");
                            }
                        }));
    }

    /** Asks the store for both products' prices; priceMap gets them. */
    public void fetchPrices() {
        if (!billingClient.isReady()) {
            pricesWanted = true;
            return;
        }
        pricesWanted = false;
        queryProduct(YEARLY, BillingClient.ProductType.SUBS);
        queryProduct(BASE, BillingClient.ProductType.INAPP);
    }

    /** Records the product that the next launchPurchase buys. */
    public void addSubscription(String productId) {
        selectedProductId = productId;
    }

    public void launchPurchase(Activity activity) {
        // A null or unfetched selectedProductId finds no details, and the method only logs.
        ProductDetails details = products.get(selectedProductId);
        if (details == null) {
            Log.e(TAG, "No product details for " + selectedProductId);
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder item = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        if (details.getSubscriptionOfferDetails() != null) {
            // Subscriptions need an offer token, and the first offer's token is used; one-time
            // products have no offer list and skip this.
            item.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(item.build())).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Purchase flow not started: " + result.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled, failed or pending results leave the status unchanged and are only logged.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && owns(purchases)) {
            setStatus(ApiResult.PREMIUM, "Purchased");
        } else {
            Log.d(TAG, "Purchase not completed (" + result.getResponseCode() + "): " + result.getDebugMessage());
        }
    }

    private void queryProduct(String productId, String productType) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(productType).build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, list) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "Product details failed: " + result.getDebugMessage());
                        return;
                    }
                    for (ProductDetails details : list) {
                        products.put(details.getProductId(), details);
                    }
                    // The two queries run independently, and whichever answers second finds both
                    // keys and publishes the map. If either query fails, the map is never
                    // published.
                    if (products.containsKey(YEARLY) && products.containsKey(BASE)) {
                        HashMap<String, String> prices = new HashMap<>();
                        for (ProductDetails details : products.values()) {
                            // The one-time product is priced from its one-time offer, and the
                            // subscription from the first pricing phase of its first offer.
                            prices.put(details.getProductId(), details.getOneTimePurchaseOfferDetails() != null
                                    ? details.getOneTimePurchaseOfferDetails().getFormattedPrice()
                                    : details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        }
                        priceMap.setValue(prices);
                    }
                });
    }

    private void setStatus(int status, String message) {
        ApiResult current = purchaseStatus.getValue();
        // Only the status code is compared, so FREE arriving twice keeps the first message and
        // does not notify observers again.
        if (current == null || current.status != status) {
            purchaseStatus.setValue(new ApiResult(status, message));
        }
    }

    private static boolean owns(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only the PURCHASED state counts; a pending purchase does not grant premium.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
