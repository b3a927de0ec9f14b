// Stand-in for LiteOrm's WhereBuilder (com.litesuits.orm.db.assit): the table class and a WHERE
// clause with "?" placeholders; the values are bound as arguments, never put into the SQL.
package com.litesuits.orm.db.assit;

public class WhereBuilder {

    private final Class<?> tableClass;
    private String where;
    private String[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object... args) {
        this.where = where;
        whereArgs = new String[args == null ? 0 : args.length];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
