/*
 * Turns a position's ad configuration into an ordered list of ad loaders for AdLoadManager. Each
 * configured item is matched by its eCPM to a platform strategy detail, filtered by the strategy
 * threshold, sorted with RankedAdComparator and given a dense eCPM rank. Every ranked item is then
 * dispatched through AdLoaderDispatcher using one shared AdLoadRequest. Returned loaders are
 * handed to the manager one at a time through addLoadedAd, and then all together as an
 * unmodifiable loadedAds list. Finally the manager's handler receives message 1 unless messageSent
 * is already set.
 */
package unnamed;

import android.widget.Toast;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSortTask implements Runnable {

    public final AdLoadManager manager;

    public AdSortTask(AdLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        StringFog.decrypt("");

        // Only items that matched a strategy detail and passed the threshold end up here; items
        // with no strategy entry or no matching detail are just logged and dropped.
        List<AdLoadManager.RankedAd> rankedAds = new ArrayList<>();
        List<PositionConfigBean.PositionConfigItem> adConfig = manager.positionConfig.getAdConfig();

        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem itemData : adConfig) {

                double itemEcpm = AdLoadManager.calcEcpm(itemData);
                String platform = itemData.getAdPlatform();
                // 未单独配置策略的平台使用默认策略
                if (!manager.platformStrategies.containsKey(platform)) {
                    platform = StringFog.decrypt("");
                }

                AdPlatformStrategy.PlatformStrategyEntry platformStrategyEntry = manager.platformStrategies.get(platform);
                AutoStrategyBean.AutoStrategyDetail strategyDetailFinal = null;
                if (platformStrategyEntry != null) {
                    AutoStrategyBean.AutoStrategy autoStrategy = platformStrategyEntry.autoStrategy;
                    // A negative eCPM skips the scan, so that item never gets a detail and is
                    // dropped; as a result every ranked item has an eCPM of zero or more.
                    if (autoStrategy != null && autoStrategy.getAutoStrategyDetails() != null && itemEcpm >= 0) {
                        double baseGap = platformStrategyEntry.baseGap;
                        for (AutoStrategyBean.AutoStrategyDetail strategyDetail : platformStrategyEntry.autoStrategy.getAutoStrategyDetails()) {
                            // Each detail's gap bounds are shifted by the platform's baseGap, and
                            // the first detail in list order whose shifted range holds the eCPM
                            // wins; e.g. baseGap 10 with gaps 0 to 50 gives 10 to 60, which an
                            // eCPM of 35 matches.
                            double low = strategyDetail.getEcpmGapLow() + baseGap;
                            double high = strategyDetail.getEcpmGapHigh() + baseGap;
                            if (AdPlatformStrategy.inRange(itemEcpm, low, high)) {
                                strategyDetailFinal = strategyDetail;
                                break;
                            }
                        }
                    }
                }

                if (strategyDetailFinal != null) {
                    double threshold = platformStrategyEntry.threshold;
                    // A threshold of zero or below turns the floor off; with a threshold of 20, an
                    // item at eCPM 15 is dropped even though a detail matched it.
                    if (threshold > 0 && itemEcpm < threshold) {
                        StringFog.decrypt("");
                        itemData.getAdId();
                        StringFog.decrypt("");
                        StringFog.decrypt("");
                        StringFog.decrypt("");
                        StringFog.decrypt("");
                    } else {

                        AdLoadManager.RankedAd rankedAd = new AdLoadManager.RankedAd();
                        rankedAd.platformEntry = platformStrategyEntry;
                        rankedAd.item = itemData;
                        rankedAd.strategyDetail = strategyDetailFinal;
                        rankedAds.add(rankedAd);
                        if (LogUtils.isLogEnable()) {
                            StringFog.decrypt("");
                            itemData.getAdId();
                            StringFog.decrypt("");
                            itemData.getAdPlatform();
                            StringFog.decrypt("");
                            StringFog.decrypt("");
                            StringFog.decrypt("");
                            strategyDetailFinal.getEcpmGapLow();
                            StringFog.decrypt("");
                            strategyDetailFinal.getEcpmGapHigh();
                            StringFog.decrypt("");
                        }
                    }
                } else if (platformStrategyEntry == null) {
                    if (LogUtils.isLogEnable()) {
                        StringFog.decrypt("");
                        itemData.getAdId();
                        StringFog.decrypt("");
                        itemData.getAdPlatform();
                        StringFog.decrypt("");
                        StringFog.decrypt("");
                        itemData.getAdPlatform();
                        StringFog.decrypt("");
                    }
                } else if (LogUtils.isLogEnable()) {
                    StringFog.decrypt("");
                    itemData.getAdId();
                    StringFog.decrypt("");
                    itemData.getAdPlatform();
                    StringFog.decrypt("");
                    StringFog.decrypt("");
                    StringFog.decrypt("");
                }
            }
        }


        Collections.sort(rankedAds, new AdLoadManager.RankedAdComparator());




        // Ranks are dense: the index rises only when the eCPM differs from the previous item's, so
        // eCPMs 30, 30, 20 in that order get ranks 1, 1, 2. Because every ranked eCPM is zero or
        // more, the -999 start gives the first item rank 1.
        double lastECPM = -999;
        int ecpmIndex = 0;
        for (AdLoadManager.RankedAd value : rankedAds) {
            double currentECPM = AdLoadManager.calcEcpm(AdLoadManager.RankedAd.itemOf(value));
            if (lastECPM != currentECPM) {
                ecpmIndex++;
            }
            value.rank = ecpmIndex;
            if (LogUtils.isLogEnable()) {
                StringFog.decrypt("");
                AdLoadManager.RankedAd.itemOf(value).getAdId();
                StringFog.decrypt("");
                StringFog.decrypt("");
            }

            lastECPM = currentECPM;
        }

        StringFog.decrypt("");
        rankedAds.size();
        StringFog.decrypt("");
        List<AdLoadManager.RankedAd> loadedList = new ArrayList<>();

        GlobalConfigBean.o0O0oo0O config = AdConfigManager.getInstance().getGlobalConfig(manager.configKey);

        AdLoadResult result;
        // A recorder exists only while AdEnvironment reports recording; otherwise each dispatch
        // receives null.
        AdLoadRecorder adLoadRecorder = AdEnvironment.isRecording() ?  new AdLoadRecorder() : null;
        int newRandomIdInt = SceneUtil.newRandomIdInt();
        StringFog.decrypt("");
        StringFog.decrypt("");
        // One request object is built once and reused for every dispatch, so it holds only
        // position and scene data, never per-item data.
        AdLoadRequest request = new AdLoadRequest();
        request.positionId = manager.positionId;
        request.sceneId = manager.sceneId;
        request.adType = manager.adType;
        request.positionConfig = manager.positionConfig;
        request.adWorker = manager.adWorker;
        request.sceneTag = manager.sceneInfo.getSceneTag();
        request.sceneSource = manager.sceneInfo.getSceneSource();
        boolean shouldToast = false;
        String targetCSJPrimeId = null;
        for (AdLoadManager.RankedAd value : rankedAds) {
            result = AdLoaderDispatcher.INSTANCE.dispatch(request, AdLoadManager.RankedAd.itemOf(value), config, adLoadRecorder);
            // The flags are ORed together, so a single dispatch asking for a toast is enough for
            // one toast after the loop.
            shouldToast |= result.shouldToast;
            AdLoader adLoader = result.adLoader;
            // A null loader drops the item from loadedList and from addLoadedAd, so the ranks left
            // in loadedAds can have gaps.
            if (adLoader != null) {
                adLoader.appendAutoStrategyStatistics(value.platformEntry, value.strategyDetail);
                adLoader.ecpmIndex = value.rank;
                value.adLoader = adLoader;
                loadedList.add(value);
                // For loaders whose source type equals this StringFog.decrypt string, the position
                // id of the first such loader in ranked order becomes the targetCSJPrimeId of that
                // loader and of every later one. All of them also share the single random id from
                // this run.
                if (StringFog.decrypt("").equals(adLoader.getSource().getSourceType())) {
                    if (targetCSJPrimeId == null) {
                        targetCSJPrimeId = adLoader.getPositionId();
                        StringFog.decrypt("");
                        adLoader.getSceneAdId();
                        StringFog.decrypt("");
                        StringFog.decrypt("");
                    }

                    adLoader.targetCSJPrimeId = targetCSJPrimeId;
                    adLoader.randomCsjSeqId = newRandomIdInt;
                }
                manager.addLoadedAd(adLoader);
            }
        }


        if (shouldToast) {
            // The toast goes through manager.handler instead of being shown from run directly, and
            // appears at most once per run.
            manager.handler.post(() -> Toast.makeText(AdEnvironment.getContext(), StringFog.decrypt(""), Toast.LENGTH_SHORT).show());
        }

        if (LogUtils.isLogEnable()) {
            if (loadedList.size() > 0) {
                for (AdLoadManager.RankedAd adLoader : loadedList) {
                    StringFog.decrypt("");
                    AdLoadManager.RankedAd.itemOf(adLoader).getAdId();
                    StringFog.decrypt("");
                    AdLoadManager.RankedAd.adLoaderOf(adLoader).getEcpm();
                    StringFog.decrypt("");
                    int index = AdLoadManager.RankedAd.adLoaderOf(adLoader).ecpmIndex;
                    StringFog.decrypt("");
                }
            }
        }



        // The list is published only after the loop, as a read-only view of loadedList; its size
        // is then passed to manager.adWorker.oo0ooo0o(positionId).oO0O0O0o.
        manager.loadedAds = Collections.unmodifiableList(loadedList);
        manager.adWorker.oo0ooo0o(manager.positionId).oO0O0O0o(
                manager.loadedAds.size());


        StringFog.decrypt("");
        // Message 1 goes to the handler only while messageSent is false.
        if (!manager.messageSent) {
            manager.handler.sendEmptyMessage(1);
        }

    }
}
