/*
 * Decodes the stats-completed binder call: code 1 carries an int flag, then the PackageStats
 * parcel if the flag is non-zero, then a success int, and passes both to the subclass.
 */
package unnamed;

import android.content.pm.PackageStats;
import android.os.Parcel;

/** The receiving end of the hidden IPackageStatsObserver callback that getPackageSizeInfo answers on. */
public abstract class PackageStatsObserver extends RemoteStub {
    private static final int TRANSACTION_ON_GET_STATS_COMPLETED = 1;

    public PackageStatsObserver() {
        super("android.content.pm.IPackageStatsObserver");
    }

    @Override
    public boolean onTransactCustom(int code, Parcel data, Parcel reply, int flags) {
        if (code != TRANSACTION_ON_GET_STATS_COMPLETED) {
            return false;
        }
        // The order of reads must match the caller's writes: flag, stats, then the success flag.
        PackageStats stats = data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null;
        onGetStatsCompleted(stats, data.readInt() != 0);
        return true;
    }

    public abstract void onGetStatsCompleted(PackageStats stats, boolean succeeded);
}
