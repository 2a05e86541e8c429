package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.solberel.base_clean.newclean.bean.GarbageType;
import com.solberel.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.solberel.base_clean.newclean.utils.QueryFileUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Takes one app's stats before API 26: an app with cache goes into the list, then the latch opens. */
public class AppCacheStatsObserver extends PackageStatsObserver {
    private final QueryFileUtil queryFileUtil;
    private final boolean checked;
    private final List<SecondLevelGarbageInfo> list;
    private final CountDownLatch latch;

    // partSize is the round's setting that the scan hands on; the observer does not need it
    public AppCacheStatsObserver(QueryFileUtil queryFileUtil, boolean checked, List<SecondLevelGarbageInfo> list,
                                 int partSize, CountDownLatch latch) {
        this.queryFileUtil = queryFileUtil;
        this.checked = checked;
        this.list = list;
        this.latch = latch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        try {
            if (succeeded && stats != null && stats.cacheSize > 0) {
                PackageManager pm = ContextProvider.Holder.INSTANCE.context.getPackageManager();
                String name = pm.getApplicationLabel(pm.getApplicationInfo(stats.packageName, 0)).toString();
                list.add(queryFileUtil.appCacheItem(stats.packageName, name, stats.cacheSize, checked));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("AppCacheStatsObserver", e.toString());
        } finally {
            latch.countDown();
        }
    }
}
