/*
 * Robolectric tests of the ad core: ranking a position's sources by platform strategy and eCPM, a
 * worker loading down its ranked loaders, the preloader's set of loading ids, and the cache.
 * position() registers configs whose sources all pass a wide default tier, AdLoader.giveFill marks
 * which ids fill, and await polls the main looper and fails if its condition never holds. The
 * preloader and cache are shared singletons, so tests release any id they mark as loading.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    private final AdPreloader preloader = AdPreloader.getInstance();
    private final AdCacheManager cache = AdCacheManager.getInstance();

    /**
     * One strategy tier: an eCPM band from low to high plus a gap and a threshold, stored in the
     * map under a platform key; "" holds the default used by platforms without their own entry.
     */
    private static AdPlatformStrategy.PlatformStrategyEntry tier(double low, double high, double gap, double threshold) {
        AutoStrategyBean.AutoStrategy s = new AutoStrategyBean.AutoStrategy(Arrays.asList(new AutoStrategyBean.AutoStrategyDetail(low, high)));
        return new AdPlatformStrategy.PlatformStrategyEntry(s, gap, threshold);
    }

    /** A position whose sources all pass the default strategy. */
    private static void position(String pos, boolean autoPush, PositionConfigItem... items) {
        Map<String, AdPlatformStrategy.PlatformStrategyEntry> s = new HashMap<>();
        s.put("", tier(0, 1000, 0, 0));
        PositionConfigProvider.setPositionConfig(pos, new PositionConfigBean(autoPush, Arrays.asList(items)), s);
    }

    private static AdWorker worker(String pos, AdLoadListener listener) {
        return new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(pos), new AdWorkerParams(), listener);
    }

    private static PreLoadBean.AdConfigBean entry(String pos) {
        PreLoadBean.AdConfigBean bean = new PreLoadBean.AdConfigBean();
        bean.adPosId = pos;
        return bean;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void sortKeepsItemsInATierAboveThresholdRankedByEcpm() {
        Map<String, AdPlatformStrategy.PlatformStrategyEntry> s = new HashMap<>();
        s.put("A", tier(50, 150, 0, 60));
        s.put("", tier(100, 130, 10, 0));
        // A has tier 50 to 150 with threshold 60, and the rest use "" with 100 to 130 and gap 10.
        // Expected: a4 at 200 falls outside A's band, a2 at 55 is under A's threshold, and b2 is
        // not kept either.
        PositionConfigProvider.setPositionConfig("sort", new PositionConfigBean(true, Arrays.asList(
                new PositionConfigItem("a1", "A", 100), new PositionConfigItem("a2", "A", 55),
                new PositionConfigItem("a3", "A", 100), new PositionConfigItem("a4", "A", 200),
                new PositionConfigItem("b1", "B", 120), new PositionConfigItem("b2", "B", 105))), s);
        AdWorker worker = worker("sort", null);
        AdLoadManager manager = new AdLoadManager(worker, "sort", 0);
        new AdSortTask(manager).run();

        List<String> ids = new ArrayList<>();
        List<Integer> ranks = new ArrayList<>();
        for (AdLoadManager.RankedAd ad : manager.loadedAds) {
            ids.add(ad.adLoader.getPositionId());
            ranks.add(ad.adLoader.ecpmIndex);
        }
        // b1 at 120 ranks first, and a1 and a3 tie at 100, sharing rank 2.
        assertEquals(Arrays.asList("b1", "a1", "a3"), ids);
        assertEquals(Arrays.asList(1, 2, 2), ranks);
        // Three loaders, one per kept source; dropped sources get none.
        assertEquals(3, worker.oo0ooo0o("sort").loaderCount);
    }

    @Test
    public void sourceWithoutIdGetsNoLoaderAndToastsWhileRecording() throws InterruptedException {
        // A source with an empty id, which should get no loader.
        position("noid", true, new PositionConfigItem("", "A", 100));
        // Recording on, so the missing id is expected to raise one toast; it is switched off again
        // once the load has ended.
        AdEnvironment.setEnabled(true);
        String[] end = new String[1];
        AdWorker worker = worker("noid", new AdLoadListener() {
            @Override
            public void onAdFailed(String message) {
                end[0] = message;
            }
        });
        // ooOoOO starts the load; here it must end in onAdFailed with no loader made.
        worker.ooOoOO();
        await(() -> end[0] != null);
        AdEnvironment.setEnabled(false);
        assertEquals(0, worker.oo0ooo0o("noid").loaderCount);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void workerLoadGoesDownTheRankedLoadersUntilOneFills() throws InterruptedException {
        // x1 ranks first at 90, but only x2 is given a fill, so the worker is expected to pass x1
        // and end loaded with x2, which is then cached for fill.
        position("fill", true, new PositionConfigItem("x1", "A", 90), new PositionConfigItem("x2", "B", 80));
        AdLoader.giveFill("x2");
        String[] ends = new String[2];
        AdWorker filled = worker("fill", new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                ends[0] = "loaded";
            }
        });
        // A position with no config at all is expected to end in onAdFailed.
        AdWorker unknown = worker("unknown", new AdLoadListener() {
            @Override
            public void onAdFailed(String message) {
                ends[1] = "failed";
            }
        });
        filled.ooOoOO();
        unknown.ooOoOO();
        await(() -> ends[0] != null && ends[1] != null);
        assertEquals("x2", filled.loadedAd.getPositionId());
        assertTrue(cache.hasCachedAd("fill", null, null, true));
    }

    @Test
    public void preloadSkipsLoadingIdsAndPositionsWithoutAutoPush() throws InterruptedException {
        // noPush has autoPush false, so preloading it must not even mark np as loading.
        position("noPush", false);
        position("push", true);
        preloader.preload(new PreloadRequest("noPush", "np", worker("noPush", null)));
        assertFalse(preloader.isLoading("np"));

        // busy is marked by hand; preloading it must leave the mark alone, while free is marked,
        // loaded and then released.
        preloader.addLoading("busy");
        preloader.preload(new PreloadRequest("push", "busy", worker("push", null)));
        preloader.preload(new PreloadRequest("push", "free", worker("push", null)));
        assertTrue(preloader.isLoading("free"));
        await(() -> !preloader.isLoading("free"));
        assertTrue(preloader.isLoading("busy"));
        // Releases the hand-made mark on the shared preloader.
        AdPreloader.removeLoading(preloader, "busy");
    }

    @Test
    public void loadFirstWalksPastCachedAndLoadingIdsAndReleasesEachLoad() throws InterruptedException {
        // Setup: c is already cached, l is already loading, g has a filling source, and f has no
        // config.
        cache.put("c", new AdLoader("A", "c0", "c", 1));
        preloader.addLoading("l");
        position("g", true, new PositionConfigItem("g0", "A", 10));
        AdLoader.giveFill("g0");
        // A copy-on-write list, so the loads can remove entries while the test reads the list.
        List<PreLoadBean.AdConfigBean> list = new CopyOnWriteArrayList<>(Arrays.asList(entry("c"), entry("l"), entry("f"), entry("g")));
        // Right after the call, three of the four entries are gone and f is loading; once both
        // loads end, the list is empty, g is cached, f is not, and l is still marked.
        preloader.loadFirst(list, false);
        assertTrue(preloader.isLoading("f"));
        assertEquals(1, list.size());
        await(() -> !preloader.isLoading("f") && !preloader.isLoading("g") && preloader.adCache.isEmpty());
        assertTrue(list.isEmpty());
        assertTrue(cache.hasCachedAd("g", null, null, true));
        assertFalse(cache.hasCachedAd("f", null, null, false));
        assertTrue(preloader.isLoading("l"));
        AdPreloader.removeLoading(preloader, "l");
    }

    @Test
    public void startPreloadsUpToTheLimitOfThePreloadList() throws InterruptedException {
        List<PreLoadBean.AdConfigBean> list = new ArrayList<>();
        for (String pos : new String[]{"s1", "s2", "s3", "s4"}) {
            position(pos, true, new PositionConfigItem(pos + "i", "A", 10));
            AdLoader.giveFill(pos + "i");
            list.add(entry(pos));
        }
        PositionConfigProvider.setPreloadList(list);
        preloader.started.set(false); // the app's start may have run it already in this process
        // preloadStarted is reset as well, so start runs its whole path again.
        preloader.preloadStarted.set(false);
        // Four filling positions are listed, but only s1 to s3 are expected in the cache, so start
        // preloads at most three entries from the list.
        preloader.start();
        await(() -> cache.hasCachedAd("s3", null, null, true) && preloader.adCache.isEmpty());
        assertTrue(cache.hasCachedAd("s1", null, null, true) && cache.hasCachedAd("s2", null, null, true));
        assertFalse(cache.hasCachedAd("s4", null, null, false));
    }
}
