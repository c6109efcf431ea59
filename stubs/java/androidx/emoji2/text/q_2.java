// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package androidx.emoji2.text;

import android.content.Context;
import android.support.v4.media.session.b_2;

import app.fontrequest.FontResult;

import java.util.concurrent.ThreadPoolExecutor;

public class q_2 implements j_2 {
    public final Object x = new Object();
    public b_2 B;
    public Context u;
    public ThreadPoolExecutor z;

    public FontResult d() {
        return null;
    }

    public void b() {
    }

    @Override
    public void a(l_2 callback) {
    }
}
