// Stand-in for LiteOrm's ColumnsValue (com.litesuits.orm.db.model): the new values of an update,
// by column name.
package com.litesuits.orm.db.model;

import java.util.Map;

public class ColumnsValue {

    private final Map<String, Object> values;

    public ColumnsValue(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
