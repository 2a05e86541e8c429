/*
 * Runs app start-up from a splash activity. On the first launch it does a one-time SDK pre-init.
 * Users without a stored id then see a privacy dialog, and others go straight to SDK init. Both
 * paths register an SdkListener, start the optional tracker, call LaunchHelper.onLaunch and load
 * an ad unless the app is ad-free. fetchConfig starts a separate chain: config, then the remote
 * flag, then initBilling, which hands the flag to the subclass's applyFlag. The activity field is
 * set in start() and read by later steps.
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;

public abstract class SplashBase implements AdLoader {
    /**
     * Set by start(). fetchRemoteFlag and initAds dereference it, so they need start() to have run
     * first.
     */
    public AppCompatActivity activity;

    public void start(final AppCompatActivity activity) {
        this.activity = activity;
        // one-time SDK preparation on the first launch
        if (!KvStore.getBoolean(AppConfig.KEY_FIRST_INIT, false)) {
            SdkManager.preInit();
            KvStore.store.encode(AppConfig.KEY_FIRST_INIT, true);
        }
        LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // A null or empty user id routes to the privacy dialog, and SDK setup then waits for
        // agreement.
        if (TextUtils.isEmpty(AppConfig.getUserId())) {
            LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            PrivacyManager.getInstance().showDialog(activity, new AgreementCallback() {
                @Override
                public void onAgreed() {
                    // On agreement the ad environment is initialised and the agreed flag is saved
                    // before SdkManager.init(). The returning-user branch sets the flag only after
                    // init.
                    AdEnvironment.init(activity.getApplication(), false);
                    AppConfig.setPrivacyAgreed(true);
                    SdkManager.init();
                    LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    SdkManager.service.register(new SdkListener(SplashBase.this));
                    // The tracker is optional and is started only when the registry returns one.
                    if (ServiceRegistry.getInstance().getTracker() != null) {
                        ServiceRegistry.getInstance().getTracker().start(activity.getApplicationContext());
                    }
                    LaunchHelper.onLaunch(activity);
                    if (!AppConfig.isAdFree()) {
                        SplashBase.this.loadAd();
                    }
                }

                @Override
                public void onAction(int action) {
                    // Action 2 clears the user id, privacy agreement and saved token, so the next
                    // start shows the dialog again because the id is empty. Other actions change
                    // nothing.
                    if (action == 2) {
                        AppConfig.setUserId("");
                        AppConfig.setPrivacyAgreed(false);
                        UserStore.saveToken("");
                    }
                }
            });
        } else {
            // Returning users skip the dialog and run the same setup steps directly.
            SdkManager.init();
            AppConfig.setPrivacyAgreed(true);
            LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            SdkManager.service.register(new SdkListener(this));
            if (ServiceRegistry.getInstance().getTracker() != null) {
                ServiceRegistry.getInstance().getTracker().start(activity.getApplicationContext());
            }
            LaunchHelper.onLaunch(activity);
            if (!AppConfig.isAdFree()) {
                loadAd();
            }
        }
    }

    public void initAnalytics() {
        LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        AnalyticsInitTask analyticsTask = new AnalyticsInitTask(this);
        // The analytics task is handed to the scheduler with argument 1 rather than run inline.
        TaskScheduler.getInstance().schedule(1, analyticsTask);
    }

    public void initBilling() {
        final AppCompatActivity currentActivity = activity;
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        RouteService routeService = RouteService.getInstance();
        RouteCallback callback = new RouteCallback(currentActivity);
        NetworkApi.get(NetworkApi.url(StringDecryptor.decrypt(""))).execute(callback);
        // When the remote flag is true, the ad environment is enabled before applyFlag. When it is
        // false, applyFlag runs and the reporter then gets the channel and config version and
        // reports.
        if (AppConfig.remoteFlag) {
            AdEnvironment.setEnabled(true);
            applyFlag(AppConfig.remoteFlag);
        } else {
            applyFlag(AppConfig.remoteFlag);
            ServiceRegistry.getInstance().getReporter().setChannel(NetworkApi.channel, NetworkApi.config.version);
            ServiceRegistry.getInstance().getReporter().report();
        }
    }

    public void fetchConfig() {
        SdkManager.service.fetchConfig(new IResponse() {
            @Override
            public void onFailure(String result, String code) {
                LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // Failure still continues to fetchRemoteFlag, so the chain goes on whether or not
                // the config arrived.
                fetchRemoteFlag();
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                // configSwitch is overwritten only when the response carries the key; otherwise it
                // keeps its earlier value.
                if (jsonObject != null) {
                    if (jsonObject.containsKey(StringDecryptor.decrypt(""))) {
                        AppConfig.configSwitch = jsonObject.getBoolean(StringDecryptor.decrypt(""));
                    }
                }
                LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + AppConfig.configSwitch);
                fetchRemoteFlag();
            }
        });
    }

    public void fetchRemoteFlag() {
        SdkManager.service.prepare();
        LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (SdkManager.service != null) {
            SdkManager.service.fetchFlag(activity.getApplicationContext(), new IResponse() {
                @Override
                public void onFailure(String result, String code) {
                    LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // Failure does not call setRemoteFlag, so initBilling reads whatever remote
                    // flag was already held.
                    initBilling();
                }

                @Override
                public void onSuccess(Object result) {
                    Boolean flag = (Boolean) result;
                    LogUtil.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + flag);
                    AppConfig.setRemoteFlag(flag);
                    initBilling();
                }
            });
        }
    }

    public static void initAds(SplashBase splashBase) {
        if (!AppConfig.isAdFree()) {
            // Non-ad-free users get a DelayedSplashTask posted 1000 ms later, whatever the service
            // check below finds.
            MainHandler.postDelayed(new DelayedSplashTask(splashBase), 1000L);
        }
        if (SdkManager.service != null) {
            // The service is configured with false, the user id, the ad-free state and a
            // ConfigureCallback bound to this splash, and preloading follows right away.
            SdkManager.service.configure(splashBase.activity.getApplicationContext(), false, AppConfig.getUserId(), AppConfig.isAdFree(), new ConfigureCallback(splashBase));
            SdkManager.service.preload(splashBase.activity.getApplicationContext());
        }
    }

    /**
     * Receives the remote flag from initBilling on both of its branches.
     */
    public abstract void applyFlag(boolean flag);
}
