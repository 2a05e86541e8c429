// Stand-in for the ad SDK's PositionConfigBean: an ad position's sources and whether an empty cache refills itself.
package com.xm.ark.adcore.ad.data;

import java.util.List;

public class PositionConfigBean {
    private final boolean cacheEmptyAutoPush;
    private final List<PositionConfigItem> adConfig;

    public PositionConfigBean(boolean cacheEmptyAutoPush, List<PositionConfigItem> adConfig) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
        this.adConfig = adConfig;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /** One ad source of a position: its platform, its id there and its eCPM. */
    public static class PositionConfigItem {
        private final String adId;
        private final String adPlatform;
        private final double ecpm;

        public PositionConfigItem(String adId, String adPlatform, double ecpm) {
            this.adId = adId;
            this.adPlatform = adPlatform;
            this.ecpm = ecpm;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public double getEcpm() {
            return ecpm;
        }
    }
}
