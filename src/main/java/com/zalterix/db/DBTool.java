/*
 * Keeps one process-wide SQLiteDatabase wrapper, the package's object store, for the file named by
 * DB_NAME in the app's database folder. initDB must run before getDb, and calling it again closes
 * the open database and reopens it with the new version and listener.
 */
package com.zalterix.db;

import android.content.Context;

/**
 * Holds the app's one database.
 */
public class DBTool {

    public static final String DB_NAME = "zenletix.db";

    private static DBTool instance;
    /**
     * Stays null until initDB runs.
     */
    private SQLiteDatabase db;

    public static synchronized DBTool getInstance() {
        if (instance == null) {
            instance = new DBTool();
        }
        return instance;
    }

    /** Opens (or creates) the database; an older schema is upgraded on its first use. */
    public synchronized void initDB(Context context, int version, SQLiteDatabase.DBUpdateListener listener) {
        // Closes the previous handle first, so reopening does not leave two connections open.
        if (db != null) {
            db.close();
        }
        db = new SQLiteDatabase(context.getDatabasePath(DB_NAME).getPath(), version, listener);
    }

    public SQLiteDatabase getDb() {
        // Fails loudly instead of returning null when initDB was never called.
        if (db == null) {
            throw new IllegalStateException("DBTool.initDB was not called");
        }
        return db;
    }
}
