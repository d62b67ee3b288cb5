// Small replacement for LitePal (not on Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Internal: how one model class maps to its table. The table is the lower-case simple class name.
 * The model's own field named "id" (long, int, Long or Integer) is the INTEGER PRIMARY KEY
 * AUTOINCREMENT column; every other non-static, non-transient field declared in the class chain
 * below LitePalSupport is a column of the same name. String, int, long, float, double, boolean
 * (and their boxes) are stored natively; any other type is stored as Gson JSON text.
 * Values always go to SQLite as bound parameters; only identifiers are written into SQL.
 */
public final class ModelTable {

    private static final Map<Class<?>, ModelTable> CACHE = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final Class<?> modelClass;
    private final String name;
    private final Field idField;
    private final List<Field> columns;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        if (name.isEmpty()) {
            throw new IllegalArgumentException("anonymous class cannot be a model: " + modelClass);
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Field id = null;
        List<Field> fields = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                // SQLite column names are case-insensitive, so "Name" and "name" would collide.
                if (!seen.add(f.getName().toLowerCase(Locale.ROOT))) {
                    throw new IllegalStateException(modelClass.getName() + ": more than one field maps to column "
                            + f.getName());
                }
                if (f.getName().equals("id")) {
                    Class<?> t = f.getType();
                    if (t != long.class && t != int.class && t != Long.class && t != Integer.class) {
                        throw new IllegalStateException(modelClass.getName() + ".id must be a long or int field");
                    }
                    id = f;
                } else if (f.getName().equalsIgnoreCase("id")) {
                    throw new IllegalStateException(modelClass.getName() + ": field " + f.getName()
                            + " clashes with the id column");
                } else {
                    fields.add(f);
                }
            }
        }
        if (id == null) {
            throw new IllegalStateException(modelClass.getName() + " must declare a long or int field named id");
        }
        id.setAccessible(true);
        for (Field f : fields) {
            f.setAccessible(true);
        }
        this.idField = id;
        this.columns = fields;
    }

    /** The (cached) mapping for a model class. */
    public static synchronized ModelTable of(Class<?> modelClass) {
        if (modelClass == null) {
            throw new NullPointerException("modelClass == null");
        }
        ModelTable table = CACHE.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            CACHE.put(modelClass, table);
        }
        return table;
    }

    /** Insert (id <= 0, or no row with that id) or update; sets the id after an insert. */
    public boolean save(Object model) {
        if (!modelClass.isInstance(model)) {
            throw new IllegalArgumentException("not a " + modelClass.getName() + ": " + model);
        }
        SQLiteDatabase db = LitePal.database(this);
        Object[] values = new Object[columns.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = toColumnValue(columns.get(i), read(columns.get(i), model));
        }
        try {
            long id = readId(model);
            if (id > 0 && update(db, id, values) > 0) {
                return true;
            }
            long newId = insert(db, values);
            if (newId <= 0) {
                return false;
            }
            writeId(model, newId);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    String name() {
        return name;
    }

    String quotedName() {
        return quote(name);
    }

    /** CREATE TABLE IF NOT EXISTS, then ADD COLUMN for fields the existing table lacks. */
    void createIn(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quotedName() + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quotedName() + " ADD COLUMN " + quote(f.getName()) + ' '
                        + sqlType(f.getType()));
            }
        }
    }

    /** A new model instance (no-arg constructor) filled from the cursor's current row. */
    Object fromCursor(Cursor cursor) {
        Object model = newInstance();
        writeId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : columns) {
            int index = cursor.getColumnIndex(f.getName());
            if (index < 0) {
                continue;
            }
            Class<?> t = f.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    write(f, model, null);
                }
                continue;
            }
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getLong(index) != 0;
            } else {
                try {
                    value = GSON.fromJson(cursor.getString(index), f.getGenericType());
                } catch (JsonParseException e) {
                    // Stored JSON no longer fits the field's type: leave the field at its default.
                    continue;
                }
                if (value == null && t.isPrimitive()) {
                    continue;
                }
            }
            write(f, model, value);
        }
        return model;
    }

    private long insert(SQLiteDatabase db, Object[] values) {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quotedName());
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i).getName()));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            bind(statement, values);
            return statement.executeInsert();
        }
    }

    private int update(SQLiteDatabase db, long id, Object[] values) {
        if (columns.isEmpty()) {
            try (SQLiteStatement statement = db.compileStatement(
                    "SELECT COUNT(*) FROM " + quotedName() + " WHERE id = ?")) {
                statement.bindLong(1, id);
                return (int) statement.simpleQueryForLong();
            }
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quotedName()).append(" SET ");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i).getName())).append(" = ?");
        }
        sql.append(" WHERE id = ?");
        Object[] args = new Object[values.length + 1];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = id;
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            bind(statement, args);
            return statement.executeUpdateDelete();
        }
    }

    private static void bind(SQLiteStatement statement, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v == null) {
                statement.bindNull(i + 1);
            } else if (v instanceof String) {
                statement.bindString(i + 1, (String) v);
            } else if (v instanceof Double) {
                statement.bindDouble(i + 1, (Double) v);
            } else {
                statement.bindLong(i + 1, (Long) v);
            }
        }
    }

    /** Field value as what gets bound: null, String, Long or Double. */
    private static Object toColumnValue(Field f, Object value) {
        if (value == null) {
            return null;
        }
        Class<?> t = f.getType();
        if (t == String.class) {
            return value;
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
            return ((Number) value).longValue();
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return ((Number) value).doubleValue();
        } else if (t == boolean.class || t == Boolean.class) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return GSON.toJson(value, f.getGenericType());
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private long readId(Object model) {
        Object v = read(idField, model);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private void writeId(Object model, long id) {
        Class<?> t = idField.getType();
        write(idField, model, (t == int.class || t == Integer.class) ? (Object) (int) id : (Object) id);
    }

    private Object newInstance() {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-arg constructor", e);
        }
    }

    private static Object read(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
