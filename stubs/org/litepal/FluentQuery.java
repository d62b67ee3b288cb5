// Small replacement for LitePal (not on Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Arrays;

/** Query built by {@link LitePal#where(String...)}. */
public class FluentQuery {

    private final String whereClause;
    private final String[] whereArgs;

    FluentQuery(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            whereClause = null;
            whereArgs = new String[0];
        } else {
            whereClause = conditions[0];
            whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    /** SELECT COUNT(*) over the model's table with this WHERE clause; a null argument binds SQL NULL. */
    public int count(Class<?> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = LitePal.database(table);
        String sql = "SELECT COUNT(*) FROM " + table.quotedName();
        if (whereClause != null && !whereClause.trim().isEmpty()) {
            sql += " WHERE " + whereClause;
        }
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            for (int i = 0; i < whereArgs.length; i++) {
                if (whereArgs[i] == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindString(i + 1, whereArgs[i]);
                }
            }
            return (int) statement.simpleQueryForLong();
        }
    }
}
