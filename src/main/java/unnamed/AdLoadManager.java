/*
 * Fixes the worker, position, ad type and request at construction, and looks up the position's
 * config and platform strategies once there. The ranked list is read from the volatile loadedAds
 * when message 1 arrives on the main-looper handler, so a list set on another thread is seen
 * there. Each outcome, a filled loader or an error text, is written to the worker's loadedAd and
 * then, if the worker has a listener, reported to it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.adcore.core.AdWorker;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One load of an ad position: AdSortTask ranks the position's sources on the task pool, then message 1
 * loads the ranked loaders in order on the main thread until one fills, and the worker's listener hears
 * loaded or failed.
 */
public class AdLoadManager {
    public final AdWorker adWorker;
    public final String positionId;
    /**
     * Fresh for every manager, so each load has its own scene id.
     */
    public final String sceneId = UUID.randomUUID().toString();
    public final int adType;
    public final String configKey;
    public final PositionConfigBean positionConfig;
    public final Map<String, AdPlatformStrategy.PlatformStrategyEntry> platformStrategies;
    public final SceneAdRequest sceneInfo;
    public final List<AdLoader> loaders = new CopyOnWriteArrayList<>();
    /**
     * Replaced as a whole, never changed in place; until it is set, message 1 finds the empty list
     * and the load ends with "no fill".
     */
    public volatile List<RankedAd> loadedAds = Collections.emptyList();
    public volatile boolean messageSent;
    /**
     * Only message 1 does anything; any other message is consumed and ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            messageSent = true;
            loadFrom(0);
        }
        return true;
    });

    public AdLoadManager(AdWorker adWorker, String positionId, int adType) {
        this.adWorker = adWorker;
        this.positionId = positionId;
        this.adType = adType;
        this.configKey = positionId;
        this.positionConfig = PositionConfigProvider.getPositionConfig(positionId);
        this.platformStrategies = PositionConfigProvider.getStrategies(positionId);
        this.sceneInfo = adWorker.request;
    }

    public void load() {
        if (positionConfig == null) {
            // Posted rather than called, so even this failure reaches the listener on the main
            // thread after load returns, with "no config for" and the position id.
            handler.post(() -> finish(null, "no config for " + positionId));
            return;
        }
        TaskExecutor.getInstance().post(new AdSortTask(this));
    }

    public void addLoadedAd(AdLoader adLoader) {
        loaders.add(adLoader);
    }

    public static double calcEcpm(PositionConfigBean.PositionConfigItem item) {
        return item.getEcpm();
    }

    private void loadFrom(int index) {
        // With ranked A, B, C, a failure of A loads B; a fill stops the chain, and after C fails
        // loadFrom(3) ends with "no fill".
        if (index >= loadedAds.size()) {
            finish(null, "no fill");
            return;
        }
        loadedAds.get(index).adLoader.load(new AdLoader.Callback() {
            @Override
            public void onLoaded(AdLoader loader) {
                // Cached before the listener hears, so a hasCachedAd check made from onAdLoaded
                // already sees it.
                AdCacheManager.getInstance().put(positionId, loader);
                finish(loader, null);
            }

            @Override
            public void onFailed(AdLoader loader, String message) {
                loadFrom(index + 1);
            }
        });
    }

    private void finish(AdLoader ad, String error) {
        // Set even when no listener is attached, and set to null on failure, which replaces any
        // earlier ad.
        adWorker.loadedAd = ad;
        AdLoadListener listener = adWorker.listener;
        if (listener == null) {
            return;
        }
        if (ad != null) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailed(error);
        }
    }

    /** An ad source that passed its platform's strategy, with its eCPM rank and, once made, its loader. */
    public static class RankedAd {
        public PositionConfigBean.PositionConfigItem item;
        public AdPlatformStrategy.PlatformStrategyEntry platformEntry;
        public AutoStrategyBean.AutoStrategyDetail strategyDetail;
        public int rank;
        public AdLoader adLoader;

        public static PositionConfigBean.PositionConfigItem itemOf(RankedAd rankedAd) {
            return rankedAd.item;
        }

        public static AdLoader adLoaderOf(RankedAd rankedAd) {
            return rankedAd.adLoader;
        }
    }

    /** Highest eCPM first. */
    public static class RankedAdComparator implements Comparator<RankedAd> {
        @Override
        public int compare(RankedAd a, RankedAd b) {
            // Arguments swapped for descending eCPM, so 8.0 sorts before 5.0; Double.compare ranks
            // NaN above every number, so a NaN eCPM sorts first.
            return Double.compare(calcEcpm(b.item), calcEcpm(a.item));
        }
    }
}
