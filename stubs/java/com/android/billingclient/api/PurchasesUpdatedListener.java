// Stand-in for com.android.billingclient:billing (AAR only here): PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null unless the result is OK. */
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
