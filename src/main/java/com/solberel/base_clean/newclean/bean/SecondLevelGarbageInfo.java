/*
 * Carries one item's labels, type, size, path and check state with no logic of its own; the scans
 * fill it and report its size to their listener.
 */
package com.solberel.base_clean.newclean.bean;

/** One garbage item: a folder, a file or an app's cache. */
public class SecondLevelGarbageInfo {
    private String appGarbageName;
    private String garbageName;
    private String packageName;
    private GarbageType garbageType;
    /**
     * Bytes: a file's length or an app's cache bytes, as the scans set it.
     */
    private long garbageSize;
    /**
     * 1 for an item made from a single file; left at the default 0 when never set, as for app
     * caches.
     */
    private int filesCount;
    /**
     * The item's path on disk as the scans set it; app-cache items never get one, so it stays
     * null.
     */
    private String filecatalog;
    private boolean checked;

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public GarbageType getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
