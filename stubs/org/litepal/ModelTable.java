// Small replacement for LitePal (not on Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Internal: how one model class maps to its table, named by the lower-case simple class name.
 * The model's own long field "id" is the INTEGER PRIMARY KEY AUTOINCREMENT column; every other
 * non-static, non-transient field declared below LitePalSupport is a column of the same name.
 * Strings and numbers are stored natively, any other type as Gson JSON text. Values always go to
 * SQLite as parameters; only identifiers are written into SQL.
 */
public final class ModelTable {

    private static final Map<Class<?>, ModelTable> CACHE = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final Class<?> modelClass;
    private final String name;
    private Field idField;
    private final List<Field> columns = new ArrayList<>();

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equals("id")) {
                    idField = f;
                } else {
                    columns.add(f);
                }
            }
        }
    }

    /** The (cached) mapping for a model class. */
    public static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = CACHE.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            CACHE.put(modelClass, table);
        }
        return table;
    }

    /** Updates the row with the model's id, or inserts a new row and sets the id. */
    public boolean save(Object model) {
        SQLiteDatabase db = LitePal.database(this);
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object value = read(f, model);
            if (value == null) {
                values.putNull(f.getName());
            } else if (value instanceof String) {
                values.put(f.getName(), (String) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(f.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(f.getName(), ((Number) value).longValue());
            } else {
                values.put(f.getName(), GSON.toJson(value, f.getGenericType()));
            }
        }
        long id = (Long) read(idField, model);
        if (id > 0 && db.update(name, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        long newId = db.insert(name, null, values);
        if (newId == -1) {
            return false;
        }
        write(idField, model, newId);
        return true;
    }

    String name() {
        return name;
    }

    void createIn(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            Class<?> t = f.getType();
            String type = t == int.class || t == long.class ? "INTEGER" : t == float.class || t == double.class ? "REAL" : "TEXT";
            sql.append(", ").append(f.getName()).append(' ').append(type);
        }
        db.execSQL(sql.append(')').toString());
    }

    /** A new model instance filled from the cursor's current row. */
    Object fromCursor(Cursor cursor) {
        Object model;
        try {
            model = modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        write(idField, model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : columns) {
            int index = cursor.getColumnIndexOrThrow(f.getName());
            Class<?> t = f.getType();
            if (t == int.class) {
                write(f, model, cursor.getInt(index));
            } else if (t == long.class) {
                write(f, model, cursor.getLong(index));
            } else if (t == float.class) {
                write(f, model, cursor.getFloat(index));
            } else if (t == double.class) {
                write(f, model, cursor.getDouble(index));
            } else if (!cursor.isNull(index)) {
                write(f, model, t == String.class ? cursor.getString(index) : GSON.fromJson(cursor.getString(index), f.getGenericType()));
            }
        }
        return model;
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
