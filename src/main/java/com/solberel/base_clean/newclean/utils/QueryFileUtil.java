/*
 * Finds junk four ways: files under the external storage root picked by name suffix, other apps'
 * cache bytes, memory of running apps, and listed folders relative to the storage root. Each scan
 * builds SecondLevelGarbageInfo items, alone or in OneLevelGarbageInfo groups, and passes every
 * size through found to scanListener, so the listener's totals grow while a scan is still running.
 * The suffix scans share walk, which skips IGNORED_PATHS; the two memory scans share addMemory,
 * which merges processes by package.
 */
package com.solberel.base_clean.newclean.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.solberel.base_clean.newclean.bean.GarbageType;
import com.solberel.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.solberel.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.GarbagePathEntity;
import unnamed.GarbageScanHelper;
import unnamed.GarbageSizeComparator;
import unnamed.StorageFile;

/** The scan parts: each tells scanListener of every item it finds; checked marks them chosen for cleaning. */
public class QueryFileUtil {
    // folders the scan never takes as garbage, nor walks into, lower case
    private static final String[] IGNORED_PATHS = {"/android", "/android/data", "/android/obb", "/dcim", "/pictures"};

    /**
     * May stay null: scans still build their results but report nothing. Set it before a scan to
     * hear every size.
     */
    public ScanListener scanListener;
    /** The app processes running when this was made; the memory part measures them. */
    public List<ActivityManager.RunningAppProcessInfo> memoryAppList = new ArrayList<>();
    public Method getPackageSizeInfoMethod;
    private final Context context;
    private final ActivityManager activityManager;

    public QueryFileUtil(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null when no processes are listed; memoryAppList then
        // stays empty and a memory scan over it finds nothing.
        if (running != null) {
            memoryAppList.addAll(running);
        }
    }

    /**
     * Takes a path relative to the storage root, starting with "/", and compares it lower-cased.
     * The listed folders match only exactly, but anything below /dcim or /pictures also counts:
     * "/DCIM/Camera" is ignored, "/Android/media" is not, though walk never reaches it because
     * "/Android" itself is skipped.
     */
    public static boolean isIgnoredPath(String path) {
        String lower = path.toLowerCase();
        for (String ignored : IGNORED_PATHS) {
            if (lower.equals(ignored)) {
                return true;
            }
        }
        return lower.startsWith("/dcim/") || lower.startsWith("/pictures/");
    }

    /** Apk files anywhere on the storage, as one group. */
    public List<OneLevelGarbageInfo> scanApkGarbage(boolean checked) {
        List<OneLevelGarbageInfo> list = new ArrayList<>();
        // When no file matches, addFileGroup adds nothing, so the list holds zero groups or one.
        addFileGroup(list, "安装包", GarbageType.TYPE_APK, checked, ".apk");
        return list;
    }

    /** Log files and temporary files on the storage, a group for each kind. */
    public List<OneLevelGarbageInfo> scanSystemGarbage(boolean checked) {
        List<OneLevelGarbageInfo> list = new ArrayList<>();
        // Each addFileGroup call walks the whole storage, so this scan walks it twice and returns
        // up to two groups.
        addFileGroup(list, "日志文件", GarbageType.TYPE_LOG, checked, ".log");
        addFileGroup(list, "临时文件", GarbageType.TYPE_TEMP, checked, ".tmp", ".temp");
        return list;
    }

    /** Running apps, a group for each, sized by the memory their processes use where it can be read. */
    public List<OneLevelGarbageInfo> scanMemoryGarbage(List<ActivityManager.RunningAppProcessInfo> apps, boolean checked) {
        // Keyed by package so all processes of one app share a group; insertion order keeps the
        // first-seen app first.
        Map<String, OneLevelGarbageInfo> groups = new LinkedHashMap<>();
        for (ActivityManager.RunningAppProcessInfo app : apps) {
            Debug.MemoryInfo[] info = activityManager.getProcessMemoryInfo(new int[]{app.pid});
            // Total PSS is in kilobytes, so 20480 becomes 20,971,520 bytes. With no memory info
            // the process counts as 0 bytes, yet its app can still get a group.
            addMemory(groups, app.processName, info == null || info.length == 0 ? 0 : info[0].getTotalPss() * 1024L, checked);
        }
        return new ArrayList<>(groups.values());
    }

    /** Before API 24 every app's /proc entry is readable: statm's second field is its resident pages. */
    public List<OneLevelGarbageInfo> scanMemoryGarbageLegacy(boolean checked) throws IOException {
        Map<String, OneLevelGarbageInfo> groups = new LinkedHashMap<>();
        for (ActivityManager.RunningAppProcessInfo app : activityManager.getRunningAppProcesses()) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + app.pid + "/statm"))) {
                // Takes a page as 4096 bytes: a statm line "1000 250 ..." gives 250 pages,
                // 1,024,000 bytes. A process whose file can't be opened or read ends the whole
                // scan with the exception, and no list is returned.
                addMemory(groups, app.processName, Long.parseLong(reader.readLine().split(" ")[1]) * 4096L, checked);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /** Each installed app with cache bytes, largest first. */
    @TargetApi(Build.VERSION_CODES.O)
    public List<SecondLevelGarbageInfo> scanAppCache(boolean checked) throws IOException, PackageManager.NameNotFoundException {
        StorageStatsManager stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<SecondLevelGarbageInfo> list = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(context.getPackageName())) {
                continue;
            }
            long cache;
            try {
                // StorageStatsManager needs API 26. This reads the default volume for the current
                // user only. A SecurityException on any package aborts the whole scan as an
                // IOException, and an app gone by the time it is queried aborts it with
                // NameNotFoundException.
                cache = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle()).getCacheBytes();
            } catch (SecurityException e) {
                // without usage access no other app's stats can be read
                throw new IOException(e);
            }
            if (cache > 0) {
                list.add(appCacheItem(app.packageName, app.loadLabel(pm).toString(), cache, checked));
            }
        }
        Collections.sort(list, new GarbageSizeComparator(this));
        return list;
    }

    /** An app's cache as an item, told to the listener. */
    public SecondLevelGarbageInfo appCacheItem(String packageName, String appName, long size, boolean checked) {
        SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
        info.setPackageName(packageName);
        info.setAppGarbageName(appName);
        info.setGarbageName("缓存");
        info.setGarbageType(GarbageType.TYPE_CACHE);
        info.setGarbageSize(size);
        info.setChecked(checked);
        // Reported as soon as the item is made, before the caller keeps or sorts it; filesCount
        // stays 0.
        found(info.getGarbageSize(), checked);
        return info;
    }

    /** The entries in [from, to) whose folder (relative to the storage root) holds files; serial is not needed. */
    public List<SecondLevelGarbageInfo> scanDbGarbage(List<GarbagePathEntity> entries, int from, int to, int serial) {
        List<SecondLevelGarbageInfo> list = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // to is exclusive: from 2, to 5 reads entries 2, 3 and 4; from at or past to returns an
        // empty list.
        for (int i = from; i < to; i++) {
            GarbagePathEntity entry = entries.get(i);
            StorageFile folder = new StorageFile(root + entry.path);
            if (!folder.exists()) {
                continue;
            }
            SecondLevelGarbageInfo info = GarbageScanHelper.scanFolder(folder, true);
            // Only folders where GarbageScanHelper found at least one file and a positive size are
            // kept; the rest are dropped without a report.
            if (info.getFilesCount() > 0 && info.getGarbageSize() > 0) {
                info.setAppGarbageName(entry.appName);
                info.setGarbageName(entry.garbageName);
                info.setPackageName(entry.packageName);
                // entry.garbageType must be an exact constant name such as "TYPE_CACHE", or
                // valueOf throws and the scan stops.
                info.setGarbageType(GarbageType.valueOf(entry.garbageType));
                info.setFilecatalog(folder.getPath());
                // Always reported as checked, whatever checked state the item holds.
                found(info.getGarbageSize(), true);
                list.add(info);
            }
        }
        return list;
    }

    /** Puts each sub-folder of folder into folders, its path to its name. */
    public void collectSubFolders(Map<String, String> folders, File folder, boolean skipHidden) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Only direct children, no deeper; hidden means a name starting with ".". An existing
            // key with the same path is overwritten.
            if (child.isDirectory() && !(skipHidden && child.getName().startsWith("."))) {
                folders.put(child.getPath(), child.getName());
            }
        }
    }

    private void addMemory(Map<String, OneLevelGarbageInfo> groups, String processName, long size, boolean checked) {
        // The package is the part before any ":", so "com.a:push" and "com.a" add to the same
        // group.
        String packageName = processName.split(":")[0];
        if (packageName.equals(context.getPackageName())) {
            return;
        }
        OneLevelGarbageInfo group = groups.get(packageName);
        // The app lookup runs only for the first process of a package. Unknown and system packages
        // store no group, so each of their processes repeats the lookup and none is ever reported.
        if (group == null) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo app;
            try {
                app = pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return;
            }
            group = new OneLevelGarbageInfo();
            group.setAppGarbageName(app.loadLabel(pm).toString());
            group.setAppPackageName(packageName);
            group.setGarbageType(GarbageType.TYPE_MEMORY);
            group.setAllChecked(checked);
            groups.put(packageName, group);
        }
        // Groups get only a total, never sub items, and the listener hears each process's share
        // separately.
        group.setTotalSize(group.getTotalSize() + size);
        found(size, checked);
    }

    private void addFileGroup(List<OneLevelGarbageInfo> list, String name, GarbageType type, boolean checked, String... suffixes) {
        File root = Environment.getExternalStorageDirectory();
        List<File> files = new ArrayList<>();
        walk(root, root.getAbsolutePath().length(), files, suffixes);
        if (files.isEmpty()) {
            return;
        }
        OneLevelGarbageInfo group = new OneLevelGarbageInfo();
        group.setAppGarbageName(name);
        group.setGarbageType(type);
        group.setAllChecked(checked);
        for (File file : files) {
            SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
            info.setAppGarbageName(name);
            info.setGarbageName(file.getName());
            info.setGarbageType(type);
            // Each file is one item with count 1; its length is read once here, and is 0 if the
            // file is gone by now.
            info.setGarbageSize(file.length());
            info.setFilesCount(1);
            info.setFilecatalog(file.getPath());
            info.setChecked(checked);
            group.addSecondGarbage(info);
            // Running sum: files of 3 MB and 5 MB give 8 MB, and the listener hears 3 MB, then 5
            // MB.
            group.setTotalSize(group.getTotalSize() + info.getGarbageSize());
            found(info.getGarbageSize(), checked);
        }
        list.add(group);
    }

    private static void walk(File dir, int rootLength, List<File> files, String... suffixes) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The substring strips the root: with root "/storage/emulated/0" (19 characters),
                // "/storage/emulated/0/DCIM" becomes "/DCIM", which is skipped along with
                // everything below it. Directories are never matched by suffix.
                if (!isIgnoredPath(child.getAbsolutePath().substring(rootLength))) {
                    walk(child, rootLength, files, suffixes);
                }
                continue;
            }
            for (String suffix : suffixes) {
                // Only the name is lowered, so a suffix must be lower case to match anything;
                // "A.APK" matches ".apk". A file is added once for each suffix it ends with.
                if (child.getName().toLowerCase().endsWith(suffix)) {
                    files.add(child);
                }
            }
        }
    }

    private void found(long size, boolean checked) {
        // Without a listener nothing is reported. With one, every size goes to onGarbageFound,
        // checked sizes go to onCheckedGarbageFound as well, and both calls happen on the thread
        // running the scan.
        if (scanListener != null) {
            scanListener.onGarbageFound(size);
            if (checked) {
                scanListener.onCheckedGarbageFound(size);
            }
        }
    }

    public interface ScanListener {
        void onGarbageFound(long size);

        void onCheckedGarbageFound(long size);

        void onDbEntryCount(int count);

        void onScanFinished();
    }
}
