/*
 * A process-wide static store of ad configuration: for each position, the config bean and a map of
 * platform strategies are put together and read separately, and one preload list is replaced as a
 * whole. Concurrent collections let setters and readers run on different threads.
 */
package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad configs the app has been given: each position's sources and platform strategies, and the preload list. */
public final class PositionConfigProvider {
    private static final Map<String, PositionConfigBean> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, AdPlatformStrategy.PlatformStrategyEntry>> STRATEGIES = new ConcurrentHashMap<>();
    private static final List<PreLoadBean.AdConfigBean> PRELOAD_LIST = new CopyOnWriteArrayList<>();

    public static void setPositionConfig(String positionId, PositionConfigBean config,
                                         Map<String, AdPlatformStrategy.PlatformStrategyEntry> strategies) {
        CONFIGS.put(positionId, config);
        // The two maps are written one after the other, so a reader between the puts can see the
        // new config with the old strategies.
        STRATEGIES.put(positionId, strategies);
    }

    public static PositionConfigBean getPositionConfig(String positionId) {
        // A null id gives null rather than the NullPointerException that ConcurrentHashMap.get
        // throws.
        return positionId == null ? null : CONFIGS.get(positionId);
    }

    /** Strategies by platform; the key "" holds the default strategy. */
    public static Map<String, AdPlatformStrategy.PlatformStrategyEntry> getStrategies(String positionId) {
        Map<String, AdPlatformStrategy.PlatformStrategyEntry> strategies = positionId == null ? null : STRATEGIES.get(positionId);
        // Never null: an unknown or null position gives an empty map.
        return strategies == null ? Collections.emptyMap() : strategies;
    }

    public static void setPreloadList(List<PreLoadBean.AdConfigBean> list) {
        PRELOAD_LIST.clear();
        // Between clear and addAll a reader can see an empty list.
        PRELOAD_LIST.addAll(list);
    }

    public static List<PreLoadBean.AdConfigBean> getPreloadList() {
        return PRELOAD_LIST;
    }
}
