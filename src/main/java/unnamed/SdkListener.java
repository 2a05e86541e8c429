package unnamed;

import com.blizzard.tool.network.response.IResponse;

/** Hears the sign-in: keeps the user id and goes on to the ads. */
public final class SdkListener implements IResponse {
    public final SplashBase splash;

    public SdkListener(SplashBase splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(String result, String code) {
        LogUtil.log("SdkListener", result + " " + code);
    }

    @Override
    public void onSuccess(Object result) {
        AppConfig.setUserId((String) result);
        SplashBase.initAds(splash);
    }
}
