/*
 * Builds an analytics tracker aimed at the back end's "/sa" path and registers it with the service
 * registry before starting it on the splash's application context.
 */
package unnamed;

/** Registers the analytics tracker and starts it. */
public final class AnalyticsInitTask implements Runnable {
    public final SplashBase splash;

    public AnalyticsInitTask(SplashBase splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        AnalyticsTracker tracker = new AnalyticsTracker(NetworkApi.url("/sa"));
        ServiceRegistry.getInstance().setTracker(tracker);
        tracker.start(splash.activity.getApplicationContext());
    }
}
