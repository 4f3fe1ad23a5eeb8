package com.zalterix.db.listener;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.zalterix.db.SQLiteDatabase;

/**
 * Migrates the schema when the stored version is older. Each case takes a database from that
 * version straight to the current layout.
 */
public class YxtDbUpdateListener implements SQLiteDatabase.DBUpdateListener{
	@Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
		// Cases do not fall through, so each one lists every column added after its version. A new
		// column has to be added to every case whose version lacks it. SQLite rejects adding a
		// column that already exists, so a case must list only columns its version does not have.
		// newVersion is not read. A version with no case gets no changes.
		switch (oldVersion) {
		// Only version 1 still lacks isGroup on the configuration table. Apart from that it needs
		// the same columns as version 2.
		case 1:
			//增加字段
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				// SQLite gives a column declared boolean numeric affinity, and double gets real
				// affinity. New columns carry no default, so existing rows read NULL in them.
				db.execSQL("alter table com_zalterix_base_frame_bean_configurationdb add column isGroup boolean");	
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_configurationdb add column isGroup boolean");
			}
			// If a statement throws, the remaining statements of this case do not run.
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zenletix_bean_columnitemsbean add column standardStudyScore double");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zenletix_bean_columnitemsbean add column standardStudyScore double");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zenletix_bean_CourseItemsBean add column standardStudyScore double");	
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zenletix_bean_CourseItemsBean add column standardStudyScore double");
			}
			
			// The user table gets ten new columns in every case. Their order and types must match
			// what the user bean expects to read.
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column cnName text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column cnName text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column departmentId text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column departmentId text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column departmentName text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column departmentName text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column birthday text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column birthday text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column orgGroupId text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column orgGroupId text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column secretContent text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column secretContent text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column yearfee text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column yearfee text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column officialcustomer text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column officialcustomer text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isAdmin int");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isAdmin int");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isKngAdmin int");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isKngAdmin int");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isSecretEnable text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isSecretEnable text");
			}
			break;
		// Version 2 already has isGroup. It still lacks the score columns on the two item tables
		// and the user columns.
		case 2:
			//增加字段
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zenletix_bean_columnitemsbean add column standardStudyScore double");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zenletix_bean_columnitemsbean add column standardStudyScore double");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zenletix_bean_CourseItemsBean add column standardStudyScore double");	
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zenletix_bean_CourseItemsBean add column standardStudyScore double");
			}
			
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column cnName text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column cnName text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column departmentId text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column departmentId text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column departmentName text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column departmentName text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column birthday text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column birthday text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column orgGroupId text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column orgGroupId text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column secretContent text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column secretContent text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column yearfee text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column yearfee text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column officialcustomer text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column officialcustomer text");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isAdmin int");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isAdmin int");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isKngAdmin int");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isKngAdmin int");
			}
			if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
				db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isSecretEnable text");
			}else{
				NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isSecretEnable text");
			}
			break;
		// Versions 3 and 4 already have the score columns, so only the user columns remain.
		case 3:
		case 4:
				//增加字段
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column cnName text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column cnName text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column departmentId text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column departmentId text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column departmentName text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column departmentName text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column birthday text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column birthday text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column orgGroupId text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column orgGroupId text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column secretContent text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column secretContent text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column yearfee text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column yearfee text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column officialcustomer text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column officialcustomer text");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isAdmin int");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isAdmin int");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isKngAdmin int");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isKngAdmin int");
				}
				if (!(db instanceof android.database.sqlite.SQLiteDatabase)) {
					db.execSQL("alter table com_zalterix_base_frame_bean_UserDB add column isSecretEnable text");
				}else{
					NBSSQLiteInstrumentation.execSQL(db, "alter table com_zalterix_base_frame_bean_UserDB add column isSecretEnable text");
				}
		// Case 4 has no break and runs on into this label, which only breaks.
		default:
			break;
		}
	}

	/**
	 * Nothing runs after the upgrade.
	 */
	@Override
	public void upgraded() {
		
	}
}
