/*
 * Opens the home page twice under Robolectric with a feed position that has one ad source, and
 * checks the feed container: empty when that source has no fill, one ad block with a page-view
 * label and a working close button when it has one. openHome registers the config and builds the
 * activity only to create. It then hooks the home fragment's ad listener, drives the activity
 * visible and pumps the main looper until either load outcome is heard.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.variants.HomeFragment;
import com.variants.MainActivity;
import com.variants.R;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class FlowAdRenderTest {
    /** Opens the home page with a config for its feed position; the load's end is heard through the page's own listener. */
    private static ViewGroup openHome() throws InterruptedException {
        // Set before the activity is built, so the config is in place whichever later step starts
        // the load; the one source is ad id "f1" on platform "A".
        PositionConfigProvider.setPositionConfig("home_flow", new PositionConfigBean(true,
                Arrays.asList(new PositionConfigBean.PositionConfigItem("f1", "A", 10))), Collections.singletonMap("",
                new AdPlatformStrategy.PlatformStrategyEntry(new AutoStrategyBean.AutoStrategy(
                        Arrays.asList(new AutoStrategyBean.AutoStrategyDetail(0, 1000))), 0, 0)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        AtomicBoolean ended = new AtomicBoolean();
        // the load ends on the main thread, so the page's listener is wrapped before it can be heard
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
                // Each fragment whose view is created is cast to HomeFragment, so any other
                // fragment type would throw here.
                AdWorker worker = ((HomeFragment) fragment).flowAdWorker;
                AdLoadListener page = worker.listener;
                // The page's own listener runs first, so the page has already filled or cleared
                // the feed when ended is set and the test reads the container.
                worker.listener = new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        page.onAdLoaded();
                        ended.set(true);
                    }

                    @Override
                    public void onAdFailed(String message) {
                        page.onAdFailed(message);
                        ended.set(true);
                    }
                };
            }
        }, false);
        MainActivity main = controller.start().postCreate(null).resume().visible().get();
        // Up to 400 rounds of idling the main looper and sleeping 25 ms, about 10 seconds,
        // stopping once either callback fired.
        for (int i = 0; i < 400 && !ended.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(ended.get());
        return main.findViewById(R.id.home_flow);
    }

    @Test
    public void homePageShowsTheFeedAdAndCloseRemovesIt() throws InterruptedException {
        // No fill was given for "f1", so this load fails and the container stays empty.
        assertEquals(0, openHome().getChildCount());

        // A fill is used up by the next load of that ad id, so it is given right before the second
        // open.
        AdLoader.giveFill("f1");
        ViewGroup container = openHome();
        assertEquals(1, container.getChildCount());
        ViewGroup banner = container.findViewById(R.id.advanced_view_container);
        assertEquals(1, banner.getChildCount());
        assertEquals("A f1", banner.getChildAt(0).getContentDescription());

        String pv = ((TextView) container.findViewById(R.id.tv_pageviews)).getText().toString();
        // The label must be exactly seven digits and the suffix 人浏览, such as "4731086人浏览", with
        // the number from 4000000 to 5999999.
        assertTrue(pv, pv.matches("\\d{7}人浏览"));
        int n = Integer.parseInt(pv.substring(0, 7));
        assertTrue(n >= 4000000 && n <= 5999999);

        // Closing removes the whole ad block, not only the ad view, so the container drops to zero
        // children.
        container.findViewById(R.id.ivClose).performClick();
        assertEquals(0, container.getChildCount());
    }
}
