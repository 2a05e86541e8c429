package unnamed;

/**
 * The app's own strings are kept encoded at their call sites. This build decodes none of them: each
 * is handed back as it is given.
 */
public class StringDecryptor {
    public static String decrypt(String value) {
        return value;
    }
}
