// Stand-in for androidx.lifecycle:lifecycle-livedata-core (AAR only here): Observer.
package androidx.lifecycle;

/** Receives the values a LiveData delivers. */
public interface Observer<T> {
    void onChanged(T value);
}
