// Stand-in for the ad SDK's AdvancedBannerRender: shows a feed ad's media in its banner container.
package com.xm.ark.adcore.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;

public class AdvancedBannerRender {
    private final ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void render(View media) {
        bannerContainer.removeAllViews();
        bannerContainer.addView(media);
    }
}
