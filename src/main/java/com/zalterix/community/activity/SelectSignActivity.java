package com.zalterix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.bean.Catalog;
import com.zalterix.community.bean.ImageText;
import com.zalterix.community.bean.NetPost;
import com.zalterix.community.bean.SubmitText;
import com.zalterix.community.event.ResultEvent;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.community.views.FlowLayout;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择标签
 */
public class SelectSignActivity extends BaseActivity implements FlowLayout.onSignItemClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Screen where the user picks one catalog tag for a question or post, then submits it to the
     * endpoint that matches whichActivity.
     */
    private FlowLayout mFlowLayout;
    private CheckBox cb_share_is_or_not;
    private List<Catalog> catalogs;
    /**
     * Any value other than 1 to 4 (including the default 0 when the extra is absent) loads no
     * payload, and pressing submit then does nothing even after a tag is chosen.
     */
    private int whichActivity; // 判断是哪个activity跳转来的 1：提问问题页面 ；2：文字页面 ;3:网络文章 ;4：图文
    private String title;
    private String catalogId;
    private boolean isAllowShare;// 是否允许分享，默认为true,允许分享
    private NetPost mNetPost; // 网络文章的实体类
    private ImageText mImageText; // 图文的实体类
    private TextView tv_sign_info;
    private LinearLayout linear_select_sign_share;
    private String catalogName;
    private SubmitText submitText; // 文字
    private String content;
    private String description;
    private String rewardPoint;
    private String imgAddress;
    /**
     * Guards against double submission. It is set before a request is sent and cleared only on
     * failure or in onResume, so a success leaves it set while the screen finishes.
     */
    private boolean isClick;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Must run before initView, because initView reads whichActivity to choose the label text
        // and to hide the share row.
        getData();
        setContentView(R.layout.activity_layout_select_sign);
        getLoadingDialog().show();
        setTitle(title);
        initView();
    }

    private void getData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        whichActivity = intent.getIntExtra("whichActivity", 0);
        if (whichActivity == 1) {
            content = intent.getStringExtra("content");
            description = intent.getStringExtra("description");
            rewardPoint = intent.getStringExtra("rewardPoint");
            imgAddress = intent.getStringExtra("imgAddress");
        } else if (whichActivity == 2) {
            submitText = (SubmitText) intent.getSerializableExtra("submitText");
        } else if (whichActivity == 3) {
            mNetPost = (NetPost) intent.getSerializableExtra("netPost");
        } else if (whichActivity == 4) {
            mImageText = (ImageText) intent.getSerializableExtra("imageText");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        showToolBarRigthBtn();
        setToolBarRightBtnColor(getResources().getColor(R.color.transparent));
        setToolBarRightBtnText(getString(R.string.bbs_btn_sumbit));
        setToolBarRightBtnTextColor(getResources().getColor(R.color.login_main_color));
        setToolBarRightBtnListener(this);
        // Re-enables submit after returning to this screen. This also clears a guard left set by a
        // request that is still in flight.
        isClick = false;

    }

    /**
     * 初始化控件
     */
    private void initView() {
        catalogs = new ArrayList<>();
        // Sharing is allowed by default. This value is kept in sync with the checkbox only through
        // onCheckedChanged.
        isAllowShare = true;
        cb_share_is_or_not = (CheckBox) findViewById(R.id.cb_share_is_or_not);
        cb_share_is_or_not.setOnCheckedChangeListener(this);
        linear_select_sign_share = (LinearLayout) findViewById(R.id.linear_select_sign_share);
        mFlowLayout = (FlowLayout) findViewById(R.id.select_sign_gridView);
        tv_sign_info = (TextView) findViewById(R.id.tv_sign_info);
        // Questions (1) have no share option, so the share row is hidden and isAllowShare stays
        // true and is never sent.
        if (whichActivity != 1) {
            tv_sign_info.setText(R.string.bbs_label_postsign);
        } else {
            tv_sign_info.setText(R.string.bbs_label_questionsign);
            linear_select_sign_share.setVisibility(View.GONE);
        }
        getCatalogList();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Clears the previous highlight first, so only one tag ever appears selected. The last tag
        // tapped wins.
        mFlowLayout.resetBackground();
        TextView view = ((TextView) v);
        view.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_sign_click_bg));
        view.setTextColor(0xFFFFFFFF);
        view.invalidate();
        // position indexes catalogs, so it relies on the FlowLayout having been filled from this
        // same list in onSuccessJSONArray.
        catalogId = catalogs.get(position).getId();
        catalogName = catalogs.get(position).getCatalogName();

    }

    /**
     * 获取标签列表
     */
    private void getCatalogList() {
        getLoadingDialog().show();
        HttpUtil.get(ConstantsData.DEFAULT_BASE_API + "cm/communityCatalog/mySubcatalogs", new JsonHttpHandler() {

            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                Log.e("!!!" + response.toString());
                // The tag list is replaced only on a JSON-array reply. Any other reply shape
                // leaves catalogs empty, so no tag can be picked.
                catalogs = JsonToBean.getBeans(response.toString(), Catalog.class);
                mFlowLayout.setData(catalogs);
                mFlowLayout.setOnSignItemClickListener(SelectSignActivity.this);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                getLoadingDialog().dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getLoadingDialog().dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.actionbar_left_icon) {
            finish();
        } else if (id == R.id.actionbar_right_text) {

            // A tag is required. catalogId stays null until onItemClick runs, which is what blocks
            // submitting without one.
            if (catalogId == null) {
                showToast(getString(R.string.bbs_msg_selectsign));
            } else if (whichActivity == 1 && !isClick) {
                isClick = true;
                submitQuestion();
            } else if (whichActivity == 2 && !isClick) {
                isClick = true;
                submitText();
            } else if (whichActivity == 3 && !isClick) {
                isClick = true;
                submitNetPost();
            } else if (whichActivity == 4 && !isClick) {
                isClick = true;
                submitImageText();
            }
        }
    }

    /**
     * 提问交互
     */
    private void submitQuestion() {
        Map<String, Object> map = new HashMap<>();
        map.put("catalogId", catalogId);
        map.put("content", content);
        map.put("description", description);
        map.put("images", imgAddress);
        // rewardPoint must be an integer string. A null or non-numeric extra makes parseInt throw
        // before any request is sent, and isClick stays true until onResume.
        map.put("rewardPoint", Integer.parseInt(rewardPoint));
        getLoadingDialog().show();
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "cm/question", map,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.e(response.toString());
                        showToast("提交成功");
                        // Closes the question editor before this screen finishes, so going back
                        // does not return to the submitted draft.
                        AppManager.getAppManager().finishActivity(AskQuestionActivity.class);
                        String questionId = response.optString("id");
                        String questionDetail = "#/question/" + questionId + "/view";

                        // 跳转详情，到社区
                        EventBus.getDefault().post(
                                new ResultEvent(ConstantsData.DEFAULT_BASE_WEB + "c/" + questionDetail, 2));
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        Log.e(responseString);
                        getLoadingDialog().dismiss();
                        isClick = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingDialog().dismiss();
                    }
                });
    }

    /**
     * 文字交互
     */
    private void submitText() {
        // Mutates the SubmitText passed in the Intent. The catalog and share setting are written
        // just before serialization, so a retry after failure re-sends the same object with the
        // current choices.
        submitText.setCatalogId(catalogId);
        submitText.setCatalogName(catalogName);
        // The share flag is inverted on the wire: 0 means sharing allowed, 1 means not allowed.
        // The same mapping is used for all three post types.
        if (isAllowShare) {
            submitText.setShareSetting(0);
        } else {
            submitText.setShareSetting(1);
        }
        getLoadingDialog().show();
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "community/posts/word",
                HttpUtil.getGson().toJson(submitText), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.e(response.toString());
                        showToast("提交成功");
                        AppManager.getAppManager().finishActivity(ArticleActivity.class);
                        String textId = response.optString("id");

                        // 跳转详情,到社区
                        EventBus.getDefault().post(
                                new ResultEvent(ConstantsData.DEFAULT_BASE_WEB + "c/#/article/" + textId + "/view", 2));
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        Log.e(responseString);
                        getLoadingDialog().dismiss();
                        isClick = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingDialog().dismiss();
                    }
                });
    }

    /**
     * 提交网络文章
     */
    private void submitNetPost() {
        mNetPost.setCatalogId(catalogId);
        mNetPost.setCatalogName(catalogName);
        if (isAllowShare) {
            mNetPost.setShareSetting(0);
        } else {
            mNetPost.setShareSetting(1);
        }
        getLoadingDialog().show();
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "community/posts/net",
                HttpUtil.getGson().toJson(mNetPost), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.e(response.toString());
                        showToast("提交成功");
                        AppManager.getAppManager().finishActivity(NetArticleActivity.class);
                        String netId = response.optString("id");
                        // Unlike the other types, a web article opens its linkUrl in a native
                        // browser screen right away. The event carries only the 1, not a URL.
                        Intent mIntent = new Intent();
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("url", response.optString("linkUrl"));
                        mIntent.putExtra("title", title);
                        mIntent.putExtra("id", netId);
                        mIntent.setClass(SelectSignActivity.this, NativeBrowseActivity.class);
                        startActivity(mIntent);
                        EventBus.getDefault().post(new ResultEvent(1));
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        // On failure only the guard is reset. The dialog is still dismissed
                        // because onFinish runs.
                        isClick = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingDialog().dismiss();
                    }
                });
    }

    /**
     * 提交图文
     */
    private void submitImageText() {
        mImageText.setCatalogId(catalogId);
        mImageText.setCatalogName(catalogName);
        if (isAllowShare) {
            mImageText.setShareSetting(0);
        } else {
            mImageText.setShareSetting(1);
        }
        getLoadingDialog().show();
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "community/posts/photo",
                HttpUtil.getGson().toJson(mImageText), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        showToast("提交成功");
                        AppManager.getAppManager().finishActivity(AddNewActivity.class);
                        String imageTextId = response.optString("id");

                        // 跳转详情，到社区
                        EventBus.getDefault().post(
                                new ResultEvent(ConstantsData.DEFAULT_BASE_WEB + "c/#/photo/" + imageTextId + "/view", 2));
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        getLoadingDialog().dismiss();
                        isClick = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingDialog().dismiss();
                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // b is the checkbox state. Checked means sharing is allowed.
        isAllowShare = b;
        Log.e("" + isAllowShare);
    }

}
