// Stand-in for LiteOrm's Relation (com.litesuits.orm.db.enums): the kind of a @Mapping. Both kinds
// are stored the same way here, through a table of key pairs.
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToMany, ManyToMany
}
