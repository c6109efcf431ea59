// Stand-in for com.google.android.ump:user-messaging-platform (AAR only here): FormError.
package com.google.android.ump;

/** An error of a consent request or form, with its code and message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
