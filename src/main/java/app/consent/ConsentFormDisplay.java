package app.consent;

import X3.C_2;
import X3.T_2;
import X3.U_2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.subtitle.listeners.MainActionRunnable;

/**
 * Runs once the consent form has loaded. The form is shown only when the stored consent status is
 * 2. Any other status runs onDone straight away.
 */
public final class ConsentFormDisplay implements P4.b_2 {
    public final U_2 consentInfo;
    public final Activity activity;
    public final Runnable onDone;

    public ConsentFormDisplay(U_2 consentInfo, Activity activity, MainActionRunnable onDone) {
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void b(X3.k_2 form) {
        boolean canRequestAds;
        U_2 info = consentInfo;
        Activity act = activity;
        Runnable done = onDone;
        // The flag is read under the lock on info.d. The stored status is read only when the flag
        // is set, so it stays 0 otherwise and the form is skipped.
        synchronized (info.d) {
            canRequestAds = info.e;
        }
        int status = 0;
        if (canRequestAds) {
            status = info.a.b.getInt("consent_status", 0);
        }
        // the form is only shown for status 2, otherwise the flow continues right away
        if (status == 2) {
            ConsentFormErrorHandler errorHandler = new ConsentFormErrorHandler((MainActionRunnable) done);
            X3.k_2 f = form;
            Handler h = C_2.a;
            // Showing must happen on the main thread; any other thread gets an
            // IllegalStateException.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // compareAndSet lets a form be shown once. Later calls go to errorHandler, which
                // still runs onDone.
                if (f.h.compareAndSet(false, true)) {
                    X3.p c = f.g;
                    c.u.post(new X3.n_2(c.v, 0));
                    X3.i l = new X3.i(f, act);
                    f.a.registerActivityLifecycleCallbacks(l);
                    f.k.set(l);
                    f.b.a = act;
                    android.app.Dialog d = new android.app.Dialog(act, android.R.style.Theme_Translucent_NoTitleBar);
                    d.setContentView(f.g);
                    d.setCancelable(false);
                    android.view.Window w = d.getWindow();
                    // Without a window the error path is taken, and onDone still runs.
                    if (w == null) {
                        errorHandler.showError(new T_2(3, "Activity with null windows is passed in.").a());
                    } else {
                        // -1 is MATCH_PARENT, so the dialog fills the screen.
                        w.setLayout(-1, -1);
                        w.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
                        w.setFlags(16777216, 16777216);
                        com.bumptech.glide.d_2.x(w, false);
                        f.j.set(errorHandler);
                        d.show();
                        f.f = d;
                        f.g.a("UMP_messagePresented", "");
                    }
                } else {
                    errorHandler.showError(new T_2(3, f.l ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.").a());
                }
                return;
            }
            throw new IllegalStateException("Method must be call on main thread.");
        } else {
            done.run();
        }
    }
}
