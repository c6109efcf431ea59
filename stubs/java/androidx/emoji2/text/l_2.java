// Minimal type for library code in app/work/CallbackTask that the app never runs.
package androidx.emoji2.text;

import android.support.v4.media.session.b_2;

import java.util.concurrent.ThreadPoolExecutor;

public class l_2 {
    public l_2(b_2 callback, ThreadPoolExecutor executor) {
    }
}
