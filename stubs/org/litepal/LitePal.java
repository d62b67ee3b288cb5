// Small replacement for LitePal (not on Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry point: one database "litepal.db" opened by {@link #initialize(Context)}, one table per
 * model class, created on first use. See {@link ModelTable} for how a model maps to its table.
 */
public final class LitePal {

    private static Context openedFor;
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();

    /** Opens the database of the context's application; again for the same application does nothing. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (openedFor == app) {
            return;
        }
        readyTables.clear();
        openedFor = app;
        helper = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created per model class on first use.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only version 1 exists.
            }
        };
    }

    /** conditions[0] is a WHERE clause with ? placeholders; the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** All rows of the model's table in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database(table).rawQuery("SELECT * FROM " + table.name() + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(table.fromCursor(cursor)));
            }
        }
        return result;
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return database(table).delete(table.name(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** The writable database, with the model's table created if needed. */
    static synchronized SQLiteDatabase database(ModelTable table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (readyTables.add(table.name())) {
            table.createIn(db);
        }
        return db;
    }
}
