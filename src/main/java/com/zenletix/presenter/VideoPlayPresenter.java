/*
 * Sends the video player screen's requests to the server and reports the results to VideoPlayView.
 * Each method builds an API path from ApiSuffix or a request body, sends it through HttpUtil and
 * passes the parsed result to a view callback; lecture lookup, recommendations and note submission
 * run independently and share only the view reference. downLoad differs: it prepares the knowledge
 * item, hands it to DownloadUtils and records a log event.
 */
package com.zenletix.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenletix.comment.bean.NoteUpload;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zenletix.view.VideoPlayView;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayPresenter {
    private VideoPlayView videoPlayView;
    private Context context;

    public VideoPlayPresenter(Context context, VideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
        this.context = context;
    }

    /**
     * The lecture request needs both the course id (cid) and the knowledge id; with no cid no
     * request is sent. The response's "data" field is the lecture id, and the view is told to show
     * it only when it is non-empty.
     */
    public void checkIsHaveLecture(KnowDetailFromApi knowDetailBean) {
        if (!TextUtils.isEmpty(knowDetailBean.getKnowDetailFromH5().getCid())) {
            HttpUtil.get(String.format(ApiSuffix.LECTURE, knowDetailBean.getKnowDetailFromH5().getCid(), knowDetailBean.getKnowDetailFromH5().getId()),
                    new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            String id = response.optString("data", "");
                            if (!Utils.isEmpty(id)) {
                               videoPlayView.videoNeedShowLecture(id);
                            }
                        }
                    });
        }
    }


    /**
     * Parses the JSON array into RecommendVideoBean objects; on failure the view receives an empty
     * list, so it always gets one getRecommendVideoSuccess call for each request.
     */
    public void getRecommendCourseList(String kngId) {
        HttpUtil.get(String.format(ApiSuffix.VIDEO_RECOMMEND_LIST, kngId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                List<RecommendVideoBean> list = JsonToBean.getBeans(response.toString(), RecommendVideoBean.class);

                if (videoPlayView != null) {
                        videoPlayView.getRecommendVideoSuccess(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (videoPlayView != null) {
                    videoPlayView.getRecommendVideoSuccess( new ArrayList<RecommendVideoBean>());
                }
            }
        });
    }

    /**
     * 下载当前视频知识
     */
    public void downLoad(KnowDetailFromApi knowDetailFromApi) {
        if (knowDetailFromApi != null) {
            // Replaces the item's course id with a fixed default value before download.
            knowDetailFromApi.setCourseId("download_default_course_id");
                // Maps the item's model flag to the download type: isNewModel 1 gives type 1, any
                // other value gives type 0.
                if (knowDetailFromApi.getIsNewModel() == 1) {
                    knowDetailFromApi.setDownloadType(1);
                } else {
                    knowDetailFromApi.setDownloadType(0);
                }
                DownloadUtils.downloadKnowledge1(context, knowDetailFromApi);
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_VIDEO_DOWNLOAD);
        }
    }


    /**
     * 提交笔记
     */

    public void commitNote(String text, String kngId) {
        // Sent as JSON with the knowledge id under the key "courseId"; the view is notified only
        // on success, and a failed post produces no callback.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", kngId);
        map.put("noteContents", text);
        HttpUtil.post(ApiSuffix.NOTE_COMMIT, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                videoPlayView.noteCommitSuccess();
            }


        });
    }

    /**
     * Posts the NoteUpload object as it is, serialized with the same Gson instance; as above, only
     * success reaches the view.
     */
    public void commitNote(NoteUpload noteUpload) {
        HttpUtil.post(ApiSuffix.NOTE_COMMIT, HttpUtil.getGson().toJson(noteUpload), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
               videoPlayView.noteCommitSuccess();
            }
        });
    }
}
