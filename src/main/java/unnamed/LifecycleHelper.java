package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** Adds and removes observers on a page's lifecycle. */
public interface LifecycleHelper {
    void addLifecycleObserver(LifecycleObserver observer);

    void removeLifecycleObserver(LifecycleObserver observer);
}
