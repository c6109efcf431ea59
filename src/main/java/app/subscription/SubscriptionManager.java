package app.subscription;

/**
 * What the paywall (PriceDialogFragment) asks of the activity that hosts it.
 */
public interface SubscriptionManager {
    /** Buy the product with this id. */
    void onSubscriptionSelected(String productId);

    /** Open the store's page where subscriptions are managed or restored. */
    void onManageSubscriptionClicked();
}
