package unnamed;

public final class Platforms {
    public static final PlatformHelper helper = new PlatformHelper();
}
