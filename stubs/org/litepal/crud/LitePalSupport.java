// Small replacement for LitePal (not on Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal.crud;

import org.litepal.ModelTable;

/**
 * Base class of stored models. It declares no fields: the model declares its own long
 * field named "id"; every other non-static, non-transient field is a column.
 */
public class LitePalSupport {

    /**
     * Inserts the model when its id is 0 or less (then sets the id to the new row id), otherwise
     * updates that row; if no such row exists any more it is inserted as a new row. Returns false
     * if the database refused the write.
     */
    public boolean save() {
        return ModelTable.of(getClass()).save(this);
    }
}
