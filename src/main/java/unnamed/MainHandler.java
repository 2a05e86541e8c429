package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts work onto the main thread. */
public final class MainHandler {
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
