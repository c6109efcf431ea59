// Stand-in for androidx.appcompat:appcompat (AAR only here): AppCompatDialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** The base of the app's dialogs: a plain framework Dialog here. */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
