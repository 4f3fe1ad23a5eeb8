package io.bravitra.bfs.client.upload;

import android.util.Log;

import io.bravitra.bfs.client.BfsClient;
import io.bravitra.bfs.client.ProgressReportCallback;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.UploadFile;
import io.bravitra.starfish.logic.model.greendao.UploadFileDao;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads queued files one at a time from a one-second Timer, with queue and per-file state held
 * in the upload database.
 */
public class BfsFileUploader {
    private static final String TAG = "BfsFileUploader";
    /**
     * A request is re-queued after each of its first three failures, so it gets four attempts in
     * all before it is marked state 5.
     */
    private static final int MAX_FAIL_TIME = 3;
    private static Timer uploadThread;
    /**
     * Guards fileUploadRequests and uploadThread between adder threads and the timer.
     */
    private static ReentrantLock lock = new ReentrantLock(); // 锁对象
    private static ArrayList<Request> fileUploadRequests;

    public static void onResume() {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession == null) {
            return;
        }

        UploadFileDao uploadFileDao = daoSession.getUploadFileDao();
        List<UploadFile> uploadFiles = uploadFileDao.loadAll();
        for (UploadFile uploadFile : uploadFiles) {
            // Skips files that are finished (progress 100 and state 4) and those in states 2 or 3;
            // all others are queued again as resumed.
            if (uploadFile.getProgress() != 100.0 || uploadFile.getState() != UploadFile.FILE_SUCCEED) {
                if (uploadFile.getState() != UploadFile.FILE_PAUSE && uploadFile.getState() != UploadFile.FILE_CANCEL) {
                    Request request = new Request(uploadFile.getUuid());
                    request.setIsResume(true);
                    addFileUploadReq(request, false);
                }
            }
        }
    }

    /**
     * The database and disk are checked on a new thread so callers don't block; isAddHead puts the
     * request at the front of the queue.
     */
    public static void addFileUploadReq(final Request request, final boolean isAddHead) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadFile uploadFile = getUploadFileFromDB(request.getUuid());
                if (uploadFile == null || uploadFile.getFilePath() == null) {
                    Logger.e(TAG, "addFileUploadReq: upload file is null or file path is null");
                    return;
                }
                if (!FileUtil.isFileExist(uploadFile.getFilePath())) {
                    Logger.e(TAG, "addFileUploadReq: file is not exist");
                    return;
                } else {
                    Log.v(TAG, "add File upload Req:" + uploadFile.getFilePath());
                }

                lock.lock();
                try {
                    if (fileUploadRequests == null) {
                        fileUploadRequests = new ArrayList<>();
                    }

                    Logger.v(TAG, "file " + "uuid:" + uploadFile.getUuid());
                    //去重  uuid
                    if (uploadFile.getUuid() != null) {
                        for (Request item : fileUploadRequests) {
                            // Compares boxed uuids with ==, which matches only small values or the
                            // same object, so equal uuids can still be queued twice.
                            if (item.getUuid() == uploadFile.getUuid()) {
                                return;
                            }
                        }
                    }
                    if (isAddHead) {
                        fileUploadRequests.add(0, request);
                    } else {
                        fileUploadRequests.add(request);
                    }
                    // Only files in state 0 or 1 start the timer; files queued in other states
                    // wait until a later add starts it.
                    if (uploadFile.getState() == UploadFile.FILE_READY
                            || uploadFile.getState() == UploadFile.FILE_DOING) {
                        uploadFile.setState(UploadFile.FILE_DOING);
                        saveUploadFileToDB(uploadFile);
                        if (uploadThread == null) {
                            createUploadThread();
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }
        }).start();

    }

    private static void createUploadThread() {
        if (uploadThread != null) {
            uploadThread.cancel();
        }
        uploadThread = new Timer();
        // Each tick takes one request; a tick without network is skipped, the timer cancels itself
        // when the queue is empty, and a new add creates a new one.
        uploadThread.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!IMLibManager.getIsWifiConnected()
                        && !IMLibManager.getIsGPRSConnected()) {
                    return;
                }
                Request request;
                lock.lock();
                try {
                    if (fileUploadRequests != null && fileUploadRequests.size() > 0) {
                        request = fileUploadRequests.get(0);
                        fileUploadRequests.remove(0);
                    } else {
                        uploadThread.cancel();
                        uploadThread = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }

                // The request is taken off the queue before this point, so a null record here
                // drops that request.
                UploadFile uploadFile = getUploadFileFromDB(request.getUuid());
                if (uploadFile == null) {
                    return;
                }
                uploadFile.setState(UploadFile.FILE_DOING);

                if (filter(request)) {
                    uploadFile.setState(UploadFile.FILE_FAILURE);
                    saveUploadFileToDB(uploadFile);
                } else {
                    Logger.v(TAG, "begin uploading");
                    saveUploadFileToDB(uploadFile);
                    long fileID;
                    try {
                        fileID = BfsClient.createFile(Owner.getInstance().getToken(), OrgPool.getInstance().getCurrentOrganization().getId(), uploadFile.getUuid(), uploadFile.getFilePath(), new ProgressReportCallback() {
                            @Override
                            public boolean isContinue(long uuid) {
                                UploadFile uploadFile = getUploadFileFromDB(uuid);
                                // Uploading goes on only while the stored state is still 1, so
                                // changing the state elsewhere stops it.
                                return uploadFile.getState() == UploadFile.FILE_DOING;
                            }

                            @Override
                            public void report(double progress) {

                                // Saves only progress that does not go backwards, so a retry does
                                // not lower the stored percentage.
                                UploadFile stored = getUploadFileFromDB(uploadFile.getUuid());
                                if (stored != null && progress >= stored.getProgress()) {
                                    stored.setProgress(progress);
                                    uploadFile.setProgress(progress);
                                    saveUploadFileToDB(stored);
                                }
                            }
                        });
                    } catch (Exception e) {
                        request.setFailTime(request.getFailTime() + 1);
                        Logger.e(TAG, "upload file " + uploadFile.getFilePath() + " failed, fail time:" + request.getFailTime());

                        // The retry goes through addFileUploadReq, where state 1 keeps or restarts
                        // the timer.
                        if (request.getFailTime() <= MAX_FAIL_TIME) {
                            addFileUploadReq(request, false);
                        } else {
                            uploadFile.setState(UploadFile.FILE_FAILURE);
                            saveUploadFileToDB(uploadFile);
                        }
                        return;
                    }

                    if (fileID > 0) {
                        Logger.v(TAG, "upload success, file id:" + fileID);

                        uploadFile.setState(UploadFile.FILE_SUCCEED);
                        uploadFile.setFileID(fileID);
                        uploadFile.setProgress(100.0);
                        uploadFile.setCompleteTime(System.currentTimeMillis());
                        saveUploadFileToDB(uploadFile);
                        commitToHttp(uploadFile);
                    } else {
                        // A result of 0 or less with state still 1 counts as a failure; other
                        // states keep the value set elsewhere.
                        UploadFile stored = getUploadFileFromDB(uploadFile.getUuid());
                        if (stored != null && stored.getState() == UploadFile.FILE_DOING) {
                            stored.setState(UploadFile.FILE_FAILURE);
                            saveUploadFileToDB(stored);
                        }
                    }
                }
            }


        }, 0, 1000);
    }

    /**
     * Returns true to skip: a resumed request needs Wi-Fi, and any request needs a valid token, a
     * stored record with the current user and org, and state 1.
     */
    public static boolean filter(Request request) {
        boolean result = true;
        if (!request.getIsResume() || IMLibManager.getIsWifiConnected()) {
            if (RESTClient.getInstance().isTokenValid()) {
                UploadFile uploadFile = getUploadFileFromDB(request.getUuid());
                if (uploadFile != null) {
                    Owner owner = Owner.getInstance();
                    if (owner.getId() == uploadFile.getUserID() && OrgPool.getInstance().getCurrentOrgID() == uploadFile.getOrgID()) {
                        if (uploadFile.getState() == UploadFile.FILE_DOING) {
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sends the follow-up request described by the "http" object in jsJson after an upload; any
     * parse error is only logged.
     */
    private static void commitToHttp(final UploadFile uploadFile) {
        try {
            JSONObject uploadFileJson = new JSONObject(uploadFile.getJsJson());
            if (!uploadFileJson.has("http")) {
                Logger.i(TAG, "not need commit to url.");
            } else {
                JSONObject jsonHttp = uploadFileJson.getJSONObject("http");
                final String url = jsonHttp.getString("url");

                Logger.i(TAG, "commit to url :" + url);
                int type = RequestBody.REST_REQUEST_MODE_POST;
                // Maps method names to the request type codes RequestBody takes; an unknown name
                // is logged and falls back to 0 (POST).
                switch (jsonHttp.getString("type")) {
                    case "POST":
                        type = RequestBody.REST_REQUEST_MODE_POST;
                        break;
                    case "GET":
                        type = RequestBody.REST_REQUEST_MODE_GET;
                        break;
                    case "PUT":
                        type = RequestBody.REST_REQUEST_MODE_PUT;
                        break;
                    case "DELETE":
                        type = RequestBody.REST_REQUEST_MODE_DELETE;
                        break;
                    case "PATCH":
                        type = RequestBody.REST_REQUEST_MODE_PATCH;
                        break;
                    default:
                        Logger.w(TAG, "undefined value of switch/case" + "," + "jsJson.getString(\"type\") :" + jsonHttp.getString("type"));
                        break;
                }
                String data = jsonHttp.getString("data");

                // Replaces the placeholders with the server file id and the local file name before
                // sending.
                data = data.replace("$ID", String.valueOf(uploadFile.getFileID()));
                data = data.replace("$FILENAME", FileUtil.getFileName(uploadFile.getFilePath()));

                RequestBody body = new RequestBody(type, url, data, new AsyncCallback() {
                    @Override
                    public void onSuccess(final String strJsonData) {
                        Logger.i(TAG, "commit file upload success:" + strJsonData);
                        try {
                            JSONObject jsHttp = new JSONObject();
                            jsHttp.put("errcode", 0);
                            jsHttp.put("errmsg", "ok");
                            jsHttp.put("data", new JSONObject(strJsonData));
                            uploadFile.setState(UploadFile.FILE_SUCCEED);
                            uploadFile.setHttpJson(jsHttp.toString());

                            saveUploadFileToDB(uploadFile);
                        } catch (JSONException e) {
                            Logger.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        try {
                            JSONObject jsHttp = new JSONObject();

                            // A files-exist error counts as success, so the file ends in state 4
                            // as well.
                            if (errorCode == ErrorConfig.ErrorMessage.EC_FILES_EXIST.getErrorCode()) {
                                jsHttp.put("errcode", 0);
                                jsHttp.put("errmsg", "ok");
                                uploadFile.setState(UploadFile.FILE_SUCCEED);
                            } else {
                                jsHttp.put("errcode", errorCode);
                                jsHttp.put("errmsg", "internet error");
                                uploadFile.setState(UploadFile.FILE_FAILURE);
                            }
                            uploadFile.setHttpJson(jsHttp.toString());

                            saveUploadFileToDB(uploadFile);
                        } catch (JSONException e) {
                            Logger.logException(e);
                        }

                        Logger.i(TAG, "commit file upload failed: e" + errorCode + " ：errorCode ");
                    }

                    @Override
                    public void onFinish() {
                        Logger.i(TAG, "commit file upload failed: onFinish()");
                    }
                });
                RESTClient.getInstance().sendRequest(body);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Does nothing when there is no user/org session, so state changes are lost while logged out.
     */
    public static void saveUploadFileToDB(UploadFile uploadFile) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession == null) {
            return;
        }
        UploadFileDao uploadFileDao = daoSession.getUploadFileDao();
        if (uploadFileDao == null) {
            return;
        }
        uploadFileDao.insertOrReplace(uploadFile);
    }

    public static UploadFile getUploadFileFromDB(long uuid) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        UploadFile file = null;
        if (daoSession != null) {
            UploadFileDao uploadFileDao = daoSession.getUploadFileDao();
            file = uploadFileDao.load(uuid);
        }
        return file;
    }
}
