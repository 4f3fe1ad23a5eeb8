package com.zalterix.sdk.course.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;

/**
 * Opens librarydownload.db, which holds course_info, ware_info and doc_info. One shared instance
 * serves the whole process.
 */
public class DownLoadDBHelper extends SQLiteOpenHelper {
    private static final String TAG = DownLoadDBHelper.class.getSimpleName();

    private static DownLoadDBHelper sDbHelper;

    private static final String DB_NAME = "librarydownload.db";
    /**
     * Raising VERSION makes SQLiteOpenHelper call onUpgrade for existing databases. Any column
     * added there must also go into onCreate, because fresh installs only run onCreate.
     */
    private static final int VERSION = 14;

    private DownLoadDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Lazy singleton with double-checked creation. Only the context from the first call is kept;
     * later context arguments are ignored.
     */
    public static DownLoadDBHelper getInstance(Context context) {
        if (sDbHelper == null) {
            synchronized (DownLoadDBHelper.class) {
                if (sDbHelper == null) {
                    sDbHelper = new DownLoadDBHelper(context);
                }
            }
        }
        return sDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs get the full version 14 schema here and never run the updateToVersion
        // steps. These column lists must therefore stay in line with what those steps add.
        String CREATE_COURSE_INFO_SQL = "create table course_info(_id integer PRIMARY KEY AUTOINCREMENT,"
                + "userId varchar,"
                + "courseId varchar,"
                + "imgUrl varchar,"
                + "kngUrl varchar,"
                + "courseName varchar, "
                + "totalCount varchar, "
                + "completeCount varchar, "
                + "status integer, "
                + "createtime integer ,"
                + "updatetime integer "
                + ")";
        // db is declared as SQLiteDatabase, so for any non-null db the instrumented branch is the
        // one taken. The same pattern wraps every statement in this class.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_COURSE_INFO_SQL);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_COURSE_INFO_SQL);
        }

        String CREATE_WARE_INFO_SQL = "create table ware_info("
                + "_id integer PRIMARY KEY AUTOINCREMENT,"
                + "userId varchar,"
                + "taskId varchar,"
                + "courseId varchar,"
                + "sourceId varchar,"
                + "fileId varchar,"
                + "knowledgeId varchar,"
                + "kngUrl varchar,"
                + "picUrl varchar,"
                + "downloadSize INTEGER,"
                + "totalSize INTEGER,"
                + "mytitle varchar,"
                + "status integer,"
                + "currentSize varchar, "
                + "isEnc integer,"
                + "indexValue integer,"
                + "chapterTitle text , "
                + "modelStr text,"
                + "isH5 integer, "
                + "jsonobj text , "
                + "path varchar ,"
                + "flag_id text, "
                + "remaina text, "
                + "remainb text, "
                + "remainc text,"
                + "flag1  integer , "
                + "flag2  integer , "
                + "flag3  integer , "
                + "createtime integer , "
                + "updatetime integer "
                + ")";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_WARE_INFO_SQL);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_WARE_INFO_SQL);
        }

        String CREATE_DOCUMENT_INFO_TABLE_SQL = "create table doc_info("
                + "_id integer PRIMARY KEY AUTOINCREMENT,"
                + "userId varchar,"
                + "courseId varchar,"
                + "knowledgeId varchar,"
                + "fileId varchar,"
                + "sourceId varchar,"
                + "host varchar,"
                + "token varchar,"
                + "totalPage integer,"
                + "type varchar"
                + ")";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_DOCUMENT_INFO_TABLE_SQL);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_DOCUMENT_INFO_TABLE_SQL);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        boolean ok = false;
        try {
            // All steps share one transaction, so an upgrade either keeps every step or none.
            db.beginTransaction();
            // Runs one step for each version from oldVersion up to 14 inclusive. Step N runs when
            // the stored version is N. Example: a database at 12 runs steps 12, 13 and 14.
            // Versions below 8 fall to default and do nothing until the loop reaches 8.
            while (oldVersion <= 14) {
                switch (oldVersion) {
                    case 8:
                        ok = updateToVersion8(db);
                        break;
                    case 9:
                        ok = updateToVersion9(db);
                        break;
                    case 10:
                        ok = updateToVersion10(db);
                        break;
                    case 11:
                        ok = updateToVersion11(db);
                        break;
                    case 12:
                        ok = updateToVersion12(db);
                        break;
                    case 13:
                        ok = updateToVersion13(db);
                        break;
                    case 14:
                        ok = updateToVersion14(db);
                        break;
                    default:
                        break;
                }
                oldVersion++;
            }
            // If setTransactionSuccessful is not called, endTransaction in finally rolls back
            // every step that ran, and none of the added columns remain.
            if (ok) {
                db.setVersion(VERSION);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            // The exception is logged and does not reach the caller. The transaction is still
            // ended in finally without being marked successful.
            CourseLogUtil.e(TAG, "onUpgrade-e: ", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * ALTER TABLE ADD COLUMN throws if the column already exists. The catch then returns false,
     * and the statements after the failing one in this step do not run.
     */
    private boolean updateToVersion8(SQLiteDatabase db) {
        try {

            String alterCourseInfoTableAddTKUserIdSQL = "ALTER TABLE course_info ADD COLUMN userId TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterCourseInfoTableAddTKUserIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterCourseInfoTableAddTKUserIdSQL);
            }

            String alterCourseInfoTableAddCompleteCountSQL = "ALTER TABLE course_info ADD COLUMN completeCount TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterCourseInfoTableAddCompleteCountSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterCourseInfoTableAddCompleteCountSQL);
            }

            String alterWareInfoTableAddWIUserIdSQL = "ALTER TABLE ware_info ADD COLUMN userId TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddWIUserIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddWIUserIdSQL);
            }

            String alterWareInfoTableAddTaskIdSQL = "ALTER TABLE ware_info ADD COLUMN taskId TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddTaskIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddTaskIdSQL);
            }

            String alterWareInfoTableAddDownloadSizeSQL = "ALTER TABLE ware_info ADD COLUMN downloadSize INTEGER";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddDownloadSizeSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddDownloadSizeSQL);
            }

            String alterWareInfoTableAddTotalSizeSQL = "ALTER TABLE ware_info ADD COLUMN totalSize INTEGER";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddTotalSizeSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddTotalSizeSQL);
            }

            String alterWareInfoTableAddFlagIdSQL = "ALTER TABLE ware_info ADD COLUMN flag_id TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddFlagIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddFlagIdSQL);
            }

            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion8-e: ", e);
        }
        return false;
    }

    private boolean updateToVersion9(SQLiteDatabase db) {
        try {
            // Throws if doc_info already exists, which ends this step before the three ware_info
            // columns below are added.
            String createDocTableSQL = "create table doc_info(_id integer PRIMARY KEY AUTOINCREMENT,userId varchar,courseId varchar,knowledgeId varchar,doc_info varchar,sourceId varchar,fileId varchar,host varchar,token varchar,totalPage integer,type varchar)";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(createDocTableSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, createDocTableSQL);
            }

            String alterWareInfoTableAddSourceIdSQL = "ALTER TABLE ware_info ADD COLUMN sourceId TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddSourceIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddSourceIdSQL);
            }

            String alterWareInfoTableAddFileIdSQL = "ALTER TABLE ware_info ADD COLUMN fileId TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddFileIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddFileIdSQL);
            }

            String alterWareInfoTableAddKnowledgeIdSQL = "ALTER TABLE ware_info ADD COLUMN knowledgeId TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterWareInfoTableAddKnowledgeIdSQL);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterWareInfoTableAddKnowledgeIdSQL);
            }

            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion9-e: ", e);
        }
        return false;
    }

    private boolean updateToVersion10(SQLiteDatabase db) {
        try {
            String alterDbVersionOnePreviewPicUrl = "ALTER TABLE ware_info ADD COLUMN picUrl varchar";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterDbVersionOnePreviewPicUrl);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterDbVersionOnePreviewPicUrl);
            }

            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion10-e: ", e);
        }
        return false;
    }

    private boolean updateToVersion11(SQLiteDatabase db) {
        try {
            String alterTableAddIndexValue= "ALTER TABLE ware_info ADD COLUMN indexValue INTEGER";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddIndexValue);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddIndexValue);
            }

            String alterTableAddChapterTitle= "ALTER TABLE ware_info ADD COLUMN chapterTitle TEXT";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddChapterTitle);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddChapterTitle);
            }
            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion11-e: ", e);
        }
        return false;
    }

    private boolean updateToVersion12(SQLiteDatabase db) {
        try {
            String alterTableAddModelStr= "ALTER TABLE ware_info ADD COLUMN modelStr text";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddModelStr);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddModelStr);
            }

            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion11-e: ", e);
        }
        return false;
    }

    private boolean updateToVersion13(SQLiteDatabase db) {
        try {
            String alterTableAddModelStr= "ALTER TABLE ware_info ADD COLUMN isH5 integer";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddModelStr);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddModelStr);
            }

            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion11-e: ", e);
        }
        return false;
    }


    private boolean updateToVersion14(SQLiteDatabase db) {
        try {
            // Rows already in the table get NULL in each added column, since no default is given.
            // Code reading createtime or updatetime from older rows must allow for NULL.
            String alterTableAddCourseCreateTime= "ALTER TABLE course_info ADD COLUMN createtime integer ";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddCourseCreateTime);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddCourseCreateTime);
            }

            String alterTableAddCourseUpdateTime= "ALTER TABLE course_info ADD COLUMN updatetime integer ";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddCourseUpdateTime);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddCourseUpdateTime);
            }


            String alterTableAddWareCreateTime= "ALTER TABLE ware_info ADD COLUMN createtime  integer ";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddWareCreateTime);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddWareCreateTime);
            }

            String alterTableAddWareUpdateTime= "ALTER TABLE ware_info ADD COLUMN updatetime  integer ";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(alterTableAddWareUpdateTime);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, alterTableAddWareUpdateTime);
            }

            return true;
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateToVersion11-e: ", e);
        }
        return false;
    }


}
