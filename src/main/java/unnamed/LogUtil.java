/*
 * Sends each message to Android's debug log under its tag.
 */
package unnamed;

import android.util.Log;

public final class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
