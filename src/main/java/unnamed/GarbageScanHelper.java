package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;

import com.solberel.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;

public final class GarbageScanHelper {

    /** A scan may start only when the app may read the shared storage. */
    public static boolean canStartScan() {
        return ContextProvider.Holder.INSTANCE.context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Counts the files under a folder, at any depth, and adds up their sizes. */
    public static SecondLevelGarbageInfo scanFolder(File folder, boolean checked) {
        SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
        info.setChecked(checked);
        measure(folder, info);
        return info;
    }

    private static void measure(File file, SecondLevelGarbageInfo info) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) {
                info.setFilesCount(info.getFilesCount() + 1);
                info.setGarbageSize(info.getGarbageSize() + file.length());
            }
            return;
        }
        for (File child : children) {
            measure(child, info);
        }
    }
}
