package app.billing;

/**
 * The purchase status that SubscriptionViewModel publishes. status is an enum kept as ordinal + 1:
 * 1 premium (a product is owned), 2 free (nothing owned), 3 error (billing could not tell).
 */
public final class ApiResult {
    public static final int PREMIUM = 1;
    public static final int FREE = 2;
    public static final int ERROR = 3;

    public final int status;
    public final String message;

    public ApiResult(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
