/*
 * Splash that loads one ad into the splash layout's container and shows it as soon as it loads; a
 * true remote flag also starts the shared ad preloader.
 */
package com.variants;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdLoadListener;
import unnamed.AdPreloader;
import unnamed.SplashBase;

/** The app's splash: its ad goes into the splash screen; the remote switch turns ad preloading on. */
public class AppSplash extends SplashBase {
    public AdWorker adWorker;

    @Override
    public void loadAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(activity.findViewById(R.id.splash_container));
        adWorker = new AdWorker(activity, new SceneAdRequest(activity.getString(R.string.splash_position_id)), params,
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        adWorker.show(activity);
                    }
                });
        // The listener reads the adWorker field when the ad loads, so the field is assigned before
        // this call.
        adWorker.ooOoOO();
    }

    @Override
    public void applyFlag(boolean on) {
        // False starts nothing and stops nothing already running.
        if (on) {
            AdPreloader.getInstance().start();
        }
    }
}
