// Stand-in for the ad SDK's SceneAdRequest: the ad position a worker loads and the scene it is loaded for.
package com.xm.ark.base.common.ad;

public class SceneAdRequest {
    private final String adPosId;
    public String sceneTag;
    public String sceneSource;

    public SceneAdRequest(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getSceneTag() {
        return sceneTag;
    }

    public String getSceneSource() {
        return sceneSource;
    }
}
