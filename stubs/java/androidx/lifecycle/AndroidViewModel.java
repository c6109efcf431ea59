// Stand-in for androidx.lifecycle:lifecycle-viewmodel (AAR only here): AndroidViewModel.
package androidx.lifecycle;

import android.app.Application;

/** A ViewModel that holds the Application. */
public class AndroidViewModel extends ViewModel {
    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }
}
