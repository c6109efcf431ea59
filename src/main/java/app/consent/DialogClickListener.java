/*
 * Handles clicks on the price dialog's buttons by mode. Mode 0 dismisses the fragment, and any
 * other mode forwards the click to the fragment's SubscriptionManager.
 */
package app.consent;

import android.view.View;

import app.subscription.SubscriptionManager;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final PriceDialogFragment fragment;

    public DialogClickListener(PriceDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.dismiss();
                break;
            default:
                // subscriptionListener is set in PriceDialogFragment.onAttach; while it is null
                // the click does nothing.
                SubscriptionManager manager = fragment.subscriptionListener;
                if (manager != null) {
                    manager.onManageSubscriptionClicked();
                    break;
                }
                break;
        }
    }
}
