package com.zenletix.play;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenletix.R;
import com.zenletix.activity.BaseActivity;
import com.zenletix.download.entity.CourseWareInfo;
import com.zenletix.util.StudyUtils;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.comment.listener.DownLoadListener;
import com.zalterix.comment.listener.ReturnDataListener;
import com.zalterix.comment.view.CommentFragment;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.bplayer.bplayermodulely.MplayerView;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.logic.VideoPlayerEventHandler;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.webview.MyWebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 视频播放界面
 */
public class VideoPlayActivity extends BaseActivity implements PlaymoduleLogic.Downloader, PlaymoduleLogic.WindowChanger {

    private MplayerView mplayerView;

    private LinearLayout mPlayerViewLayout;

    private int currentPosition;// 当前播放位置

    private String videoPlayUrl = null;

    private List<String> urls = new ArrayList<String>();

    private String courseId, courseName,pid,cid;

    private long current;
    private boolean isLocal, isShop, isSupport;

    private boolean isSwitch = true;

    private int portraitMode = 0;

    private RelativeLayout webPl;

    private int studyTime;

    private boolean canDownload;

    private MyWebView myWebView;

    //视频详情
    private CommentFragment layout_comment;

    private String webUrl;
    private int sourceType;

    private RelativeLayout mRlCommentReply;
    private String masterId,commentId;
    private int type,commentIndex;
    private EditText mEtComment;

    private DownloadManager downLoadManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; Android throws if a window feature is
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_play_acivity);
        // Fields from the intent or saved state must be filled first, because the code below reads
        // isLocal, cid, pid, sourceType and canDownload.
        initData(savedInstanceState);
        mPlayerViewLayout = (LinearLayout) findViewById(R.id.mplayerView);
        webPl = (RelativeLayout) findViewById(R.id.webpl);

        PlaymoduleLogic.getIns().setAppType(1);
        mplayerView = new MplayerView(this);
        mPlayerViewLayout.addView(mplayerView);

        VideoPlayerEventHandler eventHandler = new VideoPlayerEventHandler(){

            @Override
            public void download(String videoUrl, String title, String tags, String videoID, String poster) {
                super.download(videoUrl, title, tags, videoID, poster);
                nativeDownload();
            }

            @Override
            public void changeVideoOrientation(int videoOreatation) {
                super.changeVideoOrientation(videoOreatation);
                if(Configuration.ORIENTATION_LANDSCAPE==videoOreatation){
                    setFullScreen();
                }else if(Configuration.ORIENTATION_PORTRAIT==videoOreatation){
                    quitFullScreen();
                }
            }

            @Override
            public void changeSelectUrl(int num) {
                super.changeSelectUrl(num);
            }

            @Override
            public void returnSelectedNum(int num) {
                super.returnSelectedNum(num);
            }
        };
        PlaymoduleLogic.getIns().registerEventHandle(eventHandler);

        myWebView = (MyWebView) findViewById(R.id.mywebview);
        layout_comment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_comment);
        layout_comment.setReturnDataListener(new ReturnDataListener() {
            @Override
            public void returnData(JSONObject jo) {

            }

            @Override
            public void videoDetail() {
                //调用js
                String param = String.format("{\"pluginname\":\"%s\",\"tagname\":\"%s\",\"param\":{\"param\":{}}}","comment_toggle", "");
                // The JSON goes inside a single-quoted JavaScript string. Encoding it keeps its
                // quotes and braces from ending that string early.
                param = Uri.encode(param);
                myWebView.loadUrl("javascript:window.y_bridge_public.ntvCB('"+param+"')");
            }

            @Override
            public void videoCommentReturn(String comment, int num) {
                //调用js
                String param = String.format("{\"pluginname\":\"%s\",\"tagname\":\"%s\",\"param\":{\"content\":\"%s\",\"score\":%d,\"param\":{}}}","comment_created", "",comment, num);
                param = Uri.encode(param);
                myWebView.loadUrl("javascript:window.y_bridge_public.ntvCB('"+param+"')");
            }
        });
        layout_comment.setDownLoadListener(new DownLoadListener() {
            @Override
            public void onClick() {
                nativeDownload();
            }
        });

        if(!isLocal){
            layout_comment.getData(Urls.BaseHostUrl,Urls.getPlayUrl,Urls.Base_Agent_Url,sourceType,pid,cid,courseId,true,getSp().getString("ORGID"),"VideoKnowledge",1,isSupport,false);
        }

        // The download entry is shown only when cid is empty and the intent allowed downloading.
        // Otherwise it is hidden.
        if (cid.equals("") && canDownload) {
            layout_comment.showDownload();
        }else{
            layout_comment.hideDownload();
        }

        // The player takes a list of sources, but this screen only ever adds the single url it was
        // started with.
        urls.add(videoPlayUrl);

        mEtComment = (EditText) findViewById(R.id.video_et_comment);
        mRlCommentReply = (RelativeLayout) findViewById(R.id.rl_comment_reply);

        myWebView.setWebChromeClient(new MyWebChromeClient());

        myWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRlCommentReply.setVisibility(View.GONE);
                layout_comment.setVisibility(View.VISIBLE);
                // Returning false lets the WebView still get the touch, so scrolling and clicks
                // work while the reply box is closed.
                return false;
            }
        });
    }

    public void submit(View view) {
        String commentStr = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(commentStr)) {
            Alert.getInstance().showToast(getString(R.string.comment_msg_cotentnotnull));
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("masterId", masterId);
            param.put("commentContent", commentStr.trim());
            param.put("type", type);
            param.put("parentId", commentId);
            HttpUtil.post(Urls.BaseHostUrl + "newcomments", HttpUtil.getGson().toJson(param), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    Log.w(response.toString());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Utils.hideSystemKeyBoard(VideoPlayActivity.this, mEtComment);
                }
            });
            // The input is cleared at once, without waiting for the post to finish. A failed post
            // does not bring the text back.
            if(mEtComment != null){
                mEtComment.setText("");
                mRlCommentReply.setVisibility(View.GONE);
            }
            layout_comment.setVisibility(View.VISIBLE);
        }

    }

    private void jumpWhichToOpen(String Msg) {
        try {
            // The prompt message is parsed as URL-style parameters, and its "param" entry must
            // hold a JSON object. Malformed JSON is only logged and changes nothing.
            Map<String, String> map = Utils.URLParseParam3(Msg);
            JSONObject jsonInfo = new JSONObject(map.get("param"));
            masterId = jsonInfo.optString("masterId", "");
            commentId = jsonInfo.optString("commentId", "");
            // When the page sends no type, the reply is posted with type 2.
            type = jsonInfo.optInt("type", 2);
            commentIndex = jsonInfo.optInt("index",0);

            // The reply box replaces the comment fragment only when the page names a masterId. An
            // empty one leaves the view as it is.
            if (!masterId.isEmpty() && mRlCommentReply != null) {
                mRlCommentReply.setVisibility(View.VISIBLE);
                layout_comment.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    class MyWebChromeClient extends WebChromeClient{

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            Log.w(URLDecoder.decode(message));
            // The bridge sends its calls through window.prompt. Only messages with this prefix
            // open the native reply box. Others are just logged.
            if(message.startsWith("yxtapp:ntv_util:open_native")){
                jumpWhichToOpen(message);
            }
            if(result != null){
                // Cancelling the result and returning true means the system prompt dialog never
                // appears, and the page's prompt call returns null.
                result.cancel();
            }
            return true;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first. Playback restarts from current and the
        // comment page is loaded again each time the screen returns.
        startPlay();
    }

    private void initData(Bundle savedInstanceState) {
        Bundle bundle;
        bundle = getIntent().getExtras();
        if (savedInstanceState == null) {
            courseId = bundle.getString("id", "");
            videoPlayUrl = bundle.getString("url");
            current = bundle.getLong("current", 0);
            courseName = bundle.getString("cousename", "");
            sourceType = bundle.getInt("sourceType",0);
            pid = bundle.getString("pid","");
            cid = bundle.getString("cid","");
            isLocal = bundle.getBoolean("isLocal", false);
            isShop = bundle.getBoolean("isshop", false);
            studyTime = bundle.getInt("standardStudyHours");
            webUrl = bundle.getString("weburl");
            canDownload = bundle.getBoolean("candownload", false);
            isSupport = bundle.getBoolean("isSupport", false);
        } else {
            // After a restore, only id, url, position and name come back, and cid is read again
            // from the intent. The other fields keep their defaults.
            courseId = savedInstanceState.getString("KnowledgeID");
            videoPlayUrl = savedInstanceState.getString("url");
            current = savedInstanceState.getLong("current");
            courseName = savedInstanceState.getString("cousename");
            cid = bundle.getString("cid","");
        }
    }

    //播放主入口
    private void startPlay() {
        mplayerView.play(urls, isLocal, false, (int) current, courseName, false, null, false, false);
        myWebView.loadUrl(Urls.Base_Agent_Url+"#/knowledges/"+courseId+"/commentapp?pid="+pid+"&cid="+cid+"&t="+sourceType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here keeps it from playing in the background.
        mplayerView.onPausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position must be read before destroyPlay, since the player is torn down after that
        // call.
        currentPosition = mplayerView.getCurrPosition();
        mplayerView.destroyPlay();
        // subStudy reads the player's learn time, so it also relies on mplayerView still answering
        // after destroyPlay.
        subStudy();
        PlaymoduleLogic.getIns().unRegisterView(webPl);
    }

    /**
     * 提交学习记录
     */
    private void subStudy() {
        // The resume position is saved for every video, shop or not, before the submission rules
        // below are checked.
        StudyUtils.saveVideoHistoryPosition(cid, videoPlayUrl, currentPosition,sourceType);
        //若是商城课程，暂不提交学习记录
        if (isLocal ? true : !isShop) {
            // Progress is sent when the standard study hours are 2 or less, or when more than 15
            // units were learned. Short courses skip the minimum-time check.
            if (studyTime <= 2 || mplayerView.getLearnTime() > 15) {
                StudyUtils.submitStudyProgress(courseId, mplayerView.getLearnTime(), 0, 0, pid, cid,sourceType, isLocal,1);
            }
        }
    }

    @Override
    public void downLoad() {
        nativeDownload();
    }


    public void nativeDownload() {
        // Nothing happens without usable storage. Neither a toast nor a task is added.
        if (SDCardUtil.getInstance(getMbContext()) != null) {
            // The manager is looked up per user id. The last argument, 4, is passed through
            // unchanged.
            downLoadManager = DownloadManager.getInstance(getApplicationContext(), getSp().getString("USERID"), 4);
            // The task queue is started on demand, so a download can be queued even if no other
            // download screen has run.
            if (!downLoadManager.isDownloadManagerRunning()) {
                downLoadManager.initDownloadTask();
            }
            // 2 表示已下载完成
            boolean can = downLoadManager.checkExist("download_default_course_id", null, videoPlayUrl) == 2;
            if (can) {
                showToast(getString(R.string.common_msg_hadcacheordownload), true);
            } else {
                CourseWareInfo courseWareInfo = new CourseWareInfo();
                courseWareInfo.setId(courseId);
                // All downloads from this screen go under one fixed course id. That same id is
                // used in the existence check above, so the two must stay the same.
                courseWareInfo.setCourseId("download_default_course_id");
                courseWareInfo.setSourceId(pid);
                courseWareInfo.setTitle(courseName);
                courseWareInfo.setFileType("video");
                courseWareInfo.setKnowledgeFileUrl(videoPlayUrl);
                // The sizes start at 0 and are filled in by the download manager as the file comes
                // in.
                courseWareInfo.setCurrentSize(0);
                courseWareInfo.setTotalSize(0);
                courseWareInfo.setSourceType(sourceType);
                courseWareInfo.setStandardStudyHours(studyTime + "");
                downLoadManager.addProgramTask("download_default_course_id", courseWareInfo.getId(), courseWareInfo.getKnowledgeFileUrl(),
                        null, "本地缓存", courseWareInfo.getTitle(), HttpUtil.getGson().toJson(courseWareInfo), null);
                showToast(getString(R.string.common_msg_addcachequeue));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flg = false;
        // Back goes to the player, which decides whether to leave fullscreen or close. It returns
        // true so the activity does not finish on its own here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mplayerView.onPlayBack();
            flg = true;
        }
        // Other keys return false without calling super, so this method does no default key
        // handling for them.
        return flg;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    public void changeVideoOrientation(int videoOreatation) {
        // Orientation requests from the player module are obeyed only while isSwitch is set. It
        // starts as true.
        if (isSwitch) {
            if (Configuration.ORIENTATION_LANDSCAPE == videoOreatation) {
                //横竖屏，手机填充全屏
                setFullScreen();
            } else if (Configuration.ORIENTATION_PORTRAIT == videoOreatation) {
                //横竖屏，手机退出全屏
                quitFullScreen();

            }
        }
    }

    private void setFullScreen() {
        if (webPl != null) {
            webPl.setVisibility(View.GONE);
        }
        // portraitMode is 0 in fullscreen landscape and 1 in portrait.
        portraitMode = 0;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fixing the orientation stops the sensor from rotating the screen back while in
        // fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreen() {
        if (webPl != null) {
            webPl.setVisibility(View.VISIBLE);
        }
        portraitMode = 1;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait is locked here as well, so the screen turns only when the player asks for it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
