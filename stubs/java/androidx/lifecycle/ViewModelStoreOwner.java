// Stand-in for androidx.lifecycle:lifecycle-viewmodel (AAR only here): ViewModelStoreOwner.
package androidx.lifecycle;

/** Something that keeps a ViewModelStore (an activity, a fragment). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
