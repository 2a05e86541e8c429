/*
 * Holds the analytics server address and, on start, hands it to the Sensors Data SDK through a
 * config option for the given context.
 */
package unnamed;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** The app's analytics, sent to its own server. */
public final class AnalyticsTracker {
    public final String serverUrl;

    public AnalyticsTracker(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void start(Context context) {
        SensorsDataAPI.startWithConfigOptions(context, new SAConfigOptions(serverUrl));
    }
}
