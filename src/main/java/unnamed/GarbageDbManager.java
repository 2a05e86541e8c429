package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The garbage database ships as assets/garbage.sql, one statement a line. Making the manager
 * builds the database file from it when the file is not there yet.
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
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("garbage.sql"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
