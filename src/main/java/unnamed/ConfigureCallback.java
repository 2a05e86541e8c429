package unnamed;

import com.blizzard.tool.network.response.IResponse;

/** Once the service is configured, the splash fetches its config. */
public final class ConfigureCallback implements IResponse {
    public final SplashBase splash;

    public ConfigureCallback(SplashBase splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(String result, String code) {
        splash.fetchConfig();
    }

    @Override
    public void onSuccess(Object result) {
        splash.fetchConfig();
    }
}
