/*
 * Shared holder: the tracker stays null until setTracker runs, while the channel reporter exists
 * from the start.
 */
package unnamed;

/** Hands out the app's analytics tracker and channel reporter. */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    /**
     * Volatile, so a tracker set on one thread is seen by getTracker on another.
     */
    private volatile AnalyticsTracker tracker;
    private final ChannelReporter reporter = new ChannelReporter();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public AnalyticsTracker getTracker() {
        return tracker;
    }

    public void setTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public ChannelReporter getReporter() {
        return reporter;
    }
}
