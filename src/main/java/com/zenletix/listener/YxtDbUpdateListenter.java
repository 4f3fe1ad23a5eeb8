package com.zenletix.listener;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.zalterix.db.SQLiteDatabase;

@NBSInstrumented
public class YxtDbUpdateListenter implements SQLiteDatabase.DBUpdateListener {

    @Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Switches on the old version with no fall-through, so only databases at version 1 get the
        // isGroup column; other versions run no migration.
        switch (oldVersion){
            case 1:
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "alter table com_zalterix_base_frame_bean_configurationdb add column isGroup boolean");
                break;
        }
    }

    /** Nothing runs after the upgrade. */
    @Override
    public void upgraded() {
    }
}
