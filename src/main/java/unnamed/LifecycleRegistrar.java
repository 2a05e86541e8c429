/*
 * Implements LifecycleHelper by forwarding observer registration and removal to the wrapped
 * FragmentActivity's Lifecycle, so observers receive that activity's lifecycle events until they
 * are removed.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

public final class LifecycleRegistrar implements LifecycleHelper {
    public final FragmentActivity activity;

    public LifecycleRegistrar(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addLifecycleObserver(LifecycleObserver observer) {
        activity.getLifecycle().addObserver(observer);
    }

    @Override
    public void removeLifecycleObserver(LifecycleObserver observer) {
        activity.getLifecycle().removeObserver(observer);
    }
}
