package com.variants;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import unnamed.AdEnvironment;
import unnamed.ContextProvider;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.Holder.INSTANCE.context = this;
        AdEnvironment.application = this;
        // utilcode's LogUtils fails to load first on a thread without a Looper unless Utils is set up
        Utils.init(this);
    }
}
