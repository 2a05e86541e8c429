// Stand-in for the ad SDK's GlobalConfigBean: the global ad config handed to loader dispatch.
package com.xm.ark.adcore.ad.loader.config;

public class GlobalConfigBean {
    public static class o0O0oo0O {
    }
}
