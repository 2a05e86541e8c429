/*
 * Opens the table's database file read-only, queries the table named by the entity class's simple
 * name, and builds one entity per row by reflection, setting every public field from the column of
 * the same name. The database is closed even when reading throws.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reads every row of a table into entities, filling each public String field from its column. */
public class DbQuery<T> {
    private final DbTable<T> table;
    /**
     * Null leaves the order to SQLite.
     */
    private String orderBy;

    public DbQuery(DbTable<T> table) {
        this.table = table;
    }

    public DbQuery<T> orderBy(String column) {
        orderBy = column;
        return this;
    }

    public List<T> list() throws ReflectiveOperationException {
        List<T> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(table.file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.query(table.type.getSimpleName(), null, null, null, null, null, orderBy)) {
            Field[] fields = table.type.getFields();
            while (cursor.moveToNext()) {
                // The entity class needs a no-argument constructor, and all its public fields must
                // take a String.
                T row = table.type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a public field
                    // has no column of that name.
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                rows.add(row);
            }
        } finally {
            db.close();
        }
        return rows;
    }
}
