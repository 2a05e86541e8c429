/*
 * Runs one garbage-scan round over several sources in parallel and merges their results into
 * resultGarbage. startScan resets the done flags and per-source lists, starts a fresh handler
 * thread and hands ScanTask to TaskExecutor. ScanTask starts apk, memory, system, app-cache and
 * /android/data workers, then reads the database path entries and splits them across four database
 * workers. Each worker stores its list in a shared field and posts a message code to the handler,
 * which sets the matching flag; database parts go through dealGarbageList first. finishIfReady
 * builds the final list and calls onScanFinished only once all six scan flags are true.
 */
package com.solberel.base_clean.newclean.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solberel.base_clean.newclean.bean.GarbageType;
import com.solberel.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.solberel.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.AppCacheStatsObserver;
import unnamed.ContextProvider;
import unnamed.DbProvider;
import unnamed.DbQuery;
import unnamed.DbTable;
import unnamed.GarbageDbManager;
import unnamed.GarbagePackageEntity;
import unnamed.GarbagePathEntity;
import unnamed.GarbageScanHelper;
import unnamed.GarbageSizeComparator;
import unnamed.NamedHandlerThread;
import unnamed.PackageStatsObserver;
import unnamed.PathFormatter;
import unnamed.ScanStateManager;
import unnamed.StorageFile;
import unnamed.TaskExecutor;
import unnamed.ThreadNames;

/**
 * Holds the state that the worker threads and the handler thread share during a round; every field
 * is public and is read and written directly by the nested tasks.
 */
public class CleanUtils2 {

    /**
     * Stored by both constructors; the scans below take their context from ContextProvider instead
     * of this field.
     */
    public Context context;
    /**
     * Created only by the two-argument constructor; every scan task calls into it, so the
     * one-argument constructor leaves it null.
     */
    public QueryFileUtil queryFileUtil;
    /**
     * Final output of a round, in this order: merged database and /android/data groups (with the
     * cache group first), then apk, memory and system groups. startScan replaces it with a new
     * list.
     */
    public List<OneLevelGarbageInfo> resultGarbage = new ArrayList<>();
    /**
     * Database groups plus /android/data groups merged by package. When ScanTask finds it
     * non-empty, it skips the database query and posts code 10.
     */
    public List<OneLevelGarbageInfo> mergedGarbage;
    /**
     * Package rows read from the database, ordered by packageName; a null or empty list makes
     * ScanTask post code 10.
     */
    public List<GarbagePackageEntity> dbPackages;
    /**
     * Path rows read from the database, filtered and reformatted in place by ScanTask before the
     * four database workers read their slices of it.
     */
    public List<GarbagePathEntity> dbEntries;
    /**
     * Receives the entry count, the found sizes (through queryFileUtil) and the final
     * onScanFinished call.
     */
    public QueryFileUtil.ScanListener callback;
    /**
     * Set only on the handler thread; finishIfReady does nothing until all six are true, and
     * startScan clears them at the start of each round.
     */
    public boolean dataScanDone, apkScanDone, processScanDone, systemScanDone, appCacheScanDone,androidDataScanDone;
    /**
     * Each per-source list is rescanned only when it is null or empty, so startScan clears them to
     * force a fresh scan.
     */
    public List<OneLevelGarbageInfo> apkGarbage;
    public List<OneLevelGarbageInfo> memoryGarbage, systemGarbage, androidDataGarbage;
    public List<SecondLevelGarbageInfo> appCacheGarbage;
    /**
     * Bound to the looper of the handler thread that startScan creates for the current round;
     * workers post their completion codes here.
     */
    public Handler handler;
    /**
     * One flag per database slice; dealGarbageList waits for all four before grouping, then resets
     * them.
     */
    public boolean db1Done = false, db2Done = false, db3Done = false, db4Done = false;
    /**
     * Collects the lists posted by the four database workers; it is emptied once its items are
     * grouped.
     */
    public List<SecondLevelGarbageInfo> dbGarbage = new ArrayList<>();


    /**
     * Leaves queryFileUtil and callback null.
     */
    public CleanUtils2(Context context) {
        this.context = context;
    }

    /**
     * Passes the callback into QueryFileUtil as its scanListener, so per-item sizes found during
     * scans also reach the caller.
     */
    public CleanUtils2(Context context, QueryFileUtil.ScanListener callback) {
        this.callback = callback;
        queryFileUtil = new QueryFileUtil(ContextProvider.Holder.INSTANCE.context);
        queryFileUtil.scanListener = callback;
        this.context = context;
    }

    /**
     * Called on the handler thread after each database slice arrives. It returns at once until all
     * four slice flags are set, then resets them so the grouping runs once per round. Database
     * items are gathered into one group, appended to mergedGarbage, and dataScanDone is set so
     * finishIfReady can proceed.
     */
    public static void dealGarbageList(CleanUtils2 cleanUtils) {
        if (cleanUtils.db1Done && cleanUtils.db2Done && cleanUtils.db3Done && cleanUtils.db4Done) {
            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = dealGarbageList ,合并数据库垃圾 --start-- " + System.currentTimeMillis());
            cleanUtils.db1Done = false;
            cleanUtils.db2Done = false;
            cleanUtils.db3Done = false;
            cleanUtils.db4Done = false;
            if (cleanUtils.mergedGarbage == null) {
                cleanUtils.mergedGarbage = new ArrayList<>();
            }

            List<OneLevelGarbageInfo> resultOneLevelGarbages = new ArrayList<>();
            ArrayList<OneLevelGarbageInfo> childs = new ArrayList<>();

            // The grouping needs both package rows and collected items; otherwise only
            // dataScanDone is set, so the round still completes with no database groups.
            if (cleanUtils.dbPackages != null && cleanUtils.dbGarbage != null && cleanUtils.dbGarbage.size() != 0 && cleanUtils.dbPackages.size() != 0) {
                if (cleanUtils.dbPackages.size() > 0) {
                    for (int i = 0; i < cleanUtils.dbPackages.size(); i++) {

                        GarbagePackageEntity dao = cleanUtils.dbPackages.get(i);
                        if (dao != null) {
                            OneLevelGarbageInfo oneLevelGarbageInfo = new OneLevelGarbageInfo();
                            for (int j = 0; j < cleanUtils.dbGarbage.size(); j++) {
                                if (cleanUtils.dbGarbage.get(j) != null && !TextUtils.isEmpty(null)) {
                                    throw null;
                                }
                            }
                            if (oneLevelGarbageInfo.getTotalSize() > 0) {
                                throw null;
                            }
                        }
                    }
                }

                // Example: three items of sizes 10, 20 and 30 give one group of total size 60. Its
                // package name and type are overwritten on each pass, so they end up as those of
                // the last item.
                if (cleanUtils.dbGarbage.size() > 0) {
                    OneLevelGarbageInfo oneLevelGarbageInfo = null;
                    //查找已有的“其他垃圾”分组，没有则新建
                    for (OneLevelGarbageInfo info : resultOneLevelGarbages) {
                        if ("其他垃圾".equals(info.getAppGarbageName())) {
                            oneLevelGarbageInfo = info;
                            break;
                        }
                    }
                    // A new group starts with the "其他垃圾" name, all-checked and TYPE_AD; the loop
                    // below then replaces the type with each item's type.
                    if (oneLevelGarbageInfo == null) {
                        oneLevelGarbageInfo = new OneLevelGarbageInfo();
                        oneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_AD);
                        oneLevelGarbageInfo.setAppGarbageName("其他垃圾");
                        oneLevelGarbageInfo.setAllChecked(true);
                    }
                    for (SecondLevelGarbageInfo info : cleanUtils.dbGarbage) {
                        oneLevelGarbageInfo.addSecondGarbage(info);
                        oneLevelGarbageInfo.setTotalSize(oneLevelGarbageInfo.getTotalSize() + info.getGarbageSize());
                        oneLevelGarbageInfo.setAppPackageName(info.getPackageName());
                        oneLevelGarbageInfo.setGarbageType(info.getGarbageType());
                        LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = dealGarbageList ,garbageType = " + info.getGarbageType().toString());
                    }
                    resultOneLevelGarbages.add(oneLevelGarbageInfo);
                    // Emptied after grouping, so a later call in the same round does not add the
                    // same items to the group again.
                    cleanUtils.dbGarbage.clear();
                }

                cleanUtils.mergedGarbage.addAll(resultOneLevelGarbages);
                cleanUtils.mergedGarbage.addAll(childs);

                // Set in both branches; without it, finishIfReady would wait forever on the
                // database part.
                cleanUtils.dataScanDone = true;
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = dealGarbageList ---合并数据库垃圾 --end-- " + System.currentTimeMillis());
                cleanUtils.finishIfReady();

            } else {
                cleanUtils.dataScanDone = true;
                cleanUtils.finishIfReady();
            }
        }
    }

    /**
     * Called after each flag changes on the handler thread; it does nothing until all six scan
     * flags are true, and then builds resultGarbage and notifies the callback.
     */
    public final void finishIfReady() {
        if (appCacheScanDone && dataScanDone && apkScanDone && processScanDone && systemScanDone && androidDataScanDone) {
            if (mergedGarbage == null) {
                mergedGarbage = new ArrayList<>();
            }

            // /android/data groups are merged into existing groups by package name, ignoring case.
            // Example: an entry for "a.b.C" of size 5 meets an existing "a.b.c" of size 10, giving
            // 15 with both sub-lists joined. Entries with no match, or with an empty package name
            // on either side, are appended as new groups.
            if (androidDataGarbage != null && androidDataGarbage.size() >0){
                for (OneLevelGarbageInfo info : androidDataGarbage){
                    boolean find = false;
                    for (int i = 0; i < mergedGarbage.size(); i++) {
                        if (mergedGarbage.get(i) == null || TextUtils.isEmpty(mergedGarbage.get(i).getAppPackageName()) || TextUtils.isEmpty(info.getAppPackageName())) {
                            continue;
                        }

                        if (mergedGarbage.get(i).getAppPackageName().toLowerCase().equals(info.getAppPackageName().toLowerCase())) {
                            mergedGarbage.get(i).setTotalSize(mergedGarbage.get(i).getTotalSize() + info.getTotalSize());
                            mergedGarbage.get(i).getSubGarbages().addAll(info.getSubGarbages());
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        mergedGarbage.add(info);
                    }
                }
            }


            // App-cache items become one "系统缓存" group whose total skips null items. Example: sizes
            // 100, null and 50 give 150. It is inserted at index 0, so it heads the merged list.
            if (appCacheGarbage != null && appCacheGarbage.size() > 0) {
                OneLevelGarbageInfo cacheGarbage = new OneLevelGarbageInfo();
                cacheGarbage.setSubGarbages(appCacheGarbage);
                long cacheSize = 0;
                for (SecondLevelGarbageInfo info : appCacheGarbage) {
                    if (info != null) {
                        cacheSize += info.getGarbageSize();
                        cacheGarbage.addSubItem(info);
                    }
                }
                cacheGarbage.setTotalSize(cacheSize);
                cacheGarbage.setAppGarbageName("系统缓存");
                cacheGarbage.setGarbageType(GarbageType.TYPE_CACHE);
                cacheGarbage.setAllChecked(true);
                mergedGarbage.add(0, cacheGarbage);
            }
            // Appended in a fixed order: merged groups first, then apk, memory and system groups.
            // Null or empty lists are skipped.
            if (!CollectionUtils.isEmpty(mergedGarbage)) {
                resultGarbage.addAll(mergedGarbage);
            }

            if (!CollectionUtils.isEmpty(apkGarbage)) {
                resultGarbage.addAll(apkGarbage);
            }
            if (!CollectionUtils.isEmpty(memoryGarbage)) {
                resultGarbage.addAll(memoryGarbage);
            }
            if (!CollectionUtils.isEmpty(systemGarbage)) {
                resultGarbage.addAll(systemGarbage);
            }
            if (callback != null) {
                callback.onScanFinished();
            }
        }
    }

    /**
     * Does nothing unless GarbageScanHelper.canStartScan allows it. The seconds value reaches
     * ScanTask as partSize, which only the pre-O app-cache path passes on to
     * AppCacheStatsObserver.
     */
    public void startScan(int seconds) {
        if (GarbageScanHelper.canStartScan()) {
            // All flags go false, so finishIfReady waits for this round's messages and does not
            // finish on the previous round's state.
            dataScanDone = false;
            apkScanDone = false;
            processScanDone = false;
            systemScanDone = false;
            appCacheScanDone = false;
            db1Done = false;
            db2Done = false;
            db3Done = false;
            db4Done = false;
            androidDataScanDone = false;
            resultGarbage = new ArrayList<>();
            dbGarbage = new ArrayList<>();
            // Existing lists are cleared in place instead of replaced; each worker sees an empty
            // list and scans again.
            if (androidDataGarbage != null) {
                androidDataGarbage.clear();
            }else {
                androidDataGarbage = new ArrayList<>();
            }
            if (memoryGarbage != null) {
                memoryGarbage.clear();
            }else {
                memoryGarbage = new ArrayList<>();
            }

            if (apkGarbage != null) {
                apkGarbage.clear();
            }else {
                apkGarbage = new ArrayList<>();
            }

            if (systemGarbage != null) {
                systemGarbage.clear();
            }else {
                systemGarbage = new ArrayList<>();
            }

            if (appCacheGarbage != null) {
                appCacheGarbage.clear();
            }else {
                appCacheGarbage = new ArrayList<>();
            }

            if (mergedGarbage != null) {
                mergedGarbage.clear();
            }else {
                mergedGarbage = new ArrayList<>();
            }


            // A new handler thread is made for every round, and the last round's thread is quit.
            // Every message code below is handled on this one thread, so the done flags, dbGarbage
            // and the merge in finishIfReady are only touched in order, never at the same time.
            if (handler != null) {
                // quitSafely lets messages that are already due run before the old looper stops,
                // and new codes then go to the new thread below.
                handler.getLooper().quitSafely();
            }
            NamedHandlerThread handlerThread = new NamedHandlerThread("handler_thread", "\u200bcom.zxly.assist.utils.CleanUtils2");
            handlerThread.setName(ThreadNames.makeName(handlerThread.getName(), "\u200bcom.zxly.assist.utils.CleanUtils2"));
            handlerThread.start();
            // Message codes: 0 apk, 1 memory, 2 system, 3 app cache, 4 to 7 the four database
            // slices, 8 database skipped or failed, 9 /android/data, 10 database results reused or
            // no package rows.
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            apkScanDone = true;
                            finishIfReady();
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,apk_scan_finish");
                            break;
                        case 1:
                            processScanDone = true;
                            finishIfReady();
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,process_scan_finish");
                            break;
                        case 2:
                            systemScanDone = true;
                            finishIfReady();
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,system_scan_finish");
                            break;
                        case 3:
                            appCacheScanDone = true;
                            finishIfReady();
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,appcache_scan_finish");
                            break;
                        case 4:
                            // Codes 4 to 7 carry the slice's result list in msg.obj; a null or
                            // empty list still sets the slice flag, so grouping is not blocked.
                            List<SecondLevelGarbageInfo> fileNodeInfos2 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (fileNodeInfos2 != null && fileNodeInfos2.size() > 0) {
                                dbGarbage.addAll(fileNodeInfos2);
                            }
                            db1Done = true;
                            // Returns early unless the other three slices have also reported.
                            dealGarbageList(CleanUtils2.this);
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,db1_scan_finish");
                            break;
                        case 5:
                            List<SecondLevelGarbageInfo> fileNodeInfos3 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (fileNodeInfos3 != null && fileNodeInfos3.size() > 0) {
                                dbGarbage.addAll(fileNodeInfos3);
                            }
                            db2Done = true;
                            dealGarbageList(CleanUtils2.this);
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,db2_scan_finish");
                            break;
                        case 6:
                            List<SecondLevelGarbageInfo> fileNodeInfos4 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (fileNodeInfos4 != null && fileNodeInfos4.size() > 0) {
                                dbGarbage.addAll(fileNodeInfos4);
                            }
                            db3Done = true;
                            dealGarbageList(CleanUtils2.this);
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,db3_scan_finish");
                            break;
                        case 7:
                            List<SecondLevelGarbageInfo> fileNodeInfos5 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (fileNodeInfos5 != null && fileNodeInfos5.size() > 0) {
                                dbGarbage.addAll(fileNodeInfos5);
                            }
                            db4Done = true;
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,db4_scan_finish");
                            dealGarbageList(CleanUtils2.this);
                            break;
                        case 8:
                            //数据库扫描异常或者读取数据库时点击暂停不扫描数据库返回
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,-226-- "+"数据库扫描异常或者读取数据库时点击暂停不扫描数据库返回");
                            // Sets dataScanDone directly without dealGarbageList, so no database
                            // group is built for this round.
                            dataScanDone = true;
                            finishIfReady();
                            break;
                        case 9:
                            androidDataScanDone = true;
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,androiddata_scan_finish");
                            finishIfReady();
                            break;
                        case 10:
                            //从缓存中取数据
                            LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = handleMessage ,-393--"+"用后台扫描的缓存");
                            // Like code 8, completes the database part without building groups;
                            // mergedGarbage keeps whatever it already holds.
                            dataScanDone = true;
                            finishIfReady();
                            break;
                    }
                }
            };
            // Runs ScanTask on TaskExecutor. The handler must exist before this point because
            // every task posts to it.
            TaskExecutor.execute(new ScanTask(seconds));
        }
    }

    /**
     * Coordinator run on a pool thread; its nested tasks read and write the outer instance's
     * fields.
     */
    public class ScanTask implements Runnable {

        /**
         * Holds the seconds value given to startScan.
         */
        public final int partSize;

        public ScanTask(int partSize) {
            this.partSize = partSize;
        }

        @Override
        public void run() {
            TaskExecutor.execute(new ApkScanTask());
            TaskExecutor.execute(new MemoryScanTask());
            TaskExecutor.execute(new SystemScanTask());
            TaskExecutor.execute(new AppCacheScanTask());
            TaskExecutor.execute(new AndroidDataScanTask());

            ScanStateManager.Holder.INSTANCE.resetState("type_db");
            ScanStateManager.Holder.INSTANCE.markStarted("type_db");

            //已有合并结果时直接沿用，不再查询数据库
            if (mergedGarbage != null && mergedGarbage.size() != 0) {
                // Code 10 marks the database part done without querying.
                handler.sendEmptyMessage(10);
            } else {
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-313-backScanNotHasData-db_scan");

                try {
                    // Double-checked creation of the GarbageDbManager singleton under the class
                    // lock, so parallel callers create at most one instance.
                    if (GarbageDbManager.instance == null) {
                        synchronized (GarbageDbManager.class) {
                            if (GarbageDbManager.instance == null) {
                                GarbageDbManager.instance = new GarbageDbManager();
                            }
                        }
                    }
                    List<GarbagePathEntity> entries;
                    // Any failure while reading the path table leaves entries null, which is then
                    // treated as "no database rows".
                    try {
                        DbTable<GarbagePathEntity> table = DbProvider.Holder.INSTANCE.getStore().getTable(GarbagePathEntity.class);
                        entries = new DbQuery<>(table).list();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        entries = null;
                    }
                    dbEntries = entries;
                    if (callback != null) {
                        callback.onDbEntryCount(dbEntries.size());
                    }

                    // No path rows means no database slices, so code 8 completes the database
                    // part.
                    if (dbEntries == null || dbEntries.size() <= 0) {
                        handler.sendEmptyMessage(8);
                    } else {
                        List<GarbagePackageEntity> packages = null;
                        try {
                            DbTable<GarbagePackageEntity> table = DbProvider.Holder.INSTANCE.getStore().getTable(GarbagePackageEntity.class);
                            DbQuery<GarbagePackageEntity> query = new DbQuery<>(table);
                            // Package rows are read ordered by packageName.
                            query.orderBy("packageName");
                            packages = query.list();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        dbPackages = packages;
                        if (dbPackages == null || dbPackages.size() == 0) {
                            handler.sendEmptyMessage(10);
                        } else {
                            if (dbPackages != null && dbPackages.size() > 0) {

                                //格式化垃圾数据的目录名称，去掉无效或需忽略的条目
                                int i = 0;
                                // The index advances only when an entry is kept. A removal shifts
                                // the next entry into the same slot. Example: paths [a, bad, c]
                                // leave a list of size 2 and i equal to 2. So i ends equal to the
                                // filtered size.
                                while (i < dbEntries.size()) {
                                    String newName = PathFormatter.format(dbEntries.get(i).path);
                                    if (!TextUtils.isEmpty(newName) && !QueryFileUtil.isIgnoredPath(newName)) {
                                        dbEntries.get(i).path = newName;
                                        i++;
                                    } else {
                                        dbEntries.remove(i);
                                    }
                                }

                                if (dbEntries.size() > 0) {
                                    // Integer division splits the list into four slices, and the
                                    // last slice takes the remainder. Example: 10 entries give
                                    // perSize 2, so the slices start at 0, 2, 4 and 6, with the
                                    // last running to 10. With 3 entries perSize is 0, and only
                                    // the fourth slice covers the entries.
                                    int perSize = dbEntries.size() / 4;
                                    // The i passed here equals the filtered entry count, as the
                                    // loop above shows.
                                    TaskExecutor.execute(new Db1ScanTask(perSize, i));         //线程1，第一条到第n条数据
                                    TaskExecutor.execute(new Db2ScanTask(perSize));            //线程2，第n条到第n*2条数据
                                    TaskExecutor.execute(new Db3ScanTask(perSize));            //线程3，第n*2条到第n*3条数据
                                    TaskExecutor.execute(new Db4ScanTask(perSize, i));         //线程4，第n*3条到结尾
                                } else {
                                    handler.sendEmptyMessage(8);
                                }
                            } else {
                                handler.sendEmptyMessage(8);
                            }
                        }
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(8);
                    LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run  " + e.toString());
                }
            }
        }

        /**
         * Scans apk files unless apkGarbage already has entries, then posts code 0.
         */
        public class ApkScanTask implements Runnable {
            @Override
            public void run() {
                ScanStateManager.Holder.INSTANCE.resetState("type_apk");
                ScanStateManager.Holder.INSTANCE.markStarted("type_apk");
                if (apkGarbage == null || apkGarbage.size() == 0) {
                    LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-238-backScanNotHasData-apk_scan");
                    apkGarbage = queryFileUtil.scanApkGarbage(true);
                }
                handler.sendEmptyMessage(0);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-242-- " + "apk扫描完毕");
            }
        }

        /**
         * Scans memory garbage unless memoryGarbage already has entries, then posts code 1.
         */
        public class MemoryScanTask implements Runnable {
            @Override
            public void run() {
                ScanStateManager.Holder.INSTANCE.resetState("type_memory");
                ScanStateManager.Holder.INSTANCE.markStarted("type_memory");
                if (memoryGarbage == null || memoryGarbage.size() == 0) {
                    LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-257-backScanNotHasData-memory_scan");
                    try {
                        // API N and above scan from queryFileUtil.memoryAppList; older versions
                        // use the legacy scan. On IOException, memoryGarbage keeps its previous
                        // value and code 1 is still posted.
                        memoryGarbage = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                                ? queryFileUtil.scanMemoryGarbage(queryFileUtil.memoryAppList, true)
                                : queryFileUtil.scanMemoryGarbageLegacy(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(1);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run251-- " + "运存扫描完毕");
            }
        }

        /**
         * Scans system garbage unless systemGarbage already has entries, then posts code 2.
         */
        public class SystemScanTask implements Runnable {
            @Override
            public void run() {
                ScanStateManager.Holder.INSTANCE.resetState("type_system");
                ScanStateManager.Holder.INSTANCE.markStarted("type_system");
                if (systemGarbage == null || systemGarbage.size() == 0) {
                    LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-276-backScanNotHasData-system_scan");
                    systemGarbage = queryFileUtil.scanSystemGarbage(true);
                }

                handler.sendEmptyMessage(2);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-260-- " + "系统垃圾扫描完毕");
            }
        }

        /**
         * Collects per-app cache sizes unless appCacheGarbage already has entries, then posts code
         * 3. API O and above use scanAppCache. Older versions query each non-system app through
         * the package manager's getPackageSizeInfo, called by reflection.
         */
        public class AppCacheScanTask implements Runnable {
            @Override
            public void run() {
                ScanStateManager.Holder.INSTANCE.resetState("type_appCache");
                ScanStateManager.Holder.INSTANCE.markStarted("type_appCache");
                if (appCacheGarbage == null || appCacheGarbage.size() == 0) {
                    LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-295-backScanNotHasData-appCache_scan");
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        try {
                            // On either caught exception, appCacheGarbage keeps its previous
                            // value.
                            appCacheGarbage = queryFileUtil.scanAppCache(true);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ArrayList<SecondLevelGarbageInfo> list;
                        try {
                            List<ApplicationInfo> installedApplications = ContextProvider.Holder.INSTANCE.context
                                    .getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                            list = new ArrayList<>();
                            if (installedApplications != null && installedApplications.size() > 0) {
                                //去掉系统应用
                                for (int i = 0; i < installedApplications.size(); i++) {
                                    // Tests the FLAG_SYSTEM bit in the application flags.
                                    if ((installedApplications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                                        installedApplications.remove(i);
                                        i--;
                                    }
                                }
                                // Looked up by name with reflection because the method is not part
                                // of the public API; a failed lookup is caught below and leaves
                                // the list null.
                                queryFileUtil.getPackageSizeInfoMethod = ContextProvider.Holder.INSTANCE.context.getPackageManager().getClass()
                                        .getMethod("getPackageSizeInfo", String.class, PackageStatsObserver.class);
                                for (ApplicationInfo info : installedApplications) {
                                    // One latch per app: await returns only after the observer
                                    // counts the latch down, so apps are queried one at a time and
                                    // their results land in list in turn.
                                    CountDownLatch latch = new CountDownLatch(1);
                                    queryFileUtil.getPackageSizeInfoMethod.invoke(ContextProvider.Holder.INSTANCE.context.getPackageManager(),
                                            info.packageName, new AppCacheStatsObserver(queryFileUtil, false, list, partSize, latch));
                                    latch.await();
                                }
                                LogUtils.i("Tracer:Class name = QueryFileUtil ,methodname = getAppCache ,-953-- ");
                                try {
                                    // A failed sort is only logged; the list is kept in its
                                    // unsorted order.
                                    Collections.sort(list, new GarbageSizeComparator(queryFileUtil));
                                } catch (Exception e) {
                                    LogUtils.i("Tracer:Class name = QueryFileUtil ,methodname = sort ,  " + e.toString());
                                }
                            } else {
                                // A null list means no data; finishIfReady skips a null
                                // appCacheGarbage.
                                list = null;
                            }
                        } catch (Exception e) {
                            LogUtils.i("Tracer:Class name = QueryFileUtil ,methodname = getAppCache , -end-catch-- " + e.toString());
                            list = null;
                        }
                        appCacheGarbage = list;
                    }
                }

                handler.sendEmptyMessage(3);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-271-- " + "应用缓存扫描完毕");
            }
        }

        /**
         * For each installed package except the excluded ones, checks <external
         * storage>/android/data/<package>/cache and the subfolders gathered under files. It builds
         * one all-checked TYPE_CACHE group per app, then posts code 9.
         */
        public class AndroidDataScanTask implements Runnable {
            @Override
            public void run() {
                ScanStateManager.Holder.INSTANCE.resetState("type_androidData");
                ScanStateManager.Holder.INSTANCE.markStarted("type_androidData");
                if (androidDataGarbage == null || androidDataGarbage.size() == 0) {
                    LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-322-backScanNotHasData-androidData_scan");
                    ArrayList<OneLevelGarbageInfo> list = new ArrayList<>();
                    String dataDir = "";
                    List<PackageInfo> installedPackages;
                    try {
                        // If reading the storage path or the package list throws,
                        // installedPackages is null and no app is scanned, but code 9 is still
                        // posted.
                        dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
                        installedPackages = ContextProvider.Holder.INSTANCE.context.getPackageManager()
                                .getInstalledPackages(0);
                    } catch (Exception e) {
                        installedPackages = null;
                    }
                    if (installedPackages != null && installedPackages.size() != 0) {
                        for (PackageInfo packageInfo : installedPackages) {
                            // Two packages are excluded from this scan by exact name.
                            if (!TextUtils.isEmpty(packageInfo.packageName) && !"com.tencent.mm".equals(packageInfo.packageName)
                                    && !"com.tencent.mobileqq".equals(packageInfo.packageName)) {
                                StorageFile cacheDir = new StorageFile(dataDir + packageInfo.packageName + "/cache");
                                StorageFile filesDir = new StorageFile(dataDir + packageInfo.packageName + "/files");
                                OneLevelGarbageInfo appGarbage = new OneLevelGarbageInfo();
                                appGarbage.setAllChecked(true);
                                GarbageType type = GarbageType.TYPE_CACHE;
                                appGarbage.setGarbageType(type);
                                appGarbage.setAppPackageName(packageInfo.packageName);
                                String appName = packageInfo.applicationInfo.loadLabel(ContextProvider.Holder.INSTANCE.context
                                        .getPackageManager()).toString();
                                appGarbage.setAppGarbageName(appName);
                                // One further package is excluded from the cache folder only,
                                // matched by a lowercase substring; its files subfolders are still
                                // scanned.
                                if (cacheDir.exists() && !packageInfo.packageName.toLowerCase().contains("com.smile.gifmaker")) {
                                    SecondLevelGarbageInfo cacheGarbage = GarbageScanHelper.scanFolder(cacheDir, false);
                                    // Only folders with at least one file and a positive size
                                    // become items; empty folders are dropped.
                                    if (cacheGarbage.getFilesCount() > 0 && cacheGarbage.getGarbageSize() > 0L) {
                                        cacheGarbage.setFilecatalog(cacheDir.getPath());
                                        cacheGarbage.setChecked(true);
                                        cacheGarbage.setAppGarbageName(appName);
                                        cacheGarbage.setGarbageName("缓存");
                                        cacheGarbage.setPackageName(packageInfo.packageName);
                                        cacheGarbage.setGarbageType(type);
                                        appGarbage.addSecondGarbage(cacheGarbage);
                                        appGarbage.setTotalSize(appGarbage.getTotalSize() + cacheGarbage.getGarbageSize());
                                        // Each kept item is reported to the listener as found.
                                        // Items are created checked, so they are also reported as
                                        // checked.
                                        QueryFileUtil.ScanListener scanListener = queryFileUtil.scanListener;
                                        if (scanListener != null) {
                                            scanListener.onGarbageFound(cacheGarbage.getGarbageSize());
                                            if (cacheGarbage.isChecked()) {
                                                queryFileUtil.scanListener.onCheckedGarbageFound(cacheGarbage.getGarbageSize());
                                            }
                                        }
                                    }
                                }
                                if (filesDir.exists()) {
                                    // Filled by collectSubFolders; each key is used as a folder
                                    // path to scan and each value as the item's display name.
                                    HashMap<String, String> folders = new HashMap<>();
                                    queryFileUtil.collectSubFolders(folders, filesDir, true);
                                    for (Map.Entry<String, String> entry : folders.entrySet()) {
                                        SecondLevelGarbageInfo folderGarbage = GarbageScanHelper.scanFolder(new StorageFile(entry.getKey()), false);
                                        if (folderGarbage.getFilesCount() > 0 && folderGarbage.getGarbageSize() > 0L) {
                                            folderGarbage.setAppGarbageName(appName);
                                            folderGarbage.setGarbageName(entry.getValue());
                                            folderGarbage.setFilecatalog(entry.getKey());
                                            folderGarbage.setChecked(true);
                                            folderGarbage.setPackageName(packageInfo.packageName);
                                            folderGarbage.setGarbageType(GarbageType.TYPE_CACHE);
                                            appGarbage.addSecondGarbage(folderGarbage);
                                            appGarbage.setTotalSize(appGarbage.getTotalSize() + folderGarbage.getGarbageSize());
                                            QueryFileUtil.ScanListener scanListener = queryFileUtil.scanListener;
                                            if (scanListener != null) {
                                                scanListener.onGarbageFound(folderGarbage.getGarbageSize());
                                                if (folderGarbage.isChecked()) {
                                                    queryFileUtil.scanListener.onCheckedGarbageFound(folderGarbage.getGarbageSize());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Apps with no kept items are left out, so only groups with at
                                // least one item reach androidDataGarbage.
                                if (appGarbage.getSubGarbages() != null && appGarbage.getSubGarbages().size() > 0) {
                                    list.add(appGarbage);
                                }
                            }
                        }
                    }
                    // Replaces the field with the new list, which finishIfReady merges by package
                    // into mergedGarbage.
                    androidDataGarbage = list;
                }
                handler.sendEmptyMessage(9);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run-278-- " + "/android/data/扫描完毕");
            }
        }


        /**
         * Scans the first slice, from 0 to perSize, of the shared dbEntries and posts the result
         * as code 4. dbEntries is only read here, and is not changed after ScanTask launches the
         * four workers.
         */
        public class Db1ScanTask implements Runnable {
            public final int perSize;
            public final int serial;

            public Db1ScanTask(int perSize, int serial) {
                this.perSize = perSize;
                this.serial = serial;
            }

            @Override
            public void run() {
                List<SecondLevelGarbageInfo> fileNodeInfos = queryFileUtil.scanDbGarbage(dbEntries, 0, perSize, serial);
                Message message = handler.obtainMessage();
                message.obj = fileNodeInfos;
                message.what = 4;
                handler.sendMessage(message);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run  --" + "扫描数据库垃圾线程:1  end-- " + System.currentTimeMillis());
            }
        }

        /**
         * Scans the second slice, from perSize to perSize * 2, and posts the result as code 5.
         */
        public class Db2ScanTask implements Runnable {
            public final int perSize;

            public Db2ScanTask(int perSize) {
                this.perSize = perSize;
            }


            @Override
            public void run() {
                List<SecondLevelGarbageInfo> fileNodeInfos = queryFileUtil.scanDbGarbage(dbEntries, perSize, perSize * 2, perSize);
                Message message = handler.obtainMessage();
                message.obj = fileNodeInfos;
                message.what = 5;
                handler.sendMessage(message);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run --" + "扫描数据库垃圾线程:2  end-- " + System.currentTimeMillis());
            }
        }

        /**
         * Scans the third slice, from perSize * 2 to perSize * 3, and posts the result as code 6.
         */
        public class Db3ScanTask implements Runnable {
            public final int perSize;

            public Db3ScanTask(int perSize) {
                this.perSize = perSize;
            }

            @Override
            public void run() {
                List<SecondLevelGarbageInfo> fileNodeInfos = queryFileUtil.scanDbGarbage(dbEntries, perSize * 2, perSize * 3, perSize);
                Message message = handler.obtainMessage();
                message.obj = fileNodeInfos;
                message.what = 6;
                handler.sendMessage(message);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run--" + "扫描数据库垃圾线程:3  end-- " + System.currentTimeMillis());
            }
        }

        /**
         * Scans from perSize * 3 to the end of dbEntries, which takes the remainder left by
         * integer division, and posts the result as code 7.
         */
        public class Db4ScanTask implements Runnable {
            public final int perSize;
            public final int serial;

            public Db4ScanTask(int perSize, int serial) {
                this.perSize = perSize;
                this.serial = serial;
            }

            @Override
            public void run() {
                // dbEntries.size() is read when this task runs; the list is not changed after the
                // slices are launched, so it matches the filtered count.
                List<SecondLevelGarbageInfo> fileNodeInfos = queryFileUtil.scanDbGarbage(dbEntries, perSize * 3, dbEntries.size(), serial);
                Message message = handler.obtainMessage();
                message.obj = fileNodeInfos;
                message.what = 7;
                handler.sendMessage(message);
                LogUtils.i("Tracer:Class name = CleanUtils2 ,methodname = run--" + "扫描数据库垃圾线程:4  end-- " + System.currentTimeMillis());
            }
        }
    }

}
