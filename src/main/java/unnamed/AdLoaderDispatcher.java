/*
 * Turns one ad source into a loader and notes the outcome on the recorder when one is given; it
 * keeps no state, so its single instance can be shared.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/** Makes the platform loader of an ad source. */
public final class AdLoaderDispatcher {
    public static final AdLoaderDispatcher INSTANCE = new AdLoaderDispatcher();

    public AdLoadResult dispatch(AdLoadRequest request, PositionConfigBean.PositionConfigItem item,
                                 GlobalConfigBean.o0O0oo0O config, AdLoadRecorder recorder) {
        AdLoadResult result = new AdLoadResult();
        // TextUtils.isEmpty is true for null and "", so both platform and ad id must be non-empty
        // for a loader.
        if (!TextUtils.isEmpty(item.getAdPlatform()) && !TextUtils.isEmpty(item.getAdId())) {
            result.adLoader = new AdLoader(item.getAdPlatform(), item.getAdId(), request.positionId, AdLoadManager.calcEcpm(item));
        } else {
            // a source with no platform or id: tell whoever is recording loads
            result.shouldToast = recorder != null;
        }
        // With a recorder, every call is recorded along with whether a loader was made.
        if (recorder != null) {
            recorder.record(item, result.adLoader != null);
        }
        return result;
    }
}
