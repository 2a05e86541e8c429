package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The garbage database ships as assets/garbage.sql (its schema, one statement a line) and
 * assets/garbage_rows.tsv (a row a line: the table, then its values). Making the manager builds the
 * database file from them when the file is not there yet.
 */
public class GarbageDbManager {
    public static final String NAME = "garbage.db";
    public static volatile GarbageDbManager instance;

    public GarbageDbManager() throws IOException {
        Context context = ContextProvider.Holder.INSTANCE.context;
        if (context.getDatabasePath(NAME).exists()) {
            return;
        }
        SQLiteDatabase db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        db.beginTransaction();
        try (BufferedReader schema = new BufferedReader(new InputStreamReader(context.getAssets().open("garbage.sql"), "UTF-8"));
             BufferedReader rows = new BufferedReader(new InputStreamReader(context.getAssets().open("garbage_rows.tsv"), "UTF-8"))) {
            String line;
            while ((line = schema.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
            while ((line = rows.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    String[] cells = line.split("\t");
                    db.execSQL("INSERT INTO " + cells[0] + " VALUES (?" + ", ?".repeat(cells.length - 2) + ")",
                            Arrays.copyOfRange(cells, 1, cells.length));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
