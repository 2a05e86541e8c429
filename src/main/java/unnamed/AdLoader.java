package unnamed;

/** Loads the screen's own ad. */
public interface AdLoader {
    void loadAd();
}
