// Stand-in for com.android.billingclient:billing (AAR only here): Purchase.
package com.android.billingclient.api;

/** An owned product. Only a test's own call (BillingClient.setPurchasedProductsForTest) makes one. */
public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
