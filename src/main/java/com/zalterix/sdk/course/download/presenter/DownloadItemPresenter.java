/*
 * Builds the download list for a view outside the download screen and routes taps on its rows.
 * getDataList reads the signed-in user's packages and tasks from DownLoadDBHelperDaoImp. It turns
 * finished single tasks and packages that have finished tasks into DownloadItemInfo rows, sorts
 * them, puts one folder row for unfinished tasks on top and hands the list to the view.
 * onItemDownLoadClick then opens the unfinished list, opens a package, or plays a single file
 * through PlayLogic. After onDestroy the view is dropped, so a late getDataList still builds the
 * list but delivers nothing.
 */
package com.zalterix.sdk.course.download.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadItemInfo;
import com.zalterix.sdk.course.download.bean.DownloadPackageInfo;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.bean.DownloadingFolderInfo;
import com.zalterix.sdk.course.download.bean.SingleTaskPackageInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.iview.DownloadItemIView;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.logic.PlayLogic;
import com.zalterix.sdk.course.download.ui.DownLoadItemActivity;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The downloads of the signed-in user as the download list shows them, for a view outside the
 * download screen (the "my" page's download card): the folder of unfinished tasks first, then the
 * packages with finished tasks and the finished single tasks, and what a tap on each opens.
 */
public class DownloadItemPresenter {
    /**
     * Course id under which tasks without a package are stored; its tasks become single rows
     * instead of one package row.
     */
    private static final String DEFAULT_PACKAGE = "download_default_course_id";
    private final Context context;
    /**
     * Not final because onDestroy sets it to null; getDataList checks for null before delivering.
     */
    private DownloadItemIView view;

    public DownloadItemPresenter(Context context, DownloadItemIView view) {
        this.context = context;
        this.view = view;
    }

    public void getDataList() {
        String userId = DownloadInnerManager.getDownloadSession().getUserId();
        DownLoadDBHelperDaoImp db = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());
        List<DownloadItemInfo> items = new ArrayList<>();
        // Packages are read from the database on every call; nothing is cached between calls.
        List<DownloadPackageInfo> packages = db.getAllCourse(userId);
        if (packages != null) {
            for (DownloadPackageInfo packageInfo : packages) {
                if (packageInfo == null) {
                    continue;
                }
                // The default package never appears as a package row: only its finished tasks are
                // added, each as its own single row.
                if (DEFAULT_PACKAGE.equals(packageInfo.getCourseId())) {
                    addSingleTasks(items, db.getAllCourseWareByCourseID(userId, DEFAULT_PACKAGE), userId);
                    continue;
                }
                // The tasks that getPackageTask returns for 15 count as finished, and a package
                // with none of them gets no row. Example: 2 such tasks out of 3 in the package
                // give completeSize 2 and totalSize 3, shown as "2/3".
                List<DownloadTaskInfo> finished = db.getPackageTask(userId, packageInfo.getCourseId(), 15);
                List<DownloadTaskInfo> all = db.getAllCourseWareByCourseID(userId, packageInfo.getCourseId());
                if (finished != null && !finished.isEmpty()) {
                    packageInfo.setCompleteSize(finished.size());
                    // If the full list comes back null, the total falls back to the finished
                    // count, so the row never shows more done than total.
                    packageInfo.setTotalSize(all == null ? finished.size() : all.size());
                    DownloadItemInfo item = new DownloadItemInfo();
                    // The row takes the createtime of the last finished task in the returned
                    // order, and sorting uses that value.
                    item.setCreatetime(finished.get(finished.size() - 1).getCreatetime());
                    item.setInfoType(DownloadItemInfo.TYPE_PACKAGE);
                    item.setDownloadPackageInfo(packageInfo);
                    items.add(item);
                }
            }
        }
        // Sorts with DownloadItemInfo's own ordering before the folder row is added, so the folder
        // ends up first however that ordering would treat it.
        Collections.sort(items);
        // One folder row stands for all unfinished tasks of the user, and the count it shows is
        // their number.
        List<DownloadTaskInfo> unfinished = db.getAllUnfinishedTask(userId);
        if (unfinished != null && !unfinished.isEmpty()) {
            DownloadingFolderInfo folder = new DownloadingFolderInfo();
            folder.setDownloadingTaskCount(unfinished.size());
            folder.setFolderImageResourceId(R.drawable.sdk_download_icon_folder);
            folder.setFolderName(context.getString(R.string.course_download_label_caching));
            DownloadItemInfo item = new DownloadItemInfo();
            item.setInfoType(DownloadItemInfo.TYPE_FOLDER);
            item.setDownloadingFolderInfo(folder);
            // Index 0 puts the folder above every package and single row.
            items.add(0, item);
        }
        if (view != null) {
            // The list is handed over even when it is empty, so the view always receives the
            // current state.
            view.onBackDownloadList(items);
        }
    }

    /**
     * A null list adds nothing. Null tasks and tasks not in STATE_SUCCESS are skipped.
     */
    private void addSingleTasks(List<DownloadItemInfo> items, List<DownloadTaskInfo> tasks, String userId) {
        if (tasks == null) {
            return;
        }
        for (DownloadTaskInfo task : tasks) {
            if (task == null || task.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                continue;
            }
            SingleTaskPackageInfo single = new SingleTaskPackageInfo();
            // 7 is the value onItemDownLoadClick checks before playing, so every row made here can
            // be played.
            single.setStatus(7);
            single.setCompleteSize(1);
            single.setTotalSize(1);
            single.setFileId(task.getFileId());
            single.setSourceId(task.getSourceId());
            single.setKnowledgeId(task.getKnowledgeId());
            single.setPicUrl(task.getPicUrl());
            single.setDownloadUrl(task.getKngUrl());
            // The default package id travels with the task so that play() looks up its file under
            // that package.
            single.setPackageId(DEFAULT_PACKAGE);
            single.setTaskName(task.getTitle());
            single.setUserId(userId);
            single.setJson(task.getJson());
            single.setLogoResourceId(R.drawable.sdk_download_default_photo);
            single.setModel(task.getModel());
            DownloadItemInfo item = new DownloadItemInfo();
            item.setInfoType(DownloadItemInfo.TYPE_SINGLE);
            item.setSingleTaskPackageInfo(single);
            // The task's own createtime lets Collections.sort place single rows among the package
            // rows.
            item.setCreatetime(task.getCreatetime());
            items.add(item);
        }
    }

    /** The view is gone: no more lists are handed to it. */
    public void onDestroy() {
        view = null;
    }

    /** A tap on an item: the unfinished folder opens its list, a package opens, a single task plays. */
    public void onItemDownLoadClick(DownloadItemInfo info) {
        // The folder row opens DownLoadItemActivity with extras that name the unfinished list and
        // use the folder's name as the title. A folder row without its info is ignored.
        if (info.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
            if (info.getDownloadingFolderInfo() == null) {
                return;
            }
            Intent intent = new Intent(context, DownLoadItemActivity.class);
            intent.putExtra("taskStatusType", "unfinishedDownloadTask");
            intent.putExtra("packageTitle", info.getDownloadingFolderInfo().getFolderName());
            context.startActivity(intent);
        } else if (info.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {
            // Package rows are handled entirely by PlayLogic.onDownLoadedPackageClick.
            PlayLogic.getIns().onDownLoadedPackageClick(context, info);
        } else if (info.getInfoType() == DownloadItemInfo.TYPE_SINGLE && info.getSingleTaskPackageInfo() != null && info.getSingleTaskPackageInfo().getStatus() == 7) {
            play(info.getSingleTaskPackageInfo());
        }
    }

    private void play(SingleTaskPackageInfo task) {
        String userId = DownloadInnerManager.getDownloadSession().getUserId();
        // The file path comes from DownloadInnerManager for the current session user, keyed by
        // package, knowledge id and url.
        String path = DownloadInnerManager.getInstance(context, userId, DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(task.getPackageId(), task.getKnowledgeId(), task.getDownloadUrl());
        // No path means no local file, so a short toast is shown and nothing plays.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, context.getString(R.string.sdk_d_cannot_find_file), Toast.LENGTH_SHORT).show();
            return;
        }
        // Rows without a download url are documents, opened with the token info read for the user,
        // package, knowledge id and file id.
        if (TextUtils.isEmpty(task.getDownloadUrl())) {
            PlayLogic.getIns().startPlayDoc(context, task.getPackageId(), task.getKnowledgeId(), task.getTaskName(), path, task.getModel(), task.getJson(),
                    DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).getDocTokenInfo(userId, task.getPackageId(), task.getKnowledgeId(), task.getFileId()));
        } else {
            // For a video that is not an m3u8 playlist and that saveUnDBencry reports as 1,
            // InitEncrypt flips the file's head before the player opens it. A second call would
            // flip it back.
            if (!task.getDownloadUrl().endsWith(".m3u8") && DownLoadLogic.getIns().saveUnDBencry(userId, task.getDownloadUrl()) == 1) {
                FileEnDecryptManager.getInstance().InitEncrypt(path);
            }
            PlayLogic.getIns().startPlayVideo(context, task.getPackageId(), task.getKnowledgeId(), task.getTaskName(), task.getDownloadUrl(), path, task.getJson());
        }
    }
}
