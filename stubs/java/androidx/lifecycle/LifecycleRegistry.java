// Stand-in for androidx.lifecycle:lifecycle-runtime (AAR only here): LifecycleRegistry.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Lifecycle whose state is moved by its owner. Each observer is brought to the current state
 * one event at a time, in the order the observers were added (and in reverse order on the way
 * down).
 */
public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        observers.put(observer, new ObserverWithState(observer, initial));
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        sync();
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    private void sync() {
        boolean moved = true;
        while (moved) {
            moved = false;
            List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
            for (ObserverWithState o : snapshot) {
                while (o.state.compareTo(state) < 0 && observers.containsValue(o)) {
                    o.dispatch(Event.upFrom(o.state));
                    moved = true;
                }
            }
            for (int i = snapshot.size() - 1; i >= 0; i--) {
                ObserverWithState o = snapshot.get(i);
                while (o.state.compareTo(state) > 0 && observers.containsValue(o)) {
                    Event down = Event.downFrom(o.state);
                    if (down == null) {
                        // An observer that never got ON_CREATE has nothing to tear down.
                        o.state = state;
                        break;
                    }
                    o.dispatch(down);
                    moved = true;
                }
            }
        }
    }

    private final class ObserverWithState {
        State state;
        final LifecycleEventObserver observer;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = initial;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }
}
