/*
 * End-to-end Robolectric runs of the app start against a local BackendServer on port 18731, which
 * serves route.json at / and records the GETs and POSTs it gets. Each test launches whatever
 * activity resolves for the launcher intent, answers the privacy dialog, and follows the splash to
 * MainActivity, checking the stored user id, route, launch count, reports and ads along the way.
 * SdkService.flag is reset to false before every test; one test sets it to steer the start to
 * preloading.
 */
package com.variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blizzard.tool.service.SdkService;
import com.variants.backend.BackendServer;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AdEnvironment;
import unnamed.AdPlatformStrategy;
import unnamed.AdPreloader;
import unnamed.AppConfig;
import unnamed.AutoStrategyBean;
import unnamed.KvStore;
import unnamed.LaunchHelper;
import unnamed.PositionConfigProvider;
import unnamed.RouteService;
import unnamed.ServiceRegistry;
import unnamed.UserStore;

/** The start, as the app joins it; `walk` is also the README's start command and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Port and resource are fixed; tearDown stops the server so the next test can bind the
        // same port again.
        backend = new BackendServer(18731);
        backend.serve("/", new File("src/test/resources/route.json"));
        SdkService.flag = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks the button, then drains the main looper so work the click posted runs before the
     * caller asserts.
     */
    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves the launcher activity from the manifest rather than naming it, so the test starts
     * where the app does.
     */
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), idling the main looper between checks; it
     * never fails on timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Idles the main thread until the splash has moved on to the home page, and opens it. */
    private MainActivity home(Activity splash) throws Exception {
        // peek leaves the intent queued for getNextStartedActivity; if nothing started within the
        // wait, next is null and getComponent fails the test.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private boolean reported() {
        // True once any POST body carries both channel official and version 1.0.0, matched as raw
        // JSON text.
        return backend.posts.stream().anyMatch(post -> post.contains("\"channel\":\"official\"") && post.contains("\"version\":\"1.0.0\""));
    }

    /**
     * Joins the home list's adapter items with commas, for example Apple, Banana, Cherry, and
     * prints them.
     */
    private static String show(MainActivity activity) {
        ListView list = activity.findViewById(R.id.home_list);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
        }
        System.out.println("Home page: " + entries);
        return entries.toString();
    }

    @Test
    public void walk() throws Exception {
        Activity splash = launch();
        // The privacy dialog is expected to be up right after launch, before anything is agreed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        System.out.println("Privacy dialog: " + message.getText() + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        System.out.println("Agreed");
        // Agreeing must yield a non-empty user id once the click's posted work has run.
        assertFalse(AppConfig.getUserId().isEmpty());
        MainActivity main = home(splash);
        // The route holds the served file's body verbatim, trailing newline included.
        assertEquals("{\"page\":\"home\"}\n", RouteService.getInstance().route);
        assertEquals("Junk scan", show(main));
        main.findViewById(R.id.home_fruits).performClick();
        System.out.println("Clicked: Fruits");
        assertEquals("Apple, Banana, Cherry", show(main));
        // Sets the fragment's category to home and reloads, so the list is expected to show the
        // Junk scan entry again before item 0 is clicked.
        HomeFragment page = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_container);
        page.category = "home";
        page.loadData();
        // Grants storage read and writes a 2048-byte apk under Download, so the scan has something
        // to find; it shows as 2.05 kB.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/old.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[2048]);
        ListView list = main.findViewById(R.id.home_list);
        list.performItemClick(null, 0, 0);
        System.out.println("Clicked: Junk scan");
        // Builds ScanActivity from the intent the home page started when the item was clicked.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView groups = scan.findViewById(R.id.scan_groups);
        await(() -> groups.getText().length() > 0);
        System.out.println("Scan: found " + ((TextView) scan.findViewById(R.id.scan_found_size)).getText() + "\n" + groups.getText());
        assertTrue(groups.getText().toString().contains("2.05 kB"));
        // Confirms the route was fetched with a GET on /.
        assertTrue(backend.gets.contains("/"));
        await(() -> reported());
        assertTrue(reported());
        // the analytics tracker is registered a second after the splash, then started a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(ServiceRegistry.getInstance().getTracker());
        // One start in this test counts 1; the second test sees 2 after two launches.
        assertEquals(1, KvStore.getInt(LaunchHelper.KEY_LAUNCH_COUNT, 0));
    }

    @Test
    public void secondStartSkipsDialogAndFailedRouteStillGoesHome() throws Exception {
        launch();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        String userId = AppConfig.getUserId();
        // Clears the dialog record, so a null latest dialog afterwards proves the second launch
        // showed none.
        ShadowDialog.reset();
        // The restarted server serves nothing, so the route request fails; the splash must still
        // reach home.
        backend.stop();
        backend = new BackendServer(18731);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Junk scan", show(home(splash)));
        // The second start keeps the user id from the first start's agreement.
        assertEquals(userId, AppConfig.getUserId());
        assertEquals(2, KvStore.getInt(LaunchHelper.KEY_LAUNCH_COUNT, 0));
    }

    @Test
    public void remoteFlagStartsPreloadingInsteadOfReportAndSplashShowsItsAd() throws Exception {
        // Turns the remote flag on so the start is expected to take the preloading branch instead
        // of the channel report.
        SdkService.flag = true;
        // The splash position gets one source, s1, under the default key "" (eCPM band 0 to 1000,
        // no gap, no threshold), and s1 is given a fill so an ad can show.
        Map<String, AdPlatformStrategy.PlatformStrategyEntry> strategies = new HashMap<>();
        strategies.put("", new AdPlatformStrategy.PlatformStrategyEntry(new AutoStrategyBean.AutoStrategy(
                Arrays.asList(new AutoStrategyBean.AutoStrategyDetail(0, 1000))), 0, 0));
        PositionConfigProvider.setPositionConfig("splash", new PositionConfigBean(true,
                Arrays.asList(new PositionConfigBean.PositionConfigItem("s1", "A", 10))), strategies);
        AdLoader.giveFill("s1");
        Activity splash = launch();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        home(splash);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The splash is already finishing, yet its container is still expected to receive exactly
        // one ad view.
        await(() -> container.getChildCount() > 0);
        assertEquals(1, container.getChildCount());
        assertTrue(AdPreloader.getInstance().started.get());
        assertTrue(AdEnvironment.isRecording());
        // Waits 300 ms so that a report posted late would show up; none may.
        Thread.sleep(300);
        assertFalse(reported());
    }

    @Test
    public void decliningClearsTheStoredUser() throws Exception {
        // Pre-seeds a token and the agreed flag, so the test proves that declining clears them.
        UserStore.saveToken("token");
        AppConfig.setPrivacyAgreed(true);
        Activity splash = launch();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Declining is expected to blank the user id and token to empty strings and start no
        // activity, so the app stays on the splash.
        assertEquals("", AppConfig.getUserId());
        assertEquals("", KvStore.getString(UserStore.KEY_TOKEN, null));
        // The default here is true, so reading false means the flag was written false, not just
        // removed.
        assertFalse(KvStore.getBoolean(AppConfig.KEY_PRIVACY_AGREED, true));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
