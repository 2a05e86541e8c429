package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdWorker;

/** A request to preload a position's ad with the worker that will show it. */
public class PreloadRequest {
    public final String positionId;
    public final String adId;
    public final AdWorker adWorker;

    public PreloadRequest(String positionId, String adId, AdWorker adWorker) {
        this.positionId = positionId;
        this.adId = adId;
        this.adWorker = adWorker;
    }

    public boolean isValid() {
        return adWorker != null && !TextUtils.isEmpty(positionId) && !TextUtils.isEmpty(adId);
    }
}
