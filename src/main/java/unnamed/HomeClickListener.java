/*
 * Click handler that switches the home fragment to the "fruits" category, reloads its data and
 * then passes the clicked view to the Sensors analytics tracking helper.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.variants.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.getHostActivity();
        // The category is assigned before loadData() runs, so the reload is started after the
        // switch.
        fragment.category = "fruits";
        fragment.loadData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
