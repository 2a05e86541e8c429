// Stand-in for the ad SDK's PreLoadBean: entries of the preload list.
package com.xm.ark.adcore.ad.data;

public class PreLoadBean {
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
