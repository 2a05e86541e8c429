/*
 * Robolectric tests of CleanUtils2's storage scan. They write files on the emulated external
 * storage, fake installed packages with cache sizes, and check the grouped results in
 * resultGarbage along with what the Rec listener heard. describe turns groups into name:size/count
 * tokens, so a whole result compares as one string. Each scan waits on a fresh latch that
 * onScanFinished counts down, and setUp clears GarbageDbManager.instance and grants storage read
 * before every test.
 */
package com.solberel.base_clean.newclean.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.solberel.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.variants.R;
import com.variants.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.GarbageDbManager;

@RunWith(RobolectricTestRunner.class)
public class CleanUtils2Test {
    private Application app;

    /**
     * Records listener calls; found is a synchronized list, so concurrent onGarbageFound calls
     * each land. The latch is replaced by scan() before every run.
     */
    static class Rec implements QueryFileUtil.ScanListener {
        final List<Long> found = Collections.synchronizedList(new ArrayList<>());
        int dbCount, finished;
        CountDownLatch done = new CountDownLatch(1);

        public void onGarbageFound(long size) { found.add(size); }
        public void onCheckedGarbageFound(long size) { }
        public void onDbEntryCount(int count) { dbCount = count; }
        public void onScanFinished() { finished++; done.countDown(); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Nulls the shared database manager so no test picks up an instance left by an earlier
        // one.
        GarbageDbManager.instance = null;
        // Scans need read access; the first test revokes it briefly to check that startScan then
        // does nothing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Writes a zero-filled file of the given size under external storage, creating parent folders
     * first; these sizes are what the scan totals add up.
     */
    private void file(String path, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    /**
     * Fakes an installed package and registers StorageStats for it on the default volume for this
     * user, so the package reports cacheBytes of cache; 0 gives none.
     */
    private void install(String pkg, long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cacheBytes;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /**
     * One token per group: its name, total size and number of sub-garbages. For example, a group
     * holding 10- and 20-byte apks gives name:30/2. Tokens are space-joined in result order.
     */
    private static String describe(List<OneLevelGarbageInfo> groups) {
        StringBuilder s = new StringBuilder();
        for (OneLevelGarbageInfo g : groups) {
            s.append(g.getAppGarbageName()).append(':').append(g.getTotalSize()).append('/').append(g.getSubGarbages().size()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Resets the latch first, because a used latch stays at zero and would let a second await
     * return at once; 20 seconds bounds a hung scan.
     */
    private static void scan(CleanUtils2 cleanUtils, Rec rec) throws Exception {
        rec.done = new CountDownLatch(1);
        cleanUtils.startScan(0);
        assertTrue(rec.done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void scanFindsEveryPartInOrderEachTimeAndNeedsStorageAccess() throws Exception {
        file("Download/a.apk", 10);
        file("b.apk", 20);
        file("logs/x.log", 5);
        install("com.cacheapp", 300);
        install("com.dataapp", 0);
        file("android/data/com.dataapp/cache/c", 40);
        file("exampleshop/logs/l", 7);
        Rec rec = new Rec();
        CleanUtils2 cleanUtils = new CleanUtils2(app, rec);

        // With read permission denied, startScan is expected to return without creating handler,
        // so no scan runs.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        cleanUtils.startScan(0);
        assertNull(cleanUtils.handler);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Expected order and totals: 300 cache bytes from the one package with cache, 7 from
        // exampleshop/logs/l, 40 from the data package's cache, 10+20=30 over the two apks, then
        // the 5-byte log.
        String expected = "系统缓存:300/1 其他垃圾:7/1 com.dataapp:40/1 安装包:30/2 日志文件:5/1";
        scan(cleanUtils, rec);
        assertEquals(expected, describe(cleanUtils.resultGarbage));
        // The database reports 3 entries here, none of them inserted by this test.
        assertEquals(3, rec.dbCount);
        // Sorted before comparing because the test does not rely on the order sizes are heard in;
        // six files give six sizes.
        List<Long> heard = new ArrayList<>(rec.found);
        Collections.sort(heard);
        assertEquals(Arrays.asList(5L, 7L, 10L, 20L, 40L, 300L), heard);

        // A second scan on the same object must give the same groups, not doubled totals; found
        // keeps growing across scans (6 + 6 = 12) and finished counts 2.
        scan(cleanUtils, rec);
        assertEquals(expected, describe(cleanUtils.resultGarbage));
        assertEquals(12, rec.found.size());
        assertEquals(2, rec.finished);
    }

    @Test
    public void databaseSlicesTakeEachKeptEntryOnceAndDropIgnoredOrUnformattablePaths() throws Exception {
        GarbageDbManager.instance = new GarbageDbManager();
        // Opens the same database file GarbageDbManager uses, by its name, and fills its
        // GarbagePathEntity table directly.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(GarbageDbManager.NAME).getPath(), null, 0);
        // Ten paths: three named ones plus junk0 to junk6. Only the seven from index 3 onward are
        // inserted here.
        List<String> paths = new ArrayList<>(Arrays.asList("Android/data/com.example.video/splash", "exampleshop/logs", "ExampleBrowser/cache"));
        for (int i = 0; i < 7; i++) {
            paths.add("junk" + i);
        }
        for (String path : paths.subList(3, 10)) {
            insert(db, path);
        }
        // Four rows expected to be dropped: DCIM/Camera, whose file exists, android/DATA, a path
        // climbing out with .., and a blank path.
        for (String bad : new String[]{"DCIM/Camera", "android/DATA", "junk0/../x", " "}) {
            insert(db, bad);
        }
        db.close();
        for (String path : paths) {
            file(path + "/f", 1);
        }
        // Files under DCIM/Camera and the unlisted x folder must not count.
        file("DCIM/Camera/f", 1);
        file("x/f", 1);
        Rec rec = new Rec();
        CleanUtils2 cleanUtils = new CleanUtils2(app, rec);
        scan(cleanUtils, rec);

        // 14 = 7 junk rows + 4 bad rows + 3 rows already present, matching the first test's count
        // of 3; dropped rows still count here.
        assertEquals(14, rec.dbCount);
        // Each of the ten paths holds one one-byte file and is taken once, giving 10 bytes over 10
        // sub-garbages; the bad rows and the x folder add nothing.
        assertEquals("其他垃圾:10/10", describe(cleanUtils.resultGarbage));
    }

    private static void insert(SQLiteDatabase db, String path) {
        ContentValues row = new ContentValues();
        row.put("packageName", "com.example.shop");
        row.put("path", path);
        row.put("garbageType", "TYPE_AD");
        db.insert("GarbagePathEntity", null, row);
    }

    /**
     * Builds a group whose name and package are both pkg, holding one empty sub-garbage so its
     * count shows as 1.
     */
    private static OneLevelGarbageInfo group(String pkg, long size) {
        OneLevelGarbageInfo g = new OneLevelGarbageInfo();
        g.setAppGarbageName(pkg);
        g.setAppPackageName(pkg);
        g.setTotalSize(size);
        g.addSecondGarbage(new com.solberel.base_clean.newclean.bean.SecondLevelGarbageInfo());
        return g;
    }

    @Test
    public void androidDataGroupsMergeByPackageIgnoringCaseUnlessEmpty() {
        // Sets all six done flags so finishIfReady is expected to merge at once, with no scan run.
        CleanUtils2 cleanUtils = new CleanUtils2(app);
        cleanUtils.appCacheScanDone = cleanUtils.dataScanDone = cleanUtils.apkScanDone = true;
        cleanUtils.processScanDone = cleanUtils.systemScanDone = cleanUtils.androidDataScanDone = true;
        // Com.A and com.a merge despite case into 300+200=500 with 2 subs. The two empty-named
        // groups stay separate: the merged list's comes first, then the android data one.
        cleanUtils.mergedGarbage = new ArrayList<>(Arrays.asList(group("Com.A", 300), group("", 20)));
        cleanUtils.androidDataGarbage = Arrays.asList(group("com.a", 200), group("", 50));
        cleanUtils.finishIfReady();
        assertEquals("Com.A:500/2 :20/1 :50/1", describe(cleanUtils.resultGarbage));
    }

    @Test
    public void androidDataScanSkipsTheTwoMessengerPackages() throws Exception {
        // Each of the three packages gets 4 + 6 bytes under cache and files/sub; only com.other is
        // expected back, as one group of 10 bytes with 2 entries.
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.other"}) {
            install(pkg, 0);
            file("android/data/" + pkg + "/cache/c", 4);
            file("android/data/" + pkg + "/files/sub/f", 6);
        }
        CleanUtils2 cleanUtils = new CleanUtils2(app, null);
        // Runs only the android data part, synchronously on this thread; handler is set by hand
        // since startScan, which the first test shows can leave it null, is not called.
        cleanUtils.handler = new Handler(Looper.getMainLooper());
        cleanUtils.new ScanTask(0).new AndroidDataScanTask().run();
        assertEquals("com.other:10/2", describe(cleanUtils.androidDataGarbage));
    }

    @Test
    public void scanScreenShowsTheGroups() throws Exception {
        file("a.apk", 2048);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        TextView groups = activity.findViewById(R.id.scan_groups);
        // Polls up to 500 times, 20 ms apart (about 10 s), draining the main looper each time so
        // posted UI updates land.
        for (int i = 0; i < 500 && groups.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 2048 bytes shows as 2.05 kB, a 1000-based unit: 2048/1000 = 2.048, rounded to two
        // decimals.
        assertEquals("安装包  2.05 kB\n", groups.getText().toString());
        assertEquals("2.05 kB", ((TextView) activity.findViewById(R.id.scan_found_size)).getText().toString());
    }
}
