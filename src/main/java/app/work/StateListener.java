/*
 * Callback for prepare and release notifications, with a shared DEFAULT instance.
 */
package app.work;

import app.core.DefaultStateCallback;

public interface StateListener {

    DefaultStateCallback DEFAULT = new DefaultStateCallback(1);

    void onPrepared();

    void onReleased();
}
