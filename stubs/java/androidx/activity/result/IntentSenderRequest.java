// Stand-in for androidx.activity:activity (AAR only here): IntentSenderRequest.
package androidx.activity.result;

import android.content.IntentSender;

/** An IntentSender to start for a result. */
public final class IntentSenderRequest {
    /**
     * Unlike the library, no fill-in Intent or flags travel with the sender.
     */
    private final IntentSender intentSender;

    IntentSenderRequest(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    public IntentSender getIntentSender() {
        return intentSender;
    }

    public static final class Builder {
        private final IntentSender intentSender;

        public Builder(IntentSender intentSender) {
            this.intentSender = intentSender;
        }

        public IntentSenderRequest build() {
            return new IntentSenderRequest(intentSender);
        }
    }
}
