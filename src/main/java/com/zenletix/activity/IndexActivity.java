package com.zenletix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.download.entity.Course;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.comment.listener.DownLoadListener;
import com.zalterix.comment.listener.ReturnDataListener;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;

import org.json.JSONObject;

public class IndexActivity extends BaseWebViewActivity {
    private HomePageType homePageType;
    private String ver;
    private boolean isLoadIndexPage;
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initData();
        this.initView();
    }

    private void initView() {
        if (getSp().getBoolean("ISLOGIN")) {
            // Uses the H5 version from MainActivity when it exists, otherwise "1".
            loadFirstPage(MainActivity.mainActivity != null ? MainActivity.mainActivity.getH5VerIndex() : "1");
            MainActivity.showTab();
        } else {
            gotoLoginPage();
        }
        getCommentFragment().setDownLoadListener(new DownLoadListener() {
            @Override
            public void onClick() {
                // On a non-Wi-Fi connection the download page opens only after the user picks the
                // right-hand "continue" button. On Wi-Fi it opens directly with the same Course.
                if(!NetUtils.isWifiConnected(getMbContext())){
                    Alert.getInstance().showTwo(getString(R.string.common_label_netstatus), getString(R.string.common_btn_cancel), getString(R.string.common_btn_continuedownload), new AlertBackLinstener() {
                        @Override
                        public void oneBtn() {
                        }
                        @Override
                        public void leftBtn() {
                        }
                        @Override
                        public void leftBtn(String msg) {
                        }
                        @Override
                        public void middleBtn() {
                        }
                        @Override
                        public void rightBtn(String msg) {
                        }
                        @Override
                        public void rightBtn() {
                            Course c = new Course();
                            c.setId(sourceId);
                            c.setCourse(true);
                            c.setTitle(getTitleCustom());
                            c.setPlanId(getCoursePid());
                            c.setSourceType(getSourceType());
                            startActivity(new Intent(getMbContext(), DownLoadCacheActivity.class).putExtra("course",c));
                        }
                    });
                }else{
                                        Course c = new Course();
                    c.setId(sourceId);
                    c.setCourse(true);
                    c.setTitle(getTitleCustom());
                    c.setPlanId(getCoursePid());
                    c.setSourceType(getSourceType());
                    startActivity(new Intent(getMbContext(), DownLoadCacheActivity.class).putExtra("course",c));
                }
            }
        });
        getCommentFragment().setReturnDataListener(new ReturnDataListener() {
            @Override
            public void returnData(JSONObject jo) {
                //返回的数据
                sourceId = jo.optString("sourceId", "");
                // The download entry is shown only when kngDownVideo is present and non-zero. If
                // it is missing or 0, it is hidden.
                if(!jo.isNull("kngDownVideo")){
                    if(jo.optInt("kngDownVideo", 0)==0){
                        getCommentFragment().hideDownload();
                    }else{
                        getCommentFragment().showDownload();
                    }
                }else{
                    getCommentFragment().hideDownload();
                }
                setTitleCustom(jo.optString("title", ""));

            }
            @Override
            public void videoDetail() {
            }
            @Override
            public void videoCommentReturn(String msg,int type) {
            }
        });
    }

    private void initData() {
        this.setCurrentPageType(CurrentPageType.HOME);
        this.homePageType = HomePageType.HOME;
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        Log.w("");
    }

    @Override
    public boolean OverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void PageFinished(WebView view, String url) {
        Log.i("--> PageFinished() url = " + url);
        this.getWebView().setVisibility(View.VISIBLE);
        // Every finished page counts as OTHER unless its URL matches the home index pattern built
        // in loadFirstPage.
        this.setCurrentPageType(CurrentPageType.OTHER);
        this.homePageType = HomePageType.OTHER;
        if (url != null && url.contains(Urls.Base_Agent_Url + "#/index?hv")) {
            this.setCurrentPageType(CurrentPageType.HOME);
            this.homePageType = HomePageType.HOME;
            MainActivity.showTab();
        } else {
            showActionBar();
            MainActivity.hideTab();
            // For these pages, pressing back reloads the index instead of going back in history,
            // because plain history back is skipped.
            if (url != null && url.contains("#/planerror")) {
                this.isLoadIndexPage = true;
            }else if(url!=null && url.contains("#/app/exams")){
                // This compares against the literal text "null" in the query parameter, not a
                // missing value.
                if("null".equals(UtilCommon.getParamByKey(url,"userexammapid"))) {
                    this.isLoadIndexPage = true;
                }
            }
        }
    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {
        Log.w("");
    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.w("");
    }

    public void loadFirstPage(String ver) {
        this.ver = ver;
        String s="";
        // Custom deployments add "d" and "t" parameters to the index URL.
        if(getSp().getBoolean("isCustom")){
            s="&d="+getSp().getString("hz.galleren.cn")+"&t=1";
        }
        // The "#/index?hv" prefix is what PageFinished uses to recognise the home page. Changing
        // the format breaks that detection.
        String url = Urls.Base_Agent_Url + "#/index?hv=" + ver+s;
        this.getWebView().loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ifContinue = false;
        // Back is consumed only off the home page. On home this returns false, so the system
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.homePageType.getValue() == HomePageType.OTHER.getValue()) {
            this.dealWebViewBack();
            ifContinue = true;
        }
        return ifContinue;
    }

    @Override
    public void dealWebViewBack() {
        if (this.isLoadIndexPage == true) {
            // Appending the current time gives a URL that differs from the last one, so the index
            // is loaded fresh. For example, ver "3" becomes "31700000000000". It also grows ver on
            // each such reload.
            this.loadFirstPage(this.ver + System.currentTimeMillis());
            this.isLoadIndexPage = false;
        } else {
            super.dealWebViewBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showActionBar();
        this.setCurrentPageType(CurrentPageType.HOME);
        // This is a one-shot flag: the index reloads once, then the flag is cleared so later
        // resumes do not reload.
        if (getSp().getBoolean("ISINDEXLASTTOKEN", false)) {
            loadFirstPage(MainActivity.mainActivity != null ? MainActivity.mainActivity.getH5VerIndex() : "1");
            getSp().putBoolean("ISINDEXLASTTOKEN", false);
        }
        getMsgCount();
    }

    @Override
    protected void onRestart() {
        // The login check runs before super.onRestart. Returning from the login/register flow
        // while still logged out sends the user back to login.
        if (getSp().getBoolean("BACKFROMLOGINANDREGIST")) {
            if(!getSp().getBoolean("ISLOGIN")){
                gotoLoginPage();
            }
        }
        super.onRestart();
    }

    public HomePageType getHomePageType() {
        return homePageType;
    }

    public void setHomePageType(HomePageType homePageType) {
        this.homePageType = homePageType;
    }

    public enum HomePageType {
        HOME(0),
        OTHER(1);

        private int value;

        private HomePageType(int value) {
            this.setValue(value);
        }

        public int getValue() {
            return value;
        }

        /**
         * getValue is used for page-type comparisons in onKeyDown, so changing a constant's value
         * here changes back-key handling everywhere.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
