/*
 * Shared registry of loaded ads per position, each with the time it was added. Load code puts an
 * ad when it fills, and hasCachedAd answers by source type, ad id and age. All map access is
 * synchronized on the single instance; checkDisabled is a volatile flag outside that lock.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Ads that loaded and have not been shown yet, by ad position. */
public final class AdCacheManager {
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000L;
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    /**
     * Per position, a map from loader to the time of its last put; expired entries stay until
     * remove is called.
     */
    private final Map<String, Map<AdLoader, Long>> cache = new HashMap<>();
    public volatile boolean checkDisabled;

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String positionId, AdLoader ad) {
        Map<AdLoader, Long> ads = cache.get(positionId);
        if (ads == null) {
            ads = new LinkedHashMap<>();
            cache.put(positionId, ads);
        }
        // Putting a loader again refreshes its time.
        ads.put(ad, System.currentTimeMillis());
    }

    public synchronized void remove(String positionId, AdLoader ad) {
        Map<AdLoader, Long> ads = cache.get(positionId);
        if (ads != null) {
            ads.remove(ad);
        }
    }

    /** Whether the position has a cached ad (of the source type and platform ad id when given), unexpired when checkExpired. */
    public synchronized boolean hasCachedAd(String positionId, String sourceType, String adId, boolean checkExpired) {
        Map<AdLoader, Long> ads = cache.get(positionId);
        if (ads == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<AdLoader, Long> entry : ads.entrySet()) {
            AdLoader ad = entry.getKey();
            // A null sourceType or adId matches any. Expiry is strict: with EXPIRE_MILLIS at
            // 1,800,000, an ad put 29 minutes ago counts and one put exactly 30 minutes ago does
            // not.
            if ((sourceType == null || sourceType.equals(ad.getSource().getSourceType()))
                    && (adId == null || adId.equals(ad.getPositionId()))
                    && (!checkExpired || now - entry.getValue() < EXPIRE_MILLIS)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCheckDisabled() {
        return checkDisabled;
    }
}
