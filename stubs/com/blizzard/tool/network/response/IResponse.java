package com.blizzard.tool.network.response;

/** Stand-in for the sign-in/config SDK's response callback (no registry serves that SDK). */
public interface IResponse {
    void onFailure(String result, String code);

    void onSuccess(Object result);
}
