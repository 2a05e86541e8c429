package unnamed;

/** A row of the garbage database: a known junk folder of an app, relative to the storage root. */
public class GarbagePathEntity {
    public String packageName;
    public String appName;
    public String path;
    public String garbageName;
    public String garbageType;
}
