/*
 * Builds a WebView in code and adds it to the layout's container with JavaScript and DOM storage
 * on. It exposes a JSInterface to the page under JS_NAME and loads the address that pageUrl
 * derives from the launching intent. Back walks the web history before leaving, and onDestroy
 * detaches and destroys the view.
 */
package com.zalterix.sparring.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.zalterix.sparring.SparringManager
import com.zalterix.sparring.base.BaseActivity
import com.zalterix.sparring.databinding.ActivityWebviewBinding
import com.zalterix.sparring.ui.webview.JSInterface
import com.zalterix.sparring.utils.http.config.UrlConfig

/**
 * The H5 pages of sparring: the score page after a practice ("score", with the page's url) and the
 * review of a project ("review"). The page may start another practice (openSparring) and set the
 * title (setTitle) through JSInterface.
 */
class SparringWebviewActivity : BaseActivity<ActivityWebviewBinding>(), JSInterface.JsInterfaceCallback {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSomeOnClickListeners(binding.imgToolBack)
        val web = WebView(this)
        web.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.webViewClient = WebViewClient()
        // Pages call the bridge under the name JS_NAME, and its calls arrive here as doCallBack
        // and setTitle.
        web.addJavascriptInterface(JSInterface(this, this), JS_NAME)
        binding.container.addView(web)
        webView = web
        web.loadUrl(pageUrl(intent))
    }

    override fun dealClickAction(v: View?) {
        if (v?.id == binding.imgToolBack.id) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        val web = webView
        // Going back in the web history first means the screen closes only once the first loaded
        // page is showing.
        if (web != null && web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.let {
            // Removing the view before destroy detaches it from the window, so it is not destroyed
            // while still attached.
            binding.container.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    override fun doCallBack(id: String) {
        // An empty id from the page is ignored rather than starting a practice.
        if (id.isNotEmpty()) {
            SparringManager.start(id)
        }
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    companion object {
        const val JS_NAME = "sparring"
        const val PARAM_ID = "id"
        const val PARAM_TOKEN = "token"
        const val PARAM_TYPE = "type"
        const val PARAM_URL = "url"

        /**
         * The page is url when given, else the H5 domain (UrlConfig.baseH5Url) with the type as
         * path and the id and token as query.
         */
        @JvmStatic
        fun pageUrl(intent: Intent): String {
            // Example: with no url, type "review", id "7" and no token, the result is baseH5Url
            // followed by "review?id=7&token="; each missing extra becomes an empty string.
            val url = intent.getStringExtra(PARAM_URL)
            // A url of only spaces counts as absent, so the built address is used instead.
            if (!url.isNullOrBlank()) return url
            val type = intent.getStringExtra(PARAM_TYPE) ?: ""
            val id = intent.getStringExtra(PARAM_ID) ?: ""
            val token = intent.getStringExtra(PARAM_TOKEN) ?: ""
            return UrlConfig.baseH5Url + type + "?id=" + id + "&token=" + token
        }

        @JvmStatic
        @JvmOverloads
        fun startActivity(activity: Activity, id: String, token: String?, type: String, url: String? = null) {
            val intent = Intent(activity, SparringWebviewActivity::class.java)
            intent.putExtra(PARAM_ID, id)
            intent.putExtra(PARAM_TOKEN, token)
            intent.putExtra(PARAM_TYPE, type)
            intent.putExtra(PARAM_URL, url)
            activity.startActivity(intent)
        }
    }
}
