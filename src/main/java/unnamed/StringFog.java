package unnamed;

/** The same string store as StringDecryptor, under the name the ad code uses. */
public final class StringFog extends StringDecryptor {
}
