// Stand-in for litesuits ORM's where builder (the app's build names it u3bfOu3bfu3bfO_2): the rows a delete touches.
package com.litesuits.orm.db.assit;

/** A where clause on a table; an empty clause means every row. */
public class u3bfOu3bfu3bfO_2 {
    public final Class<?> type;
    public String where = "";
    public String[] whereArgs = new String[0];

    public u3bfOu3bfu3bfO_2(Class<?> type) {
        this.type = type;
    }

    /** Sets the where clause; its values are bound as parameters. */
    public u3bfOu3bfu3bfO_2 OοOΟO(String where, String[] whereArgs) {
        this.where = where == null ? "" : where;
        this.whereArgs = whereArgs == null ? new String[0] : whereArgs;
        return this;
    }
}
