/*
 * Checks two lifecycle helpers on a Robolectric FragmentActivity: an observer added through
 * LifecycleRegistrar hears events only while registered, and running FinishRunnable on a
 * PageController finishes that controller's activity.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleFinishTest {
    @Test
    public void registeredObserverHearsTheLifecycleUntilRemoved() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        List<Lifecycle.Event> events = new ArrayList<>();
        LifecycleEventObserver observer = (owner, event) -> events.add(event);
        LifecycleRegistrar registrar = new LifecycleRegistrar(controller.get());
        registrar.addLifecycleObserver(observer);
        controller.start();
        registrar.removeLifecycleObserver(observer);
        controller.resume();
        // ON_CREATE is heard although the observer was added after create, since a Lifecycle
        // replays events up to its current state to a new observer; ON_RESUME is missing because
        // the observer was removed before resume.
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START), events);
    }

    @Test
    public void finishRunnableFinishesTheControllersActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        new FinishRunnable(new PageController(activity)).run();
        assertTrue(activity.isFinishing());
    }
}
