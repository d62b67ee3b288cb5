// Small replacement for LitePal (not on Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal;

import android.database.sqlite.SQLiteStatement;

/** Query built by {@link LitePal#where(String...)}. */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String... conditions) {
        this.conditions = conditions;
    }

    /** SELECT COUNT(*) over the model's table with this WHERE clause; a null argument binds SQL NULL. */
    public int count(Class<?> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        String sql = "SELECT COUNT(*) FROM " + table.name() + " WHERE " + conditions[0];
        try (SQLiteStatement statement = LitePal.database(table).compileStatement(sql)) {
            for (int i = 1; i < conditions.length; i++) {
                if (conditions[i] == null) {
                    statement.bindNull(i);
                } else {
                    statement.bindString(i, conditions[i]);
                }
            }
            return (int) statement.simpleQueryForLong();
        }
    }
}
