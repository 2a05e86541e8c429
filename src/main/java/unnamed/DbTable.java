/*
 * Pairs a database file with the entity class naming its table.
 */
package unnamed;

import java.io.File;

public class DbTable<T> {
    public final File file;
    public final Class<T> type;

    public DbTable(File file, Class<T> type) {
        this.file = file;
        this.type = type;
    }
}
