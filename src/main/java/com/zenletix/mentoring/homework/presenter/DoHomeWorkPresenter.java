package com.zenletix.mentoring.homework.presenter;

import android.content.Context;
import android.database.DatabaseUtils;

import com.google.gson.Gson;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.homework.bean.HomeWorkSubmit;
import com.zenletix.mentoring.homework.view.IDoHomeWorkView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.IPhotoUploadListener;
import com.zalterix.base.frame.photoselect.PhotoUploadTask;
import com.zalterix.base.frame.photoselect.UploadImgBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoHomeWorkPresenter {
    private String homeworkContext;
    private String taskId, teacherId;
    /**
     * Starts as an empty string, so URLs formatted before imgUpLoad sets it hold "" rather than
     * "null".
     */
    private String studentId = "";
    private int isDraft = 0;
    private boolean isExperience;
    private boolean isMaster;
    private int originType;
    private String mapId = "";

    /**
     * Passed to submitToServer1 to pick the submit route: MIX_HOMEWORK goes to submitMixTask,
     * OJT_HOMEWORK to sendApiServer.
     */
    private final int MIX_HOMEWORK = 1;
    private final int OJT_HOMEWORK = 0;

    private IDoHomeWorkView doHomeWorkView;
    private Context mContext;

    public DoHomeWorkPresenter(IDoHomeWorkView doHomeWorkView, Context context) {
        this.doHomeWorkView = doHomeWorkView;
        this.mContext = context;
    }

    /**
     * Wraps the value in single quotes and doubles any inner quote before it goes into a where
     * clause, e.g. O'Neil becomes 'O''Neil'. A null value becomes the text 'null'.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Stores the draft and its photos locally, then calls doHomeWorkView.save() once the database
     * work inside the runnable is done.
     */
    public void save(final HomeWork homeWork) {
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {
                // No row yet means insert. An existing row is deleted once it has no text and no
                // images, and updated otherwise.
                if (ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id=" + quote(homeWork.getId())) == null) {
                    ZenletixDbUtils.getInstance().insert(homeWork);
                } else {
                    if (Utils.isEmpty(homeWork.getContext()) && homeWork.getImgs().size() == 0) {
                        ZenletixDbUtils.getInstance().delete(homeWork);
                    } else {
                        ZenletixDbUtils.getInstance().update(homeWork);
                    }
                }
                if (homeWork.getImgs() != null && homeWork.getImgs().size() > 0) {
                    // Clears every photo row for this id before re-inserting, so the stored set
                    // matches the current list instead of growing.
                    ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId=" + quote(homeWork.getId()));
                    for (int i = 0; i < homeWork.getImgs().size(); i++) {
                        PhotoInfoSelect qaAttachmentsBean = homeWork.getImgs().get(i);
                        qaAttachmentsBean.setTagId(homeWork.getId());
                        // Entries with photo id 585 are never written to the photo table.
                        if (qaAttachmentsBean.getPhotoId() != 585) {
                            // Skips a path already inserted for this id, so a path repeated in the
                            // list is stored once.
                            if (ZenletixDbUtils.getInstance().queryFrist(PhotoInfoSelect.class, "photoPath=" + quote(qaAttachmentsBean.getPhotoPath()) + " and tagId =" + quote(homeWork.getId())) == null) {
                                ZenletixDbUtils.getInstance().insert(qaAttachmentsBean);
                            }
                        }
                    }
                }
                doHomeWorkView.save();
            }
        });
    }

    /**
     * 老带新混合任务  图片上传
     *
     * @param homeworkPhotos
     * @param homeworkContext
     * @param isDraft
     * @param taskId
     */
    public void submitMixTask(final List<PhotoInfoSelect> homeworkPhotos, String homeworkContext, boolean isExperience, int isDraft, String taskId) {
        // These fields must be set before the upload starts, because the async callbacks read them
        // later through submitToServer1 and submitMixTask.
        this.isDraft = isDraft;
        this.homeworkContext = homeworkContext;
        this.taskId = taskId;
        this.isExperience = isExperience;
        if (homeworkPhotos != null && homeworkPhotos.size() > 0) {
            final PhotoUploadTask photoUploadTask = new PhotoUploadTask("so2o", "mixedtraining", mContext);
            photoUploadTask.setPhotoUploadListener(new IPhotoUploadListener() {
                @Override
                public void showInfo(String msg) {
                    doHomeWorkView.showInfo(msg);
                }

                @Override
                public void submitToServer(List<UploadImgBean> imids, List<PhotoInfoSelect> photoInfoList) {
                    submitToServer1(imids, photoInfoList, MIX_HOMEWORK);
                }
            });

            // Photos upload only after this config request succeeds. A missing size key reaches
            // execute as 0, because optInt defaults to 0.
            String config = String.format(ApiSuffix.UPLOADCONFIGGET, "AppAttachConfigKey", "so2o", ZenletixDbUtils.getInstance().getToken());
            HttpUtil.get(config, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int groupId, JSONObject response) {
                    super.onSuccessJSONObject(groupId, response);
                    photoUploadTask.execute(response.optInt("ImageMaxFileSize"), response.optInt("VideoMaxFileSize"), homeworkPhotos);

                }
            });
        } else {
            // No photos means no upload: the text is submitted directly, with the same submit type
            // and mode that submitToServer1 sets for mixed work.
            HomeWorkSubmit homeWorkSubmit = new HomeWorkSubmit();
            homeWorkSubmit.setSubmitType(1);
            homeWorkSubmit.setSubmitMode(1);
            homeWorkSubmit.setAnswerContent(this.homeworkContext);
            submitMixTask(homeWorkSubmit);
        }
    }

    private void submitMixTask(HomeWorkSubmit homeWorkSubmit) {
        // The isDraft flag goes into the URL. The experience flag only chooses which endpoint is
        // used.
        String config = isExperience ? String.format(ApiSuffix.MIX_SUBMIT_EXPERIENCE, taskId, isDraft) : String.format(ApiSuffix.MIX_SUBMIT_HOMEWORK, taskId, isDraft);
        // Answer content must not be null here. Newlines become <br> and spaces become &nbsp;,
        // e.g. "a b\nc" becomes "a&nbsp;b<br>c".
        homeWorkSubmit.setAnswerContent(homeWorkSubmit.getAnswerContent().replace("\n", "<br>").replace(" ", "&nbsp;"));
        com.google.gson.Gson gson = HttpUtil.getGson();
        HttpUtil.post(config, gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, homeWorkSubmit) : gson.toJson(homeWorkSubmit), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                doHomeWorkView.submitMixTaskSuccess(true);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                doHomeWorkView.submitMixTaskSuccess(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is hidden in onFinish, so it closes after success and after failure
                // alike.
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * OJT 图片上传
     *
     * @param homeworkPhotos
     * @param homeworkContext
     * @param isDraft
     * @param taskId
     * @param teacherId
     */
    public void imgUpLoad(final List<PhotoInfoSelect> homeworkPhotos, String homeworkContext, int isDraft, String taskId, String teacherId, String studentId,
                          boolean isExperience, boolean isMaster, int originType, String mapId) {
        // Stored for sendApiServer, which builds its URL from these fields after the upload
        // finishes.
        this.isDraft = isDraft;
        this.homeworkContext = homeworkContext;
        this.taskId = taskId;
        this.teacherId = teacherId;
        this.isExperience = isExperience;
        this.isMaster = isMaster;
        this.studentId = studentId;
        this.originType = originType;
        this.mapId = mapId;
        if (homeworkPhotos != null && homeworkPhotos.size() > 0) {
            final PhotoUploadTask photoUploadTask = new PhotoUploadTask("ojt", "mentoring", mContext);
            photoUploadTask.setPhotoUploadListener(new IPhotoUploadListener() {
                @Override
                public void showInfo(String msg) {
                    doHomeWorkView.showInfo(msg);
                }

                @Override
                public void submitToServer(List<UploadImgBean> imids, List<PhotoInfoSelect> photoInfoList) {
                    submitToServer1(imids, photoInfoList, OJT_HOMEWORK);
                }
            });

            String config = String.format(ApiSuffix.UPLOADCONFIGGET, "AppAttachConfigKey", "ojt", ZenletixDbUtils.getInstance().getToken());
            HttpUtil.get(config, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int groupId, JSONObject response) {
                    super.onSuccessJSONObject(groupId, response);
                    photoUploadTask.execute(response.optInt("ImageMaxFileSize"), response.optInt("VideoMaxFileSize"), homeworkPhotos);

                }
            });
        } else {
            HomeWorkSubmit homeWorkSubmit = new HomeWorkSubmit();
            homeWorkSubmit.setAnswerContent(this.homeworkContext);
            sendApiServer(homeWorkSubmit);
        }
    }

    /**
     * 上传照片
     *
     * @param uploadImgBeanList
     * @param photoInfoList
     * @param type              作业类型
     */
    private void submitToServer1(List<UploadImgBean> uploadImgBeanList, List<PhotoInfoSelect> photoInfoList, int type) {
        HomeWorkSubmit homeWorkSubmit = new HomeWorkSubmit();
        homeWorkSubmit.setAnswerContent(this.homeworkContext);
        List<HomeWorkSubmit.AttachmentListBean> attachmentList = new ArrayList<>();
        for (int i = 0; i < uploadImgBeanList.size(); i++) {
            UploadImgBean uploadImg = uploadImgBeanList.get(i);
            // Preview entries are left out of the attachment list.
            if (!uploadImg.isPreview()) {
                HomeWorkSubmit.AttachmentListBean img = new HomeWorkSubmit.AttachmentListBean();
                img.setType(0);
                img.setUrl(uploadImg.getPath());
                img.setViewUrl(uploadImg.getPath());
                img.setFileId(uploadImg.getId());
                img.setFileType(uploadImg.getFileType());
                img.setName(uploadImg.getFileName());
                img.setOrderIndex(uploadImg.getImgIndex());
                if (Utils.isVideo(uploadImg.getFileType())) {
                    // Videos are sent with an empty viewUrl, while images keep their path as
                    // viewUrl.
                    img.setViewUrl("");
                }
                attachmentList.add(img);
            }
        }
        // The same list fills both attachment fields.
        homeWorkSubmit.setAttachmentList(attachmentList);
        homeWorkSubmit.setAttachments(attachmentList);
        if (type == OJT_HOMEWORK) {
            sendApiServer(homeWorkSubmit);
        } else {
            homeWorkSubmit.setSubmitType(1);
            homeWorkSubmit.setSubmitMode(1);
            submitMixTask(homeWorkSubmit);
        }
    }

    private void sendApiServer(HomeWorkSubmit homeWorkSubmit) {
        String config;
        // URL choice: a master uses originType 2 for the OJT experience batch, 1 for the mixed
        // experience batch (which carries no isDraft) and anything else for the teacher summary.
        // Others submit experience or homework by isExperience.
        if (isMaster) {
            if (originType == 2) {
                config = String.format(ApiSuffix.MENTORING_EXPERIENCE_BATCH, taskId, studentId, "" + isDraft);
            } else {
                if (originType == 1) {
                    config = String.format(ApiSuffix.MIX_EXPERIENCE_BATCH, taskId, mapId);
                } else {
                    config = String.format(ApiSuffix.SUBMIT_TEACHERSUMMARY, taskId, studentId, isDraft + "");
                }
            }
        } else {
            if (isExperience) {
                config = String.format(ApiSuffix.SUBMIT_XINDE, taskId, teacherId, isDraft + "");
            } else {
                config = String.format(ApiSuffix.SUBMIT_HOEMWORK, taskId, teacherId, isDraft + "");
            }
        }
        homeWorkSubmit.setAnswerContent(homeWorkSubmit.getAnswerContent().replace("\n", "<br>").replace(" ", "&nbsp;"));
        com.google.gson.Gson gson = HttpUtil.getGson();
        HttpUtil.post(config, gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, homeWorkSubmit) : gson.toJson(homeWorkSubmit), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                doHomeWorkView.saveServer(true);
            }

            @Override
            public void onSuccessJSONObject(int groupId, JSONObject response) {
                super.onSuccessJSONObject(groupId, response);
                // When originType is nonzero, the response "count" field is read and defaults to 0
                // when missing.
                if (originType == 0) {
                    doHomeWorkView.saveServer(true);
                } else {
                    int count = response.optInt("count");
                    if (originType == 2) {
                        doHomeWorkView.batchOjtReviewExperience(count);
                    } else if (originType == 1) {
                        doHomeWorkView.batchMixCallSuccessToJs(count, taskId);
                    }
                    if (isDraft != 0) {
                        // When isDraft is nonzero, the local draft is removed, keyed by taskId +
                        // userId + the MASTER_EXPERIENCE type value. Its photos are removed under
                        // the same tag.
                        ZenletixDbUtils.getInstance().delete(HomeWork.class, "id=" + quote(taskId + ZenletixDbUtils.getInstance().getUserId() + HomeworkActivity.Type.MASTER_EXPERIENCE.getType()));
                        ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId=" + quote(taskId + ZenletixDbUtils.getInstance().getUserId() + HomeworkActivity.Type.MASTER_EXPERIENCE.getType()));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                doHomeWorkView.saveServer(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }

    public void deleteMixTask(String taskID, int type, boolean isExperience) {
        // The local key is taskId + userId + type. For example, taskId "t1", userId "u9" and type
        // 2 give "t1u92". The local row is deleted before the server call, whatever the server
        // answers.
        ZenletixDbUtils.getInstance().delete(HomeWork.class, "id=" + quote(taskID + ZenletixDbUtils.getInstance().getUserId() + type));
        String config = isExperience ? String.format(ApiSuffix.MIX_DELETE_EXPERIENCE, taskID) : String.format(ApiSuffix.MIX_DELETE_HOMEWORK, taskID);
        HttpUtil.delete(config, "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                doHomeWorkView.deleteMixServer(true);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                doHomeWorkView.deleteMixServer(false);
            }
        });
    }

    public void deleteHomeWork(String taskId, String teacherId, String studentId, boolean isExperience, boolean isMaster, int originType) {
        // The row and its photos use the same key, taskId + userId + originType, as in save. Both
        // are removed before the request is sent.
        ZenletixDbUtils.getInstance().delete(HomeWork.class, "id=" + quote(taskId + ZenletixDbUtils.getInstance().getUserId() + originType));
        ZenletixDbUtils.getInstance().delete(PhotoInfoSelect.class, "tagId=" + quote(taskId + ZenletixDbUtils.getInstance().getUserId() + originType));
        String config;
        if (isMaster) {
            config = String.format(ApiSuffix.DELETE_DELETESUMMARY, taskId, studentId);
        } else {
            // isExperience is sent as "1" or "0".
            config = String.format(ApiSuffix.DELETE_HOEMWORK, taskId, teacherId, isExperience ? "1" : "0");
        }
        HttpUtil.delete(config, "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                doHomeWorkView.deleteServer(true);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                // The view receives true from onSuccess and false from onFailure.
                doHomeWorkView.deleteServer(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }

    public void getNextOjtReviewInfo() {
        // Uses the taskId stored by the last submitMixTask or imgUpLoad call, and null if neither
        // ran.
        String config = String.format(ApiSuffix.MENTORING_REVIEW_BATCH_NEXT, taskId);
        HttpUtil.get(config, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int groupId, JSONObject response) {
                super.onSuccessJSONObject(groupId, response);
                doHomeWorkView.batchSummitSuccess(response);
            }
        });
    }

    /**
     * 获取混合作业小提示
     *
     * @param id
     */
    public void getMixHomeWorkTips(String id) {
        String config = String.format(ApiSuffix.MIX_HOMEWORK_TIPS, id);
        HttpUtil.get(config, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int groupId, JSONObject response) {
                super.onSuccessJSONObject(groupId, response);
                String tips = response.optString("tips");
                // An empty or missing tips field shows nothing.
                if (!Utils.isEmpty(tips)) {
                    doHomeWorkView.showMixHomeworkTips(tips);
                }
            }
        });
    }

    public void getMixHomeWorkDetail(String id) {
        // Uses the same endpoint as getMixHomeWorkTips, but passes the full response text to
        // showMixHomeworkTips.
        String url = String.format(ApiSuffix.MIX_HOMEWORK_TIPS, id);
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int groupId, JSONObject response) {
                super.onSuccessJSONObject(groupId, response);
                if (!Utils.isEmpty(response)) {
                    doHomeWorkView.showMixHomeworkTips(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString());
                }
            }
        });
    }

}
