// Stand-in for the ad SDK's LogUtils: whether the SDK's debug log is on.
package com.xm.ark.base.utils.log;

import android.util.Log;

public class LogUtils {
    public static boolean isLogEnable() {
        return Log.isLoggable("ArkSdk", Log.DEBUG);
    }
}
