// Stand-in for androidx.lifecycle:lifecycle-viewmodel (AAR only here): ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** The view models of one owner, by key. */
public class ViewModelStore {
    private final Map<String, ViewModel> map = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel oldViewModel = map.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.clear();
        }
    }

    final ViewModel get(String key) {
        return map.get(key);
    }

    public final void clear() {
        for (ViewModel vm : map.values()) {
            vm.clear();
        }
        map.clear();
    }
}
