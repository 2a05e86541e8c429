/*
 * Store of global ad configs by key that can be shared across threads; its single instance is made
 * when the class loads.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The global ad configs the app has been given, by config key. */
public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final Map<String, GlobalConfigBean.o0O0oo0O> configs = new ConcurrentHashMap<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void setGlobalConfig(String key, GlobalConfigBean.o0O0oo0O config) {
        configs.put(key, config);
    }

    public GlobalConfigBean.o0O0oo0O getGlobalConfig(String key) {
        // ConcurrentHashMap throws on a null key, so a null key returns null here instead;
        // setGlobalConfig with a null key or config still throws.
        return key == null ? null : configs.get(key);
    }
}
