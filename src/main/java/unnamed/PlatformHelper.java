package unnamed;

/** The platform a Ticker reads its time on. */
public final class PlatformHelper {
}
