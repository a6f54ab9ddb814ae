// Stand-in for litesuits ORM's query builder (the app's build names it ou39fu3bfOu39f): a table and a where clause.
package com.litesuits.orm.db.assit;

/** Selects rows of {@code T}'s table; an empty where clause selects them all. */
public class ou39fu3bfOu39f<T> {
    public final Class<T> type;
    public String where = "";
    public String[] whereArgs = new String[0];

    public ou39fu3bfOu39f(Class<T> type) {
        this.type = type;
    }

    /** Sets the where clause; its values are bound as parameters. */
    public ou39fu3bfOu39f<T> ΟoΟΟo(String where, String[] whereArgs) {
        this.where = where == null ? "" : where;
        this.whereArgs = whereArgs == null ? new String[0] : whereArgs;
        return this;
    }
}
