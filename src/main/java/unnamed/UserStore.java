/*
 * Writes the token into the key-value store under the key token.
 */
package unnamed;

public final class UserStore {
    public static final String KEY_TOKEN = "token";

    public static void saveToken(String token) {
        KvStore.store.encode(KEY_TOKEN, token);
    }
}
