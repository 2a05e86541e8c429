// Stand-in for the ad SDK's platform AdLoader: one ad source of a position. It reaches no ad network:
// a load answers no fill unless a fill was given for its ad id (giveFill, a test's own call).
package com.xm.ark.adcore.ad.loader;

import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdPlatformStrategy;
import unnamed.AutoStrategyBean;

public class AdLoader {
    private static final Set<String> FILLS = ConcurrentHashMap.newKeySet();

    public interface Callback {
        void onLoaded(AdLoader loader);

        void onFailed(AdLoader loader, String message);
    }

    private final Source source;
    private final String positionId;
    private final String sceneAdId;
    private final double ecpm;
    public int ecpmIndex;
    public String targetCSJPrimeId;
    public int randomCsjSeqId;
    public AdPlatformStrategy.PlatformStrategyEntry strategyEntry;
    public AutoStrategyBean.AutoStrategyDetail strategyDetail;

    public AdLoader(String sourceType, String positionId, String sceneAdId, double ecpm) {
        this.source = new Source(sourceType);
        this.positionId = positionId;
        this.sceneAdId = sceneAdId;
        this.ecpm = ecpm;
    }

    /** The next load of the platform ad id fills once. */
    public static void giveFill(String positionId) {
        FILLS.add(positionId);
    }

    public void load(Callback callback) {
        if (FILLS.remove(positionId)) {
            callback.onLoaded(this);
        } else {
            callback.onFailed(this, "no fill");
        }
    }

    public void show(ViewGroup container) {
        View ad = new View(container.getContext());
        ad.setContentDescription(source.getSourceType() + " " + positionId);
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void appendAutoStrategyStatistics(AdPlatformStrategy.PlatformStrategyEntry entry, AutoStrategyBean.AutoStrategyDetail detail) {
        strategyEntry = entry;
        strategyDetail = detail;
    }

    public Source getSource() {
        return source;
    }

    /** The ad id on the platform. */
    public String getPositionId() {
        return positionId;
    }

    /** The app's ad position this loader serves. */
    public String getSceneAdId() {
        return sceneAdId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public static class Source {
        private final String sourceType;

        public Source(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceType() {
            return sourceType;
        }
    }
}
