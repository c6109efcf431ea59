// Stand-in for androidx.lifecycle:lifecycle-viewmodel (AAR only here): ViewModel.
package androidx.lifecycle;

/** State kept for an owner; cleared when the owner's ViewModelStore is cleared. */
public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
