package unnamed;

/** Hears how an ad load ends: loaded or failed. */
public class AdLoadListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }
}
