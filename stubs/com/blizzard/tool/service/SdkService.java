package com.blizzard.tool.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;

import java.util.UUID;

/**
 * Stand-in for the sign-in/config service SDK (no registry serves it). It signs in with a user id it
 * keeps on the device and answers the config and flag it holds; only a test's own call sets those.
 */
public class SdkService {
    public static JSONObject config = new JSONObject();
    public static boolean flag;
    private final Context context;
    private String userId;

    public SdkService(Context context) {
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sdk_service", Context.MODE_PRIVATE);
    }

    /** Makes the device's account id once. */
    public static void preInit(Context context) {
        if (!prefs(context).contains("account")) {
            prefs(context).edit().putString("account", UUID.randomUUID().toString()).apply();
        }
    }

    public void register(IResponse listener) {
        String account = prefs(context).getString("account", null);
        if (account == null) {
            listener.onFailure("not prepared", "401");
        } else {
            listener.onSuccess(account);
        }
    }

    public void configure(Context context, boolean debug, String userId, boolean adFree, IResponse callback) {
        this.userId = userId;
        callback.onSuccess(userId);
    }

    public void fetchConfig(IResponse response) {
        if (userId == null) {
            response.onFailure("not configured", "403");
        } else {
            response.onSuccess(config);
        }
    }

    /** Nothing to warm up in this stand-in. */
    public void prepare() {
    }

    public void fetchFlag(Context context, IResponse response) {
        response.onSuccess(flag);
    }

    /** Nothing to preload in this stand-in. */
    public void preload(Context context) {
    }
}
