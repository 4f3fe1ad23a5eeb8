package com.zenletix.module.container.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.ProxyCallBackUtil;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.Log;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.RefreshWebViewNewYS;
import com.zalterix.webview.utils.MyWebViewClientYS;

import java.util.HashMap;

import org.json.JSONException;

import skin.support.content.res.SkinCompatResources;

public class InnerCustomHomeFragment extends BaseFragment {

    /**
     * Argument keys; a null value is left out of the bundle rather than stored.
     */
    private static String APP_TYPE = "appType";
    private static String APP_URL = "appUrl";

    @BindView(R.id.custom_home_webview)
    RefreshWebViewNewYS customHomeWebview;
    private String appType;
    private String appUrl;
    @BindView(R.id.custom_home)
    LinearLayout customHome;
    private MyWebViewYS myWebView;

    public static InnerCustomHomeFragment newInstance(String appType, String appUrl) {
        Bundle bundle = new Bundle();
        if (appType != null) {
            bundle.putString(APP_TYPE, appType);
        }
        if (appUrl != null) {
            bundle.putString(APP_URL, appUrl);
        }
        InnerCustomHomeFragment fragment = new InnerCustomHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定布局
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_custom_home;

    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        reloadStatusBar();
        hideToolbar();
    }

    @Override
    public void onLazyInitView() {

        myWebView = customHomeWebview.getMyWebView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            appType = bundle.getString(APP_TYPE);
            appUrl = bundle.getString(APP_URL);
        }
        if (myWebView != null) {
            addWebViewListener(myWebView);
            // Anything starting with "http", https included, loads as is. Otherwise it is a path
            // under the main web domain: "/home" gives domain + "/home".
            if (appUrl == null) {
                // No URL was passed in the arguments, so nothing is loaded.
            } else if (appUrl.startsWith("http")) {
                myWebView.loadUrl(appUrl);
            } else {
                myWebView.loadUrl(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + appUrl);
            }
            myWebView.setWebViewClient(new MyWebViewClientYS() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    // The binding may already be cleared when a load finishes after the view is
                    // gone.
                    if (customHomeWebview != null) {
                        customHomeWebview.refreshComplete();
                    }

                    super.onPageFinished(webView, s);
                }
            });
        }
        super.onLazyInitView();

    }

    /**
     * 往webview上注册页面协议回调
     */
    public void addWebViewListener(MyWebViewYS myWebView) {
        // 页面协议回调
        myWebView.registerProtocolCallBack(new ProxyCallBackUtil() {
            /*
                 设置标题
                 */
            @Override
            public void ui_navigation_settitle(View view, ProtocolModel loadUrl) throws
                    JSONException {

                setToolbarTitle(UtilsMain.getProtoPrm(loadUrl.getParam(), "title"));
                try{

                    String bgcolor = UtilsMain.getProtoPrm(loadUrl.getParam(), "bgcolor");
                    // "#3366CC" becomes "#FF3366CC": the first character is dropped and full alpha
                    // is forced. A malformed colour throws, is logged, and leaves the status bar
                    // unchanged.
                    if (!bgcolor.isEmpty()) {
                        String colorStr = "#FF" + bgcolor.substring(1);
                        UIUtils.getInstance().setStatusBar(myWebView, Color.parseColor(colorStr), true);
                    }else{
                        int color = SkinCompatResources.getColor(mbContext, R.color.black);
                        UIUtils.getInstance().setStatusBar(myWebView, color, true);
                    }
                }catch (Exception e){
                    Log.e(e.getMessage());
                }

                String statuBar = UtilsMain.getProtoPrm(loadUrl.getParam(), "statuBar");
                // "1" selects dark status-bar text and "2" light text; any other value keeps the
                // current style.
                if ("1".equals(statuBar)) {
                    setStatusBarBlackText();
                } else if ("2".equals(statuBar)) {
                    setStatusBarWhiteText();
                }
            }



            /*
                 返回：告知页面能否后退
                 */
            @Override
            public void ui_navigation_back(View view, ProtocolModel loadUrl) throws
                    JSONException {
                // Only reports {"isback":true|false} to the page; no navigation happens here.
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("isback",myWebView.canGoBack());
                myWebView.callBackJs(true,loadUrl, HttpUtil.getGson().toJson(resultMap));
            }
        });
    }

    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
        setStatusBarView(getArguments(), customHome, customHomeWebview);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Resets the status bar to transparent on leaving, so the next screen does not keep the
        // page's colour.
        int color = SkinCompatResources.getColor(mbContext, R.color.transparent);
        UIUtils.getInstance().setStatusBar(myWebView, color, true);
    }
}
