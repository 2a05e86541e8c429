/*
 * Keeps the user id and privacy consent in KvStore under fixed keys, takes ad-free status from
 * billing, and holds two in-memory switches that are not stored.
 */
package unnamed;

/** The app's user and switch settings. */
public final class AppConfig {
    public static final String KEY_FIRST_INIT = "first_init";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    /**
     * Volatile, so a write on one thread is seen by reads on others; both switches reset when the
     * process restarts.
     */
    public static volatile boolean remoteFlag;
    public static volatile boolean configSwitch;

    public static String getUserId() {
        // Gives an empty string when no id has been stored.
        return KvStore.getString(KEY_USER_ID, "");
    }

    public static void setUserId(String userId) {
        KvStore.store.encode(KEY_USER_ID, userId);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        KvStore.store.encode(KEY_PRIVACY_AGREED, agreed);
    }

    /** Ads are off once the user has paid. */
    public static boolean isAdFree() {
        return BillingHelper.INSTANCE.isPaid();
    }

    public static void setRemoteFlag(boolean flag) {
        remoteFlag = flag;
    }
}
