// Replacement for LitePal's entry point (small own ORM, see crud/DataSupport): opens the app's one database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the context from initialize and opens the database on first use.
 */
public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
