/*
 * Converts one field type between Cursor column values and database values, and reports the column
 * type used for it.
 */
package unnamed;

import android.database.Cursor;

import org.xutils.db.sqlite.ColumnDbType;

public interface DbColumnConverter<T> {
    /**
     * 将cursor中的值转成column值
     */
    T fromCursor(Cursor cursor, int column);

    /**
     * 将字段转成数据库中的值
     */
    Object toDbValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
