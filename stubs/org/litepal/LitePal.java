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
 * model class (lower-case simple name), created on first use. See {@link ModelTable} for how a
 * model's fields map to columns.
 */
public final class LitePal {

    private static final String DATABASE_NAME = "litepal.db";

    private static Context openedFor;
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();

    private LitePal() {
    }

    /**
     * Opens the database in the given context's application context. Calling it again with the
     * same application does nothing; with another one, the old database is closed first.
     */
    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null && openedFor == app) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        readyTables.clear();
        openedFor = app;
        helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, 1) {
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

    /** All rows of the model's table in id order, each a new instance with its id field set. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = database(table);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table.quotedName() + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(table.fromCursor(cursor)));
            }
        }
        return result;
    }

    /** Deletes the row with this id; returns the number of rows deleted (0 or 1). */
    public static int delete(Class<?> modelClass, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return database(table).delete(table.quotedName(), "id = ?", new String[] {String.valueOf(id)});
    }

    /** The writable database, with the model's table created (or missing columns added) if needed. */
    static synchronized SQLiteDatabase database(ModelTable table) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!readyTables.contains(table.name())) {
            table.createIn(db);
            readyTables.add(table.name());
        }
        return db;
    }
}
