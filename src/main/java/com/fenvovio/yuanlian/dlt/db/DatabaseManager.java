/*
 * A reference-counted holder for one SQLiteDatabase, taken from the helper passed to
 * initializeInstance. openDatabase and closeDatabase are synchronized on the instance, so the
 * counter and the shared handle change together.
 */
package com.fenvovio.yuanlian.dlt.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one open database between callers: each openDatabase is matched by a closeDatabase, and
 * the database closes when the last user is done.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;
    private int mOpenCounter;
    private SQLiteDatabase mDatabase;

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        // Later calls are ignored, so the first helper given is kept for the rest of the process.
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        // Only the first user opens the database and later users get the same handle. For example,
        // three opens followed by three closes reach 0 and close it only on the third close.
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // An extra close at 0 is ignored instead of pushing the count below zero.
        if (mOpenCounter == 0) {
            return;
        }
        mOpenCounter--;
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
