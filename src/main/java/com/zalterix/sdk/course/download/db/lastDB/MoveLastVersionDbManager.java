package com.zalterix.sdk.course.download.db.lastDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Reads download records from the downloadItem table so they can be carried forward, then drops
 * that table.
 */
public class MoveLastVersionDbManager {

    private final static String TAG = MoveLastVersionDbManager.class.getSimpleName();

    private Context mContext = null;
    private DownloadDbHelper mDownloadDbHelper = null;
    private SQLiteDatabase mDatabase;
    private static MoveLastVersionDbManager sInstance;

    private MoveLastVersionDbManager(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("context is Null!");
        }
        // The application context is kept so the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
        try {
            mDownloadDbHelper = new DownloadDbHelper(mContext);
            mDatabase = mDownloadDbHelper.getWritableDatabase();
        } catch (Exception e) {
            // If opening fails, mDatabase stays null, so later queries fail inside their own catch
            // and return empty results.
            CourseLogUtil.e(TAG, "MoveLastVersionDbManager-e: ", e);
        }
    }

    /**
     * Double-checked lazy init: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static MoveLastVersionDbManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MoveLastVersionDbManager.class) {
                if (sInstance == null) {
                    sInstance = new MoveLastVersionDbManager(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized Map<String, DownloadTaskInfo> getAllDownloadProgramMap() {
        Map<String, DownloadTaskInfo> downloadItemList = new HashMap<String, DownloadTaskInfo>();
        try {
            // Any failure falls back to the empty map created above, so callers never receive
            // null.
            downloadItemList = getPlayItemMap(mDatabase, "SELECT * FROM downloadItem");
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getAllDownloadProgramMap-e: ", e);
        }
        return downloadItemList;
    }

    public synchronized List<DownloadTaskInfo> getAllDownloadProgramList() {
        return getPlayItemList(mDatabase, "SELECT * FROM downloadItem");
    }

    private List<DownloadTaskInfo> getPlayItemList(SQLiteDatabase database, String sql) {
        Cursor cursor = null;
        List<DownloadTaskInfo> downloadItemList = new LinkedList<DownloadTaskInfo>();
        try {
            cursor = database.rawQuery(sql, null);
            downloadItemList = chargeDownloadItemsFromCursor(cursor);
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getPlayItemList-e: ", e);
        } finally {
            closeCursor(cursor);
        }
        return downloadItemList;
    }

    private Map<String, DownloadTaskInfo> getPlayItemMap(SQLiteDatabase database, String sql) {
        Cursor cursor = null;
        Map<String, DownloadTaskInfo> downloadItemList = new HashMap<String, DownloadTaskInfo>();
        try {
            cursor = database.rawQuery(sql, null);
            // Keyed by download url: rows with the same url overwrite each other and the last one
            // read wins.
            downloadItemList = chargeDownloadItemsFromCursorMap(cursor);
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getPlayItemMap-e: ", e);
        } finally {
            closeCursor(cursor);
        }
        return downloadItemList;
    }

    /**
     * Unlike the readers this method is not synchronized, and it does nothing when the database
     * never opened.
     */
    public void clearLastVersionData() {
        if (null != mDatabase) {
            mDatabase.execSQL("DROP TABLE IF EXISTS downloadItem");
        }
    }

    /**
     * Closes the shared handle, and the singleton keeps it afterwards, so later calls on this
     * instance use a closed database.
     */
    public synchronized void closeDB() {
        closeDB(mDatabase);
    }

    private void closeDB(SQLiteDatabase database) {
        if (null != database) {
            try {
                database.close();
            } catch (Exception e) {
                CourseLogUtil.e(TAG, "closeDB-e: ", e);
            }
        }
    }

    private void closeCursor(Cursor cursor) {
        if (null != cursor) {
            try {
                cursor.close();
            } catch (Exception e) {
                CourseLogUtil.e(TAG, "closeCursor-e: ", e);
            }
        }
    }

    private boolean isCursorEmpty(Cursor cursor) {
        if (null == cursor || cursor.getCount() <= 0) {
            return true;
        }
        return false;
    }

    private Map<String, DownloadTaskInfo> chargeDownloadItemsFromCursorMap(Cursor cursor) {
        Map<String, DownloadTaskInfo> downloadList = new HashMap<String, DownloadTaskInfo>();
        if (!isCursorEmpty(cursor)) {
            // moveToFirst and do-while only run after isCursorEmpty has confirmed there is at
            // least one row.
            cursor.moveToFirst();
            do {
                DownloadTaskInfo downloadItem = generateDownloadTaskInfo(cursor);
                downloadList.put(downloadItem.getKngUrl(), downloadItem);
            } while (cursor.moveToNext());
        }
        return downloadList;
    }

    private List<DownloadTaskInfo> chargeDownloadItemsFromCursor(Cursor cursor) {
        List<DownloadTaskInfo> downloadList = new ArrayList<DownloadTaskInfo>();
        if (!isCursorEmpty(cursor)) {
            cursor.moveToFirst();
            do {
                DownloadTaskInfo downloadItem = generateDownloadTaskInfo(cursor);
                downloadList.add(downloadItem);
            } while (cursor.moveToNext());
        }
        return downloadList;
    }

    private DownloadTaskInfo generateDownloadTaskInfo(Cursor cursor) {
        DownloadTaskInfo downloadItem = new DownloadTaskInfo();
        int idIndex = cursor.getColumnIndex("downloadItem_id");
        // The integer row id is stored as its decimal string form.
        downloadItem.setTaskId(String.valueOf(cursor.getInt(idIndex)));
        int downloadUrlIndex = cursor.getColumnIndex("downloadItem_downloadUrl");
        downloadItem.setKngUrl(cursor.getString(downloadUrlIndex));

        int downloadedSizeIndex = cursor.getColumnIndex("downloadItem_downloadedSize");
        downloadItem.setDownloadedSize(cursor.getLong(downloadedSizeIndex));

        int totalSizeIndex = cursor.getColumnIndex("downloadItem_totalSize");
        downloadItem.setTotalSize(cursor.getLong(totalSizeIndex));

        int downloadStatusIndex = cursor.getColumnIndex("downloadItem_downloadStatus");
        downloadItem.setStatus(cursor.getInt(downloadStatusIndex));
        // getColumnIndex returns -1 for a missing column, and the getter then throws, which the
        // caller's catch turns into an empty result.
        int jsonProgramIndex = cursor.getColumnIndex("flag_id");
        downloadItem.setFlag_id(cursor.getString(jsonProgramIndex));
        return downloadItem;
    }

    /**
     * 判断某张表是否存在
     *
     * @param tableName 表名
     */
    public boolean isTableExit(String tableName) {
        Cursor cursor = null;
        boolean result = false;
        String sql = "select name from sqlite_master where type='table';";
        // This opens its own readable handle from the helper instead of using mDatabase.
        SQLiteDatabase database = mDownloadDbHelper.getReadableDatabase();
        try {
            cursor = database.rawQuery(sql, new String[] {});
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // The match is exact and case-sensitive. A null tableName throws here, the error
                // is only logged, and the method returns false.
                if (tableName.equals(name)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "closeCursor-e: ", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }


}
