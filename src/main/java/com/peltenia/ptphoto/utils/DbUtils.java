/*
 * Static helper over one shared OrmDatabase field. init opens the database under the given name
 * plus a fixed suffix. queryList, save, delete, count, queryAll and getDatabase all go through
 * that field, so init must run first or they meet a null database.
 */
package com.peltenia.ptphoto.utils;

import dbengine.orm.core.OrmDatabase;

import android.content.Context;

import com.litesuits.orm.db.assit.ou39fu3bfOu39f;
import com.litesuits.orm.db.assit.u3bfOu3bfu3bfO_2;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.peltenia.ptphoto.StringDecoder;

import java.util.List;

/**
 * <pre>
 * desc   : 数据库工具类
 * </pre>
 */

public class DbUtils {
    public static OrmDatabase database;

    public static <T> List<T> queryList(Class<T> clazz, String whereClause, String[] whereArgs){
        ou39fu3bfOu39f<T> query = new ou39fu3bfOu39f<T>(clazz);
        // A fixed suffix is appended to the caller's where clause before the query runs.
        query.ΟoΟΟo(whereClause + StringDecoder.decode("", ""), whereArgs);
        return database.query(query);
    }

    public static <T> void save(T t){
        // The Replace conflict algorithm overwrites a row that clashes on a unique key instead of
        // failing.
        database.insert(t, ConflictAlgorithm.Replace);
    }

    public static <T> void delete(T t){
        database.delete(t);
    }

    public static <T> int count(Class<T> clazz, String whereClause, String[] whereArgs){
        u3bfOu3bfu3bfO_2 query = new u3bfOu3bfu3bfO_2(clazz);
        query.OοOΟO(whereClause + StringDecoder.decode("", ""), whereArgs);
        return database.deleteWhere(clazz, query);
    }

    public static <T> List<T> queryAll(Class<T> clazz){
        return database.queryAll(clazz);
    }

    public static OrmDatabase getDatabase() {
        return database;
    }

    public static void init(Context context, String dbName){
        String db_name = dbName + StringDecoder.decode("", "");
        // Later calls are ignored, even with another name, so the first name stays in use for the
        // process.
        if (database == null) {
            database = OrmDatabase.newInstance(context, db_name);
            database.setDebugEnabled(true);
        }
    }
}
