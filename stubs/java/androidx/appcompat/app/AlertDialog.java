// Stand-in for androidx.appcompat:appcompat (AAR only here): AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** A dialog showing the custom view its Builder was given. */
public class AlertDialog extends AppCompatDialog {
    private View view;

    protected AlertDialog(Context context) {
        super(context);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null) {
            // The custom view becomes the whole content here, unlike the library, which places it
            // inside the alert layout's custom panel.
            setContentView(view);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setView(view);
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
