/*
 * Records, per scan type name, the wall-clock millisecond at which that scan was last marked
 * started; resetState drops the entry. A concurrent map lets both calls run from any thread.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** When each scan type was last started, by type name. */
public final class ScanStateManager {
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public void resetState(String type) {
        startTimes.remove(type);
    }

    public void markStarted(String type) {
        startTimes.put(type, System.currentTimeMillis());
    }

    public static final class Holder {
        public static final ScanStateManager INSTANCE = new ScanStateManager();
    }
}
