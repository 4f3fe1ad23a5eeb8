package com.zenletix.pdf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zenletix.R;
import com.zalterix.comment.activity.AC_Comment;
import com.zenletix.play.studyprocess.StudyProcessHelper;
import com.poqop.document.DecodeService;
import com.poqop.document.DecodeServiceBase;
import com.zalterix.library.common.http.CommonException;
import com.zalterix.library.common.http.HttpUtils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.log.Log;
import io.bravitra.starfish.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.vudroid.pdfdroid.codec.PdfContext;

/**
 * PDF阅读器
 * 
 */
public class PDFReaderActivity extends BaseViewerActivity
{
    /**
     * Log tag for this class.
     */
    private final String TAG = PDFReaderActivity.class.getName();

    /**
     * This field is separate from the base class's private helper. It is set in onResume, and
     * onDestroy checks it for null.
     */
    private StudyProcessHelper studyProcessHelper = null;
    private final int MSG_REFRESH_COMMENT_COUNT = 8;
    private final int MSG_REFRESH_COLLECT_STATUS = 9;

    /**
     * Runs on the main thread. Worker threads post here instead of touching views directly.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage (Message msg)
        {
            switch (msg.what)
            {
            case MSG_REFRESH_COMMENT_COUNT:
                refreshCommentCount();
                break;
            case MSG_REFRESH_COLLECT_STATUS:
                refreshCollectStatus(msg.getData().getBoolean("isUserAction", false));
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected DecodeService createDecodeService ()
    {
        // Supplies the PDF codec to the base class's decode pipeline.
        return new DecodeServiceBase(new PdfContext());
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        // The base onCreate inflates the views. The listeners below need those views, and any
        // failure here closes the screen.
        super.onCreate(savedInstanceState);
        try
        {
            ll_comment_frame.setOnClickListener(this);
            fl_comment_chat.setOnClickListener(this);
            iv_comment_collect.setOnClickListener(this);
            
            // Runs on a background thread; isNeedShowRatingBar is filled in later.
            getIsNeenShowRatingBar();
            refreshCommentCount();
            refreshCollectStatus(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finishActivity(instance);
        }
    }

    @Override
    protected void onResume ()
    {
        // The helper is fetched and resumed before the toolbar is set up in super.onResume.
        studyProcessHelper = StudyProcessHelper.getInstance();
        studyProcessHelper.play();
        super.onResume();
        if (!isLocal)
        {
            showToolBarRightIcon();
            setToolBarRightIconListener(this);
            setToolBarRightIconTag("more");
        }
    }

    @Override
    protected void onDestroy ()
    {
        if (studyProcessHelper != null)
        {
            // Reports the furthest page read, the page total and the source type before the base
            // class saves progress.
            studyProcessHelper.destroy(lastpageindex, totalSize, sourceType);
        }
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    protected void onPause ()
    {
        studyProcessHelper.pause();
        super.onPause();
    }

    @Override
    public void onClick (View v)
    {
        // The base class handles the back icon first; the cases below match other view ids.
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.ll_comment_frame:
            showCommentEditDialog();
            break;
        
        case R.id.fl_comment_chat:
            gotoCommentPage();
            break;
        
        case R.id.iv_comment_collect:
            changeCollectStatus(true);
            break;
        
        default:
            break;
        }
    }

    /**
     * 进入评论列表页
     */
    private void gotoCommentPage ()
    {
        Intent intent = new Intent();
        intent.setClass(instance, AC_Comment.class);
        intent.putExtra("KnowledgeID", knowledgeId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("pid", pid);
        intent.putExtra("cid", cid);
        gotoActivity(instance, intent, null);
    }

    /**
     * 添加评论
     */
    protected void showCommentEditDialog ()
    {
        final View view = LayoutInflater.from(instance).inflate(R.layout.layout_comment_commit, null);
        final Dialog dialog = new Dialog(instance, R.style.custom_dialog);
        final EditText et_editComment = (EditText)view.findViewById(R.id.et_comment);
        final RatingBar rb_score = (RatingBar)view.findViewById(R.id.rb_score);
        view.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                dialog.dismiss();
                // The dialog is closed first. The rating is later truncated to an int, so 3.5 is
                // sent as 3.
                sendComment(et_editComment.getText().toString().trim(), rb_score.getRating());
            }
        });
        rb_score.setVisibility(isNeedShowRatingBar ? View.VISIBLE : View.GONE);
        
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        et_editComment.setFocusable(true);
        et_editComment.setFocusableInTouchMode(true);
        et_editComment.requestFocus();
    }

    /**
     * 发送评论
     * @param comment
     * @param score
     */
    protected void sendComment (final String comment, final float score)
    {
        // A comment that is empty after trimming sends no request and only shows a toast.
        if (!TextUtils.isEmpty(comment))
        {
            new Thread(new Runnable()
            {
                @Override
                public void run ()
                {
                    try
                    {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("masterId", knowledgeId);
                        map.put("commentScore", String.valueOf((int)score));
                        map.put("commentContent", comment);
                        int resultCode = HttpUtils.post(instance, Urls.BaseHostUrl + "comments", map, getSp().getString("TOKEN"));
                        // 201 means the comment was created. The count is raised on the worker
                        // thread, the view refresh goes through the handler, and the rating check
                        // is repeated so the bar can be hidden once a score exists.
                        if (201 == resultCode)
                        {
                            commentCount++;
                            handler.sendEmptyMessage(MSG_REFRESH_COMMENT_COUNT);
                            getIsNeenShowRatingBar();
                        }
                    }
                    catch (CommonException e)
                    {
                        e.printStackTrace();
                        final String message = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run ()
                            {
                                showToast(message);
                            }
                        });
                    }
                }
            }).start();
        }
        else
        {
            showToast(instance.getString(R.string.toast_empty_comment));
        }
    }

    /**
     * 获取当前用户是否已经评过分了
     */
    protected void getIsNeenShowRatingBar ()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                try
                {
                    String result = HttpUtils.getHttpRequestJson(Urls.BaseHostUrl + "comments/" + knowledgeId + "/checkMark", getSp().getString("TOKEN"));
                    JSONObject jsonObject = new JSONObject(result);
                    // A true markFlag means the user has already rated, so the bar is hidden. A
                    // missing flag shows the bar.
                    isNeedShowRatingBar = !jsonObject.optBoolean("markFlag", false);
                }
                catch (CommonException e)
                {
                    e.printStackTrace();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 刷新评论数值
     */
    private void refreshCommentCount ()
    {
        // The count is capped for display, so 1200 shows "999+". A count of 0 hides the badge.
        tv_comment_count.setText("" + (commentCount > 999 ? "999+" : commentCount));
        ll_comment_count.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新收藏状态
     * @param isUserAction 是否由用户操作导致的界面处理
     */
    private void refreshCollectStatus (boolean isUserAction)
    {
        // 0 means not collected; any other value shows the collected icon.
        iv_comment_collect.setBackgroundResource(0 == isCollected ? R.drawable.iv_comment_discollected : R.drawable.iv_comment_collected);
        if (isUserAction)
        {
            showToast(1 == isCollected ? instance.getString(R.string.toast_collected) : instance.getString(R.string.toast_discollected));
        }
    }

    /**
     * 切换收藏状态
     * @param isUserAction true 用户触发的界面刷新 false 数据提交后的界面操作
     */
    private void changeCollectStatus (final boolean isUserAction)
    {
        Logger.i(TAG, "--> changeCollectStatus()");
        new Thread(new Runnable()
        {
            @Override
            public void run ()
            {
                try
                {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("packageId", cid);
                    map.put("knowledgeId", knowledgeId);
                    map.put("masterId", pid);
                    // 1, 2 and 0 map to the three master types. Any other sourceType sends no
                    // masterType.
                    if (1 == sourceType)
                    {
                        map.put("masterType", "DistributePlan");
                    }
                    else if (2 == sourceType)
                    {
                        map.put("masterType", "PositionStudy");
                    }
                    else if (0 == sourceType)
                    {
                        map.put("masterType", "SingleStudy");
                    }
                    int resultCode = 0;
                    // The current state picks the request: POST to add to the collection, DELETE
                    // to remove from it.
                    if (0 == isCollected)
                    {
                        resultCode = HttpUtils.post(instance, Urls.BaseHostUrl + "myCollection", map, getSp().getString("TOKEN"));
                    }
                    else
                    {
                        resultCode = HttpUtils.delete(Urls.BaseHostUrl + "myCollection?knowledgeId=" + knowledgeId, getSp().getString("TOKEN"));
                    }
                    // The state flips only on the expected status: 201 after adding, 204 after
                    // removing. Any other result leaves the state unchanged and shows no toast.
                    if (/*createCollect success*/(201 == resultCode && 0 == isCollected) || /*cancelCollect success*/(204 == resultCode && 1 == isCollected))
                    {
                        isCollected = 0 == isCollected ? 1 : 0;
                        
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isUserAction", isUserAction);
                        Message msg = new Message();
                        msg.what = MSG_REFRESH_COLLECT_STATUS;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
                catch (CommonException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onItemClick (String itemTextId)
    {
        // The screen is closed before the base class handles the item.
        goBack();
        super.onItemClick(itemTextId);
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        // Landscape hides the action bar and the comment bar and goes fullscreen; portrait
        // restores them. The null checks cover calls made before the views exist.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            Log.w("横屏");
            hideActionBar();
            if (layout_comment != null)
            {
                layout_comment.setVisibility(View.GONE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            Log.w("竖屏");
            showActionBar();
            if (layout_comment != null)
            {
                layout_comment.setVisibility(View.VISIBLE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES)
        { // 键盘不可用
            
        }
        else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)
        { // 键盘可用
            
        }
        
    }

}
