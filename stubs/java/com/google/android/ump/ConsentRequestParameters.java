// Stand-in for com.google.android.ump:user-messaging-platform (AAR only here): ConsentRequestParameters.
package com.google.android.ump;

/** The parameters of a consent information update. */
public class ConsentRequestParameters {
    /**
     * Nothing here reads this flag; ConsentInformation reports NOT_REQUIRED whatever it holds.
     */
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
