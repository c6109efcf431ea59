// Stand-in for androidx.activity:activity (AAR only here): ActivityResultContract.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

/** Turns an input into an Intent to launch, and the answer into a typed result. */
public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
