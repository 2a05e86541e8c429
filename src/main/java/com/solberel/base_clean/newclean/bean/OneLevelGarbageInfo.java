/*
 * Holds one group of junk as plain fields plus two lists of its items. addSecondGarbage appends to
 * both lists at once, while addSubItem touches only the row list and setSubGarbages swaps the data
 * list out, after which the two lists can hold different items. The total size is stored as given;
 * nothing here sums the items.
 */
package com.solberel.base_clean.newclean.bean;

import java.util.ArrayList;
import java.util.List;

/** A group of garbage items, one row of the result list; its sub items are the rows it expands to. */
public class OneLevelGarbageInfo {
    private String appGarbageName;
    private String appPackageName;
    private GarbageType garbageType;
    private long totalSize;
    private boolean allChecked;
    /**
     * Replaceable through setSubGarbages, and the getter returns this same list, so changes a
     * caller makes through it show here.
     */
    private List<SecondLevelGarbageInfo> subGarbages = new ArrayList<>();
    /**
     * Final and never replaced; it grows only through addSubItem, called directly or from
     * addSecondGarbage.
     */
    private final List<SecondLevelGarbageInfo> subItems = new ArrayList<>();

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setGarbageType(GarbageType garbageType) {
        this.garbageType = garbageType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public List<SecondLevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    public void setSubGarbages(List<SecondLevelGarbageInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    /** Adds an item to the group's data and to its expandable rows. */
    public void addSecondGarbage(SecondLevelGarbageInfo info) {
        subGarbages.add(info);
        addSubItem(info);
    }

    public List<SecondLevelGarbageInfo> getSubItems() {
        return subItems;
    }

    public void addSubItem(SecondLevelGarbageInfo info) {
        subItems.add(info);
    }
}
