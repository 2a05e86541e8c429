package unnamed;

public final class ThreadNames {
    /** The name with the maker's tag appended once. */
    public static String makeName(String name, String tag) {
        return name.endsWith(tag) ? name : name + tag;
    }
}
