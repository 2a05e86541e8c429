package unnamed;

/** A row of the garbage database: an app that has junk folders listed. */
public class GarbagePackageEntity {
    public String packageName;
    public String appName;
}
