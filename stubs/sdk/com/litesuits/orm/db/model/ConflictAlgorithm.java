// Stand-in for LiteOrm's ConflictAlgorithm (com.litesuits.orm.db.model): what an update does on a
// constraint conflict, as SQLiteDatabase's CONFLICT_* codes.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Fail(SQLiteDatabase.CONFLICT_FAIL);

    private final int code;

    ConflictAlgorithm(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
