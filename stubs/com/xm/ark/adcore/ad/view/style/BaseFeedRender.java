// Stand-in for the ad SDK's BaseFeedRender: lays a feed ad's layout into its container.
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

public abstract class BaseFeedRender {
    protected final Context mContext;
    public final ViewGroup mAdContainer;
    private AdvancedBannerRender bannerRender;
    private boolean wrapHeight = true;

    public BaseFeedRender(Context context, ViewGroup adContainer) {
        mContext = context;
        mAdContainer = adContainer;
        LayoutInflater.from(context).inflate(getAdContainerLayout(), adContainer, true);
        initBannerRender();
        getCloseBtn();
        ViewGroup banner = getBannerContainer();
        if (wrapHeight && banner != null) {
            banner.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public abstract int getAdContainerLayout();

    public abstract TextView getBtnTV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getAdTagIV();

    public abstract ImageView getBannerIV();

    public abstract ViewGroup getBannerContainer();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    public void initBannerRender() {
        bannerRender = null;
    }

    public void setBannerRender(AdvancedBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }
}
