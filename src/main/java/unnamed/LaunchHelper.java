/*
 * Reads the stored launch count, defaulting to zero, and writes it back plus one.
 */
package unnamed;

import android.app.Activity;

/** Counts the app's launches. */
public final class LaunchHelper {
    public static final String KEY_LAUNCH_COUNT = "launch_count";

    public static void onLaunch(Activity activity) {
        KvStore.store.encode(KEY_LAUNCH_COUNT, KvStore.getInt(KEY_LAUNCH_COUNT, 0) + 1);
    }
}
