package com.variants;

import unnamed.SplashBase;

/** The app's splash: its ad and what the remote switch turns on. */
public class AppSplash extends SplashBase {
    @Override
    public void loadAd() {
    }

    @Override
    public void applyFlag(boolean on) {
    }
}
