// Stand-in for androidx.lifecycle:lifecycle-livedata-core (AAR only here): MutableLiveData.
package androidx.lifecycle;

/** LiveData whose value anyone may set (main thread) or post (any thread). */
public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
