package unnamed;

import java.io.File;

/** A database file; each entity class is read from the table of its simple name. */
public class DbStore {
    private final File file;

    public DbStore(File file) {
        this.file = file;
    }

    public <T> DbTable<T> getTable(Class<T> type) {
        return new DbTable<>(file, type);
    }
}
