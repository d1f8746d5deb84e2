/*
 * Adds, deletes and reads JSON strings keyed by a type value in the json table. It works on a
 * database handle supplied by the caller.
 */
package com.fenvovio.yuanlian.dlt.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvovio.yuanlian.utils.Constants;

public class DBService {
    public DBService() {
        super();
    }

    // 新增一条指定类型的json
    public void addJson(SQLiteDatabase db, String json, String table_name) {
        // Passing null for _id lets autoincrement assign it, and the two values fill json and then
        // type.
        db.execSQL("insert into " + Constants.T_JSON + " values(null,?,?)", new String[] { json, table_name });
    }

    // 删除指定类型的json
    public void deleteOneJson(SQLiteDatabase db, String table_name) {
        db.delete(Constants.T_JSON, "type=? ", new String[] { table_name });
    }

    /**
     * @return 返回指定类型的最后一条json，没有时返回空字符串
     */
    public String GetJson(SQLiteDatabase db, String table_name) {
        Cursor c = db.rawQuery("select * from " + Constants.T_JSON + " where type=? ", new String[] { table_name });
        String json = "";
        // Every matching row overwrites json, so the row read last is returned.
        while (c.moveToNext()) {
            // Index 1 is the json column, because select * returns _id, json, type.
            json = c.getString(1);
        }
        c.close();
        return json;
    }
}
