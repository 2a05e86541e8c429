/*
 * Wraps the "kv_store" SharedPreferences of the application context: static getters read, and the
 * encode overloads on the shared instance write. Each write commits at once and returns whether it
 * was stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value store, kept across launches. */
public final class KvStore {
    public static final KvStore store = new KvStore();

    /**
     * Looked up on every call, so ContextProvider's context must be set before any read or write,
     * or this throws.
     */
    private static SharedPreferences prefs() {
        return ContextProvider.Holder.INSTANCE.context.getSharedPreferences("kv_store", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        // commit blocks the calling thread until the value is on disk.
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }
}
