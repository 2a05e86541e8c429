package com.variants;

import android.app.Application;

import unnamed.AdEnvironment;
import unnamed.ContextProvider;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.Holder.INSTANCE.context = this;
        AdEnvironment.application = this;
    }
}
