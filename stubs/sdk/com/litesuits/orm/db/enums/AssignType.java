// Stand-in for LiteOrm's AssignType (com.litesuits.orm.db.enums): how a primary key gets its
// value. The app sets every key itself.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
