package unnamed;

public final class PathFormatter {
    /**
     * Turns a stored folder path into the form "/a/b", relative to the storage root: slashes made
     * forward and single, a leading one added, trailing ones dropped. Returns null for a path that
     * names no folder below the root (empty, "/", or one with ".." or a wildcard).
     */
    public static String format(String path) {
        if (path == null) {
            return null;
        }
        String p = path.trim().replace('\\', '/');
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        if (p.contains("..") || p.contains("*") || p.contains("?")) {
            return null;
        }
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? null : p;
    }
}
