package com.variants;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.net.BaseNetController;

import unnamed.AdEnvironment;
import unnamed.ContextProvider;
import unnamed.NetworkApi;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.Holder.INSTANCE.context = this;
        AdEnvironment.application = this;
        BaseNetController.host = NetworkApi.config.host;
        // utilcode's LogUtils fails to load first on a thread without a Looper unless Utils is set up
        Utils.init(this);
    }
}
