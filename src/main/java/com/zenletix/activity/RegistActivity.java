/*
 * Shows the web registration page in the inherited WebView and keeps the toolbar back icon in step
 * with whether the user has entered. The register route loads on create, and the activity closes
 * itself once a page finishes exactly on the index route. For a user who has not entered, the back
 * key and the back icon both lead to the guide page. An entered user must press back twice within
 * two seconds to close.
 */
package com.zenletix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zalterix.library.common.http.UrlCollection;
import io.bravitra.starfish.common.log.Logger;

public class RegistActivity extends BaseWebViewActivity {
    private final String TAG = RegistActivity.class.getSimpleName();
    /**
     * Static time of the last back press, shared across instances. The double-press check compares
     * against it with a 2000 ms window, as in LoginActivity.
     */
    private static long firstTime;

    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPageType = CurrentPageType.HIDE;
        setTitle(getString(R.string.title_regist));
        webView.loadUrl(UrlCollection.Base_Agent_Url + "#/appregister");
        showActionBar();
        hideToolBarRightIcon();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Entered: the first press only warns and the second within two seconds finishes;
                // the event is consumed either way. Not entered: go to the guide page, then fall
                // through to the default handling.
                if (sp.getBoolean("is_entered")) {
                    if (firstTime + 2000 > System.currentTimeMillis()) {
                        finish();
                    } else {
                        Toast.makeText(this, getString(R.string.toast_double_click_to_exit), Toast.LENGTH_SHORT).show();
                    }
                    firstTime = System.currentTimeMillis();
                    return true;
                } else {
                    gotoGuidePage();
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back icon is shown and tagged "back" only while "is_entered" is false.
        if (sp.getBoolean("is_entered")) {
            hideToolBarLeftIcon();
            return;
        }

        showToolBarLeftIcon();
        setToolBarLeftIconTag("back");
        setToolBarLeftIconListener(this);
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public boolean OverrideUrlLoading(WebView webView, String url) {
        // Returns true for every URL, so no URL gets special handling here.
        return true;
    }

    @Override
    public void PageFinished(WebView view, String url) {
        Logger.i(TAG, "--> PageFinished()");
        Logger.d(TAG, url);
        // Exact match only, so an index URL with a query or suffix does not close the activity.
        if (url.equals(UrlCollection.Base_Agent_Url + "#/index")) {
            finish();
        } else if (!sp.getBoolean("is_entered", false)) {
            showToolBarLeftIcon();
            setToolBarLeftIconTag("back");
            setToolBarLeftIconListener(this);
        } else {
            hideToolBarLeftIcon();
        }
    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        switch (view.getId()) {
            case R.id.actionbar_left_icon:
                if (tag.equals("back")) {
                    // On the register route the icon leads to the guide. Elsewhere it loads
                    // backUrl when it is non-empty, or else steps back in WebView history.
                    if (webView.getUrl().contains(UrlCollection.Base_Agent_Url + "#/appregister")) {
                        gotoGuidePage();
                    } else {
                        if (!TextUtils.isEmpty(backUrl)) {
                            webView.loadUrl(backUrl);
                        } else {
                            webView.goBack();
                        }
                    }
                } else {
                    super.onClick(view);
                }
                break;
        }
    }

}
