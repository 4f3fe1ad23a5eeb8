/*
 * SQLite helper over "download.db" at schema version 1. When the file is absent, onCreate builds
 * an empty downloadItem table, so a read finds no rows instead of failing.
 */
package com.zalterix.sdk.course.download.db.lastDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the previous app version's download database, whose downloadItem table
 * MoveLastVersionDbManager carries forward.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    private static final int VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched; each row holds a url,
        // downloaded and total sizes, a status and flag_id, keyed by an autoincrement id.
        db.execSQL("CREATE TABLE IF NOT EXISTS downloadItem (downloadItem_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "downloadItem_downloadUrl TEXT, downloadItem_downloadedSize INTEGER, downloadItem_totalSize INTEGER, "
                + "downloadItem_downloadStatus INTEGER, flag_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
