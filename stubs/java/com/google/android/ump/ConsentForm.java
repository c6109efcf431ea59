// Stand-in for com.google.android.ump:user-messaging-platform (AAR only here): ConsentForm.
package com.google.android.ump;

import android.app.Activity;

/** A loaded consent form. None is ever loaded here: consent is not required. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        /** error is null when the user closed the form normally. */
        void onConsentFormDismissed(FormError error);
    }
}
