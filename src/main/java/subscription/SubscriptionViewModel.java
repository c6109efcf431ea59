package subscription;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Subscription state for one screen: its repository holds the billing connection, the purchase
 * status and the prices.
 */
public class SubscriptionViewModel extends AndroidViewModel {
    public final SubscriptionRepository repository;

    public SubscriptionViewModel(Application application) {
        super(application);
        repository = new SubscriptionRepository(application);
    }

    /** Starts the store's purchase flow for the product recorded by repository.addSubscription. */
    public void launchPurchase(Activity activity) {
        repository.launchPurchase(activity);
    }

    @Override
    protected void onCleared() {
        repository.billingClient.endConnection();
    }
}
