/*
 * Database upgrade hook that adds a userId column to the study-time table, but only when upgrading
 * from version 1 and only if that table already exists.
 */
package com.zenletix.listener;

import android.database.Cursor;

import com.zalterix.db.SQLiteDatabase;
import com.zalterix.log.Log;

public class DbUpgradeListener implements SQLiteDatabase.DBUpdateListener {
    @Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql2 = "alter table com_zenletix_download_entity_studytimemodule add COLUMN userId varchar(500)";
        boolean flag2 = false;

        //判断表是否存在
        Cursor cursor2 = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
        // Walks every table name in sqlite_master and logs each one; flag2 becomes true only when
        // the study-time table is found, so a database without that table skips the ALTER.
        while (cursor2.moveToNext()) {
            Log.e(cursor2.getString(0));//遍历出表名
            if (cursor2.getString(0).equals("com_zenletix_download_entity_studytimemodule")) {
                flag2 = true;
            }
        }

        //从版本1升级且表存在时，给表添加 userId 列
        if (oldVersion == 1) {
            if (flag2) {
                db.execSQL(sql2);
            }
        }
    }

    /** Nothing runs after the upgrade. */
    @Override
    public void upgraded() {
    }
}
