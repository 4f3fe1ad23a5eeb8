package com.zalterix.sdk.course.download.logic;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.bean.DownloadPackageInfo;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the registered context, adapter, click listener and refresh listeners.
 * The first call to getIns creates it.
 */
public class DownLoadLogic {

    private static DownLoadLogic ins;

    public static DownLoadLogic getIns() {
        if (ins == null) {
            synchronized (DownLoadLogic.class) {
                if (ins == null) {
                    ins = new DownLoadLogic();
                }
            }
        }
        return ins;
    }

    private DownLoadLogic() {}

    private Context context;
    private BaseAdapter adapter;
    private List<RefreshUI> refreshList = new ArrayList<>();
    private List<RefreshCompleteUIListener> refreshCompleteUIList = new ArrayList<>();
    private DownLoadDBHelperDaoImp db;
    private View.OnClickListener listener;

    /**
     * Must run before the save methods. The encryption-record methods return WRONG_CODE without a
     * context. setHistoryData has no such check and needs the context set.
     */
    public void register(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * Result codes returned by the save methods below.
     */
    public static final int NO_ALLOW_UNENCRY = 0;
    public static final int ALLOW_UNENCRY = 1;
    public static final int WRONG_CODE = 3;
    public static final int ALLOW_ENCRY = 4;
    public static final int NO_ALLOW_ENCRY = 5;
    public static final int IS_M3U8 = 6;
    public static final int EXIST = 7;
    public static final int SUCCESS = 8;


    /**
     * ALLOW_ENCRY only when the database reports the record saved, otherwise NO_ALLOW_ENCRY.
     */
    public int saveDBencry(String userId,String path) {
        if (context == null) {
            return WRONG_CODE;
        }
        db = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());
        if (db.saveEncrypt(userId,path)) {
            return ALLOW_ENCRY;
        } else {
            return NO_ALLOW_ENCRY;
        }
    }

    /**
     * Paths ending in jpg, png, bmp or gif (case-sensitive) never reach the database. They return
     * NO_ALLOW_ENCRY, the same code as a failed save.
     */
    public int saveHistoryDBencry(String url,String path) {
        if (context == null) {
            return WRONG_CODE;
        }
        //图片文件不保存加密记录
        if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("bmp")||path.endsWith("gif")) {
        } else {
            db = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());
            if (db.saveHistoryEncrypt(DownloadInnerManager.getDownloadSession().getUserId(),url,path)) {
                return ALLOW_ENCRY;
            } else {
                return NO_ALLOW_ENCRY;
            }
        }
        return NO_ALLOW_ENCRY;
    }


    public int saveUnDBencry(String userId,String path) {
        if (context == null) {
            return WRONG_CODE;
        }
        db = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());
        if (db.saveUnEncrypt(userId,path)) {
            return ALLOW_UNENCRY;
        } else {
            return NO_ALLOW_UNENCRY;
        }
    }

    /**
     * The image check uses the title's suffix, not the path's. For any non-image this returns true
     * even if the record was not saved. So true means "not an image", not "encrypted". Encryption
     * is started only when the record save returns ALLOW_ENCRY.
     */
    public boolean encrypt(String title, String path) {
        //图片文件不进行加密
        if (title.endsWith("jpg") || title.endsWith("png") || title.endsWith("bmp")||title.endsWith("gif")) {
            return false;
        } else {
            if (saveDBencry(DownloadInnerManager.getDownloadSession().getUserId(),path) == ALLOW_ENCRY) {
                FileEnDecryptManager.getInstance().InitEncrypt(title);
            }

            return true;
        }
    }

    /**
     * Null is ignored and duplicates are not filtered, so a listener added twice is called twice
     * per refresh.
     */
    public void registerRefreshUI(RefreshUI ui) {
        if (ui != null) {
            refreshList.add(ui);
        }
    }

    public interface RefreshUI {
        void refresh();
    }

    public void unRegisterRefreshUI(RefreshUI ui) {
        if (ui != null) {
            refreshList.remove(ui);
        }
    }

    public void registerRefreshCompleteUI(RefreshCompleteUIListener ui) {
        if (ui != null) {
            refreshCompleteUIList.add(ui);
        }
    }

    public void unregisterRefreshCompleteUI(RefreshCompleteUIListener ui) {
        if (ui != null) {
            refreshCompleteUIList.remove(ui);
        }
    }

    /**
     * The list is walked with a for-each loop. A listener must not register or unregister from
     * inside onTaskComplete, or the iteration throws ConcurrentModificationException.
     */
    public void refreshCompleteUI(String taskId,String taskPath) {
        if (!refreshCompleteUIList.isEmpty()) {
            for (RefreshCompleteUIListener ui : refreshCompleteUIList) {
                ui.onTaskComplete(taskId,taskPath);
            }
        }
    }


    public interface RefreshCompleteUIListener {
        void onTaskComplete(String taskId, String taskPath);
    }

    /**
     * Same rule as refreshCompleteUI: listeners must not change refreshList while refresh is
     * running.
     */
    public void refresh() {
        if (!refreshList.isEmpty()) {
            for (RefreshUI ui : refreshList) {
                ui.refresh();
            }
        }
    }

    /**
     * Only one adapter is kept; a later call replaces the earlier one.
     */
    public void registerAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void notifyAdapter() {
        if (adapter != null) {
            synchronized (DownLoadLogic.class) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Counts the course's tasks by the status the download manager reports. 15 counts as finished,
     * 13 as paused, 14 as cancelled, 11 as failed and 12 as in progress. A task the manager does
     * not know adds to no count, but it still counts in the total. The derived status and counts
     * are written back to the database. If the task list is null, the package's existing status
     * decides the result.
     */
    public boolean getCoursStatus(DownloadPackageInfo downloadPackageInfo, DownLoadDBHelperDaoImp db, Context context) {
        List<DownloadTaskInfo> taskList = db.getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(),downloadPackageInfo.getCourseId());
        if (taskList != null) {
            int size = taskList.size();
            downloadPackageInfo.setTotalSize(size);
            int doingSize = 0;
            int failSize = 0;
            int finishedSize = 0;
            int pauseSize = 0;
            int cancel = 0;
            for (DownloadTaskInfo item : taskList) {
                DownloadInnerManager manager_failed = DownloadInnerManager.getInstance(context, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread());
                if (manager_failed != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()) != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()).getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                    ++finishedSize;
                }
                if (manager_failed != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()) != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()).getStatus() == DownloadStatus.DownloadState.STATE_STOP) {
                    ++pauseSize;
                }
                if (manager_failed != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()) != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()).getStatus() == DownloadStatus.DownloadState.STATE_ERROR) {
                    ++cancel;
                }
                if (manager_failed != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()) != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()).getStatus() == DownloadStatus.DownloadState.STATE_PENDING) {
                    ++failSize;
                }
                if (manager_failed != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()) != null && manager_failed.getDownloadItemByTaskId(item.getTaskId()).getStatus() == DownloadStatus.DownloadState.STATE_START) {
                    ++doingSize;
                }
            }
            downloadPackageInfo.setStatus(getStatus(size, doingSize, pauseSize, finishedSize, failSize, cancel));
            downloadPackageInfo.setCompleteSize(finishedSize);
            db.updateDownloadPackageStatus(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), downloadPackageInfo.getStatus(), downloadPackageInfo.getCompleteSize(), downloadPackageInfo.getTotalSize());
        }
        // True only when the package status is 7.
        return downloadPackageInfo.getStatus() == 7;
    }

    /**
     * m3u8 URLs are rejected before anything is stored. The task id is id followed directly by
     * title. The package row is saved before the courseware row. The encryption record is saved
     * only when the courseware save succeeds. A null result from that save returns EXIST.
     */
    public int setHistoryData(String id, String title, String url, String imgPath, String name, String taskTitle, String path, String totalByte) {
        if (url.endsWith("m3u8")) {
            return IS_M3U8;
        } else {
            DownloadPackageInfo downloadPackageInfo = new DownloadPackageInfo(DownloadInnerManager.getDownloadSession().getUserId(),id, imgPath, name, 6);
            String taskId = id + title;
            DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(taskId, id, url, taskTitle, 0, "0", totalByte);
            db = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());
            db.save(DownloadInnerManager.getDownloadSession().getUserId(),downloadPackageInfo.getCourseId(),downloadPackageInfo.getLogoUrl(),downloadPackageInfo.getCourseName(),downloadPackageInfo.getStatus());
            if (db.saveCourseWare(DownloadInnerManager.getDownloadSession().getUserId(),downloadTaskInfo, downloadTaskInfo.getKngUrl(), path, totalByte) != null) {
                saveHistoryDBencry(url, path);
                return SUCCESS;
            } else {
                return EXIST;
            }
        }
    }

    /**
     * The checks run in priority order, so any in-progress task gives 4 whatever else is true.
     * Examples with totalSize 5: finished 3 and paused 2 gives 5; finished 5 gives 7; failed 1 and
     * finished 4 gives 6. finished 4 with one task not known to the manager gives 5. With
     * totalSize 0 every count is 0, so an empty course returns 7.
     */
    private int getStatus(int totalSize, int doingSize, int pauseSize, int finishedSize, int failSize, int cancel) {
        if (doingSize > 0) {
            return 4;
        } else if (pauseSize > 0 && pauseSize + finishedSize == totalSize) {
            return 5;
        } else if (cancel > 0 && (cancel + finishedSize == totalSize)) {
            return 5;
        } else if (finishedSize == totalSize) {
            return 7;
        } else if (failSize > 0 && failSize + cancel + pauseSize + finishedSize == totalSize) {
            return 6;
        } else {
            return 5;
        }
    }

}
