/*
 * Creates and opens the local SQLite database "dlt.db" at version 1001 through one lazily built
 * shared helper. On first creation it makes two tables. One holds JSON text tagged by a type
 * string, which DBService reads and writes. The other holds game, zone and server names with their
 * ids and a code.
 */
package com.fenvovio.yuanlian.dlt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDBHelper extends SQLiteOpenHelper {

    private static final String TAG = AppDBHelper.class.getSimpleName();
    private Context context;
    public static AppDBHelper mInstance = null;

    public AppDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL.CREATE_TABLE_JSONS);
        db.execSQL(SQL.CREATE_TABLE_Service_Area);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static AppDBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppDBHelper(context, SQL.DATABASE_NAME, SQL.DATABASE_VERSION);
        }
        return mInstance;
    }

    public class SQL {
        private static final String DATABASE_NAME = "dlt.db";// 数据库名称
        private static final int DATABASE_VERSION = 1001;// 数据库版本

        private static final String T_JSON = "json";
        private static final String T_Service_Area = "ServiceArea";

        /**
         * Columns are _id, json, type in that order. DBService's positional insert and its
         * getString(1) read depend on this order.
         */
        public static final String CREATE_TABLE_JSONS = "CREATE TABLE IF NOT EXISTS " +
                T_JSON + "(_id integer primary key autoincrement," +
                "json" + " TEXT," +
                "type" + " TEXT)";

        /**
         * Every column except _id is TEXT, so numeric ids such as GameID are stored as strings.
         */
        public static final String CREATE_TABLE_Service_Area = "CREATE TABLE IF NOT EXISTS " +
                T_Service_Area + "(_id integer primary key autoincrement," +
                "GameID" + " TEXT," +
                "GameName" + " TEXT," +
                "ZoneID" + " TEXT," +
                "ZoneName" + " TEXT," +
                "ServerID" + " TEXT," +
                "ServerName" + " TEXT," +
                "Code" + " TEXT)";
    }
}
