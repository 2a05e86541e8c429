/*
 * Kinds of junk that each scanned item and group is tagged with.
 */
package com.solberel.base_clean.newclean.bean;

public enum GarbageType {
    TYPE_CACHE, TYPE_AD, TYPE_APK, TYPE_MEMORY, TYPE_LOG, TYPE_TEMP
}
