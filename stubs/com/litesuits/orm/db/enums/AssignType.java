// Stand-in for litesuits ORM's AssignType: how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** SQLite assigns the key on insert. */
    AUTO_INCREMENT
}
