/*
 * A Runnable that asks the splash to set up analytics.
 */
package unnamed;

public final class DelayedSplashTask implements Runnable {
    public final SplashBase splash;

    public DelayedSplashTask(SplashBase splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.initAnalytics();
    }
}
