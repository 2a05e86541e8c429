package unnamed;

/** Sets preloading going: the preload list is walked by AdPreloader's preload task. */
public final class PreloadScheduler {
    private static final PreloadScheduler INSTANCE = new PreloadScheduler();

    public static PreloadScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        AdPreloader.getInstance().startPreloadTask();
    }
}
