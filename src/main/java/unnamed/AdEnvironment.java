package unnamed;

import android.app.Application;
import android.content.Context;

/** What the ad code knows of the app: its Application, and whether ad loads are being recorded. */
public final class AdEnvironment {
    public static Application application;
    private static volatile boolean enabled;

    public static void init(Application app, boolean enable) {
        application = app;
        enabled = enable;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isRecording() {
        return enabled;
    }
}
