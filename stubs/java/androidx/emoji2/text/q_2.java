// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package androidx.emoji2.text;

import android.content.Context;
import android.support.v4.media.session.b_2;

import app.fontrequest.FontResult;

import java.util.concurrent.ThreadPoolExecutor;

public class q_2 implements j_2 {
    public final Object lock = new Object();
    public b_2 callback;
    public Context context;
    public ThreadPoolExecutor executor;

    public FontResult retrieveFontInfo() {
        return null;
    }

    public void cleanUp() {
    }

    @Override
    public void load(l_2 callback) {
    }
}
