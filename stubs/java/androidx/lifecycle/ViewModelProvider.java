// Stand-in for androidx.lifecycle:lifecycle-viewmodel (AAR only here): ViewModelProvider.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

/**
 * Hands out one view model per owner and class, kept in the owner's ViewModelStore. A new model
 * is made the way the default factory of an activity or fragment makes it: an AndroidViewModel
 * through its (Application) constructor, any other model through its no-argument constructor.
 */
public class ViewModelProvider {
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    private final ViewModelStore store;
    private final Application application;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.store = owner.getViewModelStore();
        if (owner instanceof Activity) {
            this.application = ((Activity) owner).getApplication();
        } else if (owner instanceof Fragment) {
            this.application = ((Fragment) owner).requireActivity().getApplication();
        } else {
            this.application = null;
        }
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = DEFAULT_KEY + ":" + canonicalName;
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        T viewModel = create(modelClass);
        store.put(key, viewModel);
        return viewModel;
    }

    private <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            if (application != null && AndroidViewModel.class.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application.class).newInstance(application);
            }
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
