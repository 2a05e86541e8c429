// Stand-in for the ad SDK's AdWorker: loads one ad position through the app's AdLoadManager and shows what filled.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AdLoadListener;
import unnamed.AdLoadManager;

public class AdWorker {
    public final Context context;
    public final SceneAdRequest request;
    public final AdWorkerParams params;
    public volatile AdLoadListener listener;
    public volatile AdLoader loadedAd;
    private int flags;
    private final Map<String, Stat> stats = new HashMap<>();

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, AdLoadListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /** A worker for the same position and params, without the listener: used for preloads. */
    public static AdWorker O00Oo0O(AdWorker worker) {
        AdWorker copy = new AdWorker(worker.context, worker.request, worker.params, null);
        copy.flags = worker.flags;
        return copy;
    }

    public void oo000000(AdLoadListener listener) {
        this.listener = listener;
    }

    /** Whether the worker loads a virtual position (load flag 32). */
    public boolean oO0Oo00o() {
        return (flags & 32) != 0;
    }

    /** Clears the load flags. */
    public void oOO00O0O() {
        flags = 0;
    }

    /** Adds a load flag. */
    public void oOoOOoOo(int flag) {
        flags |= flag;
    }

    /** Loads the position; the listener hears loaded or failed. */
    public void ooOoOO() {
        loadedAd = null;
        new AdLoadManager(this, request.getAdPosId(), flags).load();
    }

    public synchronized Stat oo0ooo0o(String positionId) {
        Stat stat = stats.get(positionId);
        if (stat == null) {
            stat = new Stat();
            stats.put(positionId, stat);
        }
        return stat;
    }

    /** Shows the ad that filled in the params' banner container. */
    public void show(Activity activity) {
        AdLoader ad = loadedAd;
        if (ad != null && params.getBannerContainer() != null) {
            AdCacheManager.getInstance().remove(request.getAdPosId(), ad);
            ad.show(params.getBannerContainer());
        }
    }

    /** Load statistics of one position. */
    public static class Stat {
        public volatile int loaderCount;

        public void oO0O0O0o(int count) {
            loaderCount = count;
        }
    }
}
