package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.blizzard.tool.network.response.IResponse;
import com.variants.MainActivity;

/** Hands the back end's route to RouteService and takes the splash on to the home page, answer or not. */
public final class RouteCallback implements IResponse {
    public final Activity activity;

    public RouteCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String result, String code) {
        LogUtil.log("RouteCallback", result + " " + code);
        openHome();
    }

    @Override
    public void onSuccess(Object result) {
        RouteService.getInstance().setRoute((String) result);
        openHome();
    }

    private void openHome() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
