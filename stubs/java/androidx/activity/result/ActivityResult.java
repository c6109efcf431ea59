// Stand-in for androidx.activity:activity (AAR only here): ActivityResult.
package androidx.activity.result;

import android.content.Intent;

/** The result code and data an activity sent back. */
public final class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
