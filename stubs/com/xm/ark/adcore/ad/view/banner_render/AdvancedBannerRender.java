// Stand-in for the ad SDK's AdvancedBannerRender: the renderer of a feed ad's banner container.
package com.xm.ark.adcore.ad.view.banner_render;

import android.view.ViewGroup;

public class AdvancedBannerRender {
    private final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
