/*
 * Hosts a rich-text editor. A WebView loads a bundled HTML page and receives the starting text
 * from the launching intent, and a native toolbar drives its formatting. Toolbar taps update the
 * style fields and icons, then send a JSON style command to the page's myEdit.setStyle through
 * javascript: URLs. The page reports back through the protocol callback in two ways. An xk_editor
 * message carries the current style, which only repaints the icons. An xk_content message carries
 * the finished text, which becomes the activity result before the activity closes. The style
 * fields are shared by the click listener, the set* helpers and that callback, so each one must
 * stay consistent with the icon it drives.
 */
package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.RichStyleBaseBean;
import com.zalterix.sdk.xuanke.bean.RichStyleBean;
import com.zalterix.sdk.xuanke.bean.RichtextBean;
import com.zalterix.sdk.xuanke.bean.ScreenManager;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the title-bar buttons back, back_tv and sure,
 * which are handled in onClick below. Every toolbar icon is routed to the separate listener field
 * instead.
 */
public class EditTextActivity extends BaseFragmentActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Holds the plain text from the "edit" extra. It can become null after onCreate, which
     * TextUtils.isEmpty tolerates. It is used only when no richtext extra was given, and it is
     * URL-encoded before it reaches the page.
     */
    private String str = "";
    /**
     * Static, so it is shared by every instance and overwritten from the "richtext" extra in each
     * onCreate. onPageFinished reads whatever value the most recent onCreate stored, and hands it
     * to init without encoding.
     */
    private static String richtext;
    private ImageView back;
    private TextView back_tv;
    private TextView sure;
    private YXTWebView edit_webview;
    private ImageView action_bold,action_bolds,action_fontsize,action_align,action_list,action_color,action_quote;
    private ImageView action_add_bold,action_italic,underline,action_back,action_colors,action_color_back,
            action_color_black,action_color_red,action_color_green,action_color_orange,action_color_blue,action_color_violet,action_color_white;

    /**
     * The bundled page must define init(text, language), myEdit.content() and
     * myEdit.setStyle(json), because this class only ever talks to it by calling those functions.
     */
    private String url = "file:///android_asset/rich/index.html";

    /**
     * isBold, isItalic and isUnderline hold the style before the next tap. The set* helpers read
     * them to decide which command to send, and the listener flips them only afterward.
     */
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isUnderline = false;
    /**
     * Cycles 0, 1, 2 on taps, and each new value is sent to the page as the same digit. Page
     * reports can also set it directly.
     */
    private int fontSize = 0;
    /**
     * Alignment state, cycling 0, 1, 2 on taps. Any value other than 0 or 1 is displayed and
     * handled like 2.
     */
    private int align = 0;
    /**
     * List state, cycling 0, 1, 2 on taps. Any value other than 0 or 1 is displayed and handled
     * like 2.
     */
    private int list = 0;
    /**
     * Quote state: 0 is off and 1 is on. It is toggled by the quote icon and set by page reports
     * through setQuote.
     */
    private int quote = 0;
    /**
     * Code of the selected text colour, matching the swatch codes in the listener: black 0, white
     * 1, red 2, green 3, orange 4, blue 5, violet 6. It starts at 0, in line with black being
     * preselected in initView.
     */
    private int color_2 = 0;
    /**
     * Fetched in initView and used by the WebView focus listener. hideSoftKeyboard looks up its
     * own instance instead.
     */
    private InputMethodManager imm;


    private TextView personal_name_textview;
    /**
     * ll_layout_editor is the main toolbar, and the other two are sub-panels. The listener shows
     * one of them in place of the main toolbar and restores it on the matching back icon.
     */
    private LinearLayout ll_layout_editor,ll_layout_bold,ll_layout_colors;
    /**
     * Both beans hold the last message from the page, parsed from the same parameter. Which one
     * applies is decided by the message name.
     */
    private RichStyleBean richStyleBean;
    private RichtextBean richtextBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end,
        // so it brackets all of the creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_xk_yxtsdk);
        findViewById(R.id.edit_rl).setBackgroundColor(AppContext.title_bar_color);
        // Resizing the window for the soft keyboard keeps the bottom toolbar visible above it
        // while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        str = getIntent().getStringExtra("edit");
        richtext = getIntent().getStringExtra("richtext");
        // initView must run before setWebview, because setWebview uses edit_webview, imm and
        // ll_layout_editor, which are only looked up there.
        initView();
        setWebview(url);
        // Registers this instance with the shared ScreenManager stack.
        ScreenManager.getScreenManager().pushActivity(EditTextActivity.this);

        // Records an access event for this page through the shared logging helper.
        Utils.logInfoUpData("991974","ACCESS富文本操作页面","富文本页面","Single","","","");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up every view and wires the listeners. The title buttons go to this activity and the
     * toolbar icons go to the listener field. No view is used before this runs.
     */
    private void initView(){
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        edit_webview = (YXTWebView) findViewById(R.id.edit_webview);
        ll_layout_editor = (LinearLayout) findViewById(R.id.ll_layout_editor);
        imm = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
        ll_layout_bold = (LinearLayout) findViewById(R.id.ll_layout_bold);
        ll_layout_colors = (LinearLayout) findViewById(R.id.ll_layout_colors);
        action_bold = (ImageView) findViewById(R.id.action_bold);
        action_bold.setOnClickListener(listener);
        action_bolds = (ImageView) findViewById(R.id.action_bolds);
        action_bolds.setOnClickListener(listener);
        action_fontsize = (ImageView) findViewById(R.id.action_fontsize);
        action_fontsize.setOnClickListener(listener);
        action_align = (ImageView) findViewById(R.id.action_align);
        action_align.setOnClickListener(listener);
        action_list = (ImageView) findViewById(R.id.action_list);
        action_list.setOnClickListener(listener);
        action_color = (ImageView) findViewById(R.id.action_color);
        action_color.setOnClickListener(listener);
        action_quote = (ImageView) findViewById(R.id.action_quote);
        action_quote.setOnClickListener(listener);
        action_add_bold = (ImageView) findViewById(R.id.action_add_bold);
        action_add_bold.setOnClickListener(listener);
        action_italic = (ImageView) findViewById(R.id.action_italic);
        action_italic.setOnClickListener(listener);
        underline = (ImageView) findViewById(R.id.underline);
        underline.setOnClickListener(listener);
        action_back = (ImageView) findViewById(R.id.action_back);
        action_back.setOnClickListener(listener);
        action_colors = (ImageView) findViewById(R.id.action_colors);
        action_colors.setOnClickListener(listener);
        action_color_back = (ImageView) findViewById(R.id.action_color_back);
        action_color_back.setOnClickListener(listener);
        action_color_black = (ImageView) findViewById(R.id.action_color_black);
        action_color_black.setOnClickListener(listener);
        action_color_red = (ImageView) findViewById(R.id.action_color_red);
        action_color_red.setOnClickListener(listener);
        action_color_green = (ImageView) findViewById(R.id.action_color_green);
        action_color_green.setOnClickListener(listener);
        action_color_orange = (ImageView) findViewById(R.id.action_color_orange);
        action_color_orange.setOnClickListener(listener);
        action_color_blue = (ImageView) findViewById(R.id.action_color_blue);
        action_color_blue.setOnClickListener(listener);
        action_color_violet = (ImageView) findViewById(R.id.action_color_violet);
        action_color_violet.setOnClickListener(listener);
        action_color_white = (ImageView) findViewById(R.id.action_color_white);
        action_color_white.setOnClickListener(listener);
        action_color_black.setSelected(true);// 默认选中黑色


        personal_name_textview = (TextView) findViewById(R.id.personal_name_textview);
    }

    /**
     * 配置WebView
     * @param url
     */
    private void setWebview(String url){
        // Styles the loading progress bar that the custom WebView draws while the page loads.
        edit_webview.setProgressHeight(3);
        edit_webview.setProgressColor(ContextCompat.getColor(this, R.color.c_kc_23c788));
        // JavaScript must be enabled, since init, content and setStyle are all invoked through
        // javascript: URLs.
        edit_webview.getSettings().setJavaScriptEnabled(true);
        edit_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        edit_webview.getSettings().setAppCacheEnabled(false);
        // Extends the default user agent in three steps. It appends " yxtapp/<versionName>;", then
        // " token/<token>;", then " clienttoken/<deviceId>". Requests from the page therefore
        // carry the app version, session token and device id in the header.
        String ua = edit_webview.getSettings().getUserAgentString()+ " yxtapp/"+new ConcernXuanke().getVersionName()+";";
        String token = ua + " token/"+ AppContext.token+";";
        String clientToken = token + " clienttoken/"+ AppContext.getDeviceId(EditTextActivity.this);
        edit_webview.getSettings().setUserAgentString(clientToken);
        // Lets the WebView take focus, which the focus listener below depends on to show the
        // toolbar and keyboard.
        edit_webview.getSettings().setNeedInitialFocus(true);
        edit_webview.setFocusable(true);
        edit_webview.setFocusableInTouchMode(true);
        // The client is set before loadUrl, so onPageFinished fires for the initial page load.
        edit_webview.setWebViewClient(new NBSWebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // init can only be called once the page has finished loading and defined it. The
                // starting text is chosen in this order: richtext if present, otherwise str,
                // otherwise empty. The current language is passed each time.
                if(!TextUtils.isEmpty(richtext)){
                    // richtext is inserted between single quotes unchanged, unlike str, which is
                    // encoded in the next branch.
                    edit_webview.loadUrl("javascript:init('"+richtext+"','" + AppContext.language + "')");//executes the js init() function in the html
                }else if(TextUtils.isEmpty(richtext)&&!TextUtils.isEmpty(str)){
                    String richText = "";
                    try {
                        // Encodes str as UTF-8 form data. For example, "a b&c" becomes "a+b%26c".
                        // UTF-8 is always available on Java, so the catch leaves richText empty
                        // only in theory.
                        richText = URLEncoder.encode(str, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    edit_webview.loadUrl("javascript:init('"+richText+"','" + AppContext.language + "')");
                }else{
                    // With neither extra present, the editor starts empty but still receives the
                    // language.
                    edit_webview.loadUrl("javascript:init('','" + AppContext.language + "')");
                }
            }
        });
        // Loading here triggers the onPageFinished call above once the page is ready.
        edit_webview.loadUrl(url);

        edit_webview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus entering the WebView shows the main toolbar, and focus leaving hides it
                // together with the keyboard.
                if(hasFocus){
                    //显示键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    ll_layout_editor.setVisibility(View.VISIBLE);
                    Log.e("vis", "1111");

                }else{
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(edit_webview.getWindowToken(),0);
                    ll_layout_editor.setVisibility(View.GONE);
                }
            }
        });

        // Receives messages posted by the page. Only biz_util_open does any work; the other two
        // handlers accept and ignore their messages.
        edit_webview.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void biz_util_open(View currentAppView, ProtocolModel protocolModel) throws JSONException {

                Log.e("rich","---protocolModel.getParam:"+protocolModel.getParam());
                Log.e("rich","---protocolModel.getParam2:"+protocolModel.getParam().replace("\\",""));
                // The same parameter string is parsed as both bean types, and the name checks
                // below decide which parse is used.
                richtextBean = (RichtextBean) HttpJsonCommonParser.getResponse(protocolModel.getParam(), RichtextBean.class);
                richStyleBean = (RichStyleBean) HttpJsonCommonParser.getResponse(protocolModel.getParam(), RichStyleBean.class);

                // An xk_content message ends editing. The keyboard is hidden first, then the plain
                // text goes into "res" and the rich form into "richtext" on the launching intent.
                // That intent is returned with result code 1 before finishing.
                if(richtextBean!=null && "xk_content".equals(richtextBean.getName())){
                    hideSoftKeyboard();
                    Log.e("rich","---xk_content:"+richtextBean.getPassparams().toString());
                    Intent intent = getIntent();
                    intent.putExtra("res",richtextBean.getPassparams().getText());
                    intent.putExtra("richtext",richtextBean.getPassparams().getRichtext());
                    setResult(1, intent);
                    finish();
                }
                // An xk_editor message reports the style at the editing position. Each menu
                // entry's code selects a field, and its value is parsed as an integer; a
                // non-numeric value throws NumberFormatException out of this method. The helpers
                // are called with false, so only icons change and nothing is sent back to the
                // page. For example, fontsize "2" sets fontSize to 2 and shows the big icon.
                if(richStyleBean!=null && "xk_editor".equals(richtextBean.getName())){
                    Log.e("rich","---xk_editor:"+richStyleBean.getPassparams().toString());
                    for(RichStyleBaseBean bean : richStyleBean.getPassparams().getMenu()){
                        if("fontsize".equals(bean.getCode())){
                            if(bean.getValue()!=null){
                                fontSize = Integer.parseInt(bean.getValue());
                                setFontsize(false);
                            }
                        }else if("align".equals(bean.getCode())){
                            if(bean.getValue()!=null){
                                align = Integer.parseInt(bean.getValue());
                                setAlign(false);
                            }
                        }else if("list".equals(bean.getCode())){
                            if(bean.getValue()!=null){
                                list = Integer.parseInt(bean.getValue());
                                setList(false);
                            }
                        }else if("bold".equals(bean.getCode())){
                            if(bean.getValue()!=null){
                                // Any nonzero value counts as on. The same rule applies to italic,
                                // quote and underline below.
                                if (Integer.parseInt(bean.getValue()) == 0){
                                    isBold = false;
                                }else{
                                    isBold = true;
                                }
                                setBold(false);
                            }
                        }else if("italic".equals(bean.getCode())){
                            if(bean.getValue()!=null){
                                if (Integer.parseInt(bean.getValue()) == 0){
                                    isItalic = false;
                                }else{
                                    isItalic = true;
                                }
                                setItalic(false);
                            }
                        }else if("quote".equals(bean.getCode())){
                            // For quote the argument is the new state itself, so setQuote sets
                            // both the field and the icon.
                            if(bean.getValue()!=null){
                                if (Integer.parseInt(bean.getValue()) == 0){
                                    setQuote(false);
                                }else{
                                    setQuote(true);
                                }
                            }
                        }else if("underline".equals(bean.getCode())){
                            if(bean.getValue()!=null){
                                if (Integer.parseInt(bean.getValue()) == 0){
                                    isUnderline = false;
                                }else{
                                    isUnderline = true;
                                }
                                setUnderLine(false);
                            }
                        }else if("color".equals(bean.getCode())){
                            // Only color_2 changes here and the swatch highlights stay as they
                            // were. A later tap on the swatch matching the new code is ignored by
                            // the listener's equality check.
                            if(bean.getValue()!=null){
                                color_2 = Integer.parseInt(bean.getValue());
                            }
                        }
                    }
                }
            }

            @Override
            public void proxyCallBack(View currentAppView, ProtocolModel protocolModel) throws JSONException {

            }

            @Override
            public void ui_notification_alert(View currentAppView, ProtocolModel protocolModel) throws JSONException {

            }
        });
    }

    /**
     * 设置大小
     * @param isClicked
     */
    private void setFontsize(boolean isClicked){
        // isClicked true means a user tap: the size advances one step, its icon is shown and the
        // new value is sent. False only redraws the icon for the current value. Traced through the
        // taps, the size goes 0 to 1 (black icon, sends "1"), 1 to 2 (big icon, sends "2") and 2
        // to 0 (small icon, sends "0"). Any value other than 1 or 2 is displayed with the small
        // icon.
        if(fontSize == 1){
            if(isClicked){
                action_fontsize.setImageResource(R.drawable.yxtsdk_xk_rich_fontsize_big);
                fontSize++;
                setStyle("fontsize","2");
            }else{
                action_fontsize.setImageResource(R.drawable.yxtsdk_xk_rich_fontsize_black);
            }
        }else if(fontSize == 2){
            if(isClicked){
                action_fontsize.setImageResource(R.drawable.yxtsdk_xk_irich_fontsize_small);
                fontSize = 0;
                setStyle("fontsize","0");
            }else{
                action_fontsize.setImageResource(R.drawable.yxtsdk_xk_rich_fontsize_big);
            }
        }else{
            if(isClicked){
                action_fontsize.setImageResource(R.drawable.yxtsdk_xk_rich_fontsize_black);
                fontSize++;
                setStyle("fontsize","1");
            }else{
                action_fontsize.setImageResource(R.drawable.yxtsdk_xk_irich_fontsize_small);
            }
        }
    }

    /**
     * 设置对齐方式
     * @param isClicked
     */
    private void setAlign(boolean isClicked){
        // A tap moves 0 to 1 to 2 and back to 0, sending the new value each time. Without a tap,
        // only the icon for the current value is shown. A value outside 0 and 1 shows the third
        // icon, and a tap on it resets to 0 and sends "0".
        if(align == 0){
            if(isClicked){
                align++;
                action_align.setImageResource(R.drawable.yxtsdk_xk_rich_align_mid);
                setStyle("align","1");
            }else{
                action_align.setImageResource(R.drawable.yxtsdk_xk_rich_align);
            }
        }else if(align == 1){
            if(isClicked){
                align++;
                action_align.setImageResource(R.drawable.yxtsdk_xk_rich_align_rig);
                setStyle("align","2");
            }else{
                action_align.setImageResource(R.drawable.yxtsdk_xk_rich_align_mid);
            }
        }else{
            if(isClicked){
                align = 0;
                action_align.setImageResource(R.drawable.yxtsdk_xk_rich_align);
                setStyle("align","0");
            }else{
                action_align.setImageResource(R.drawable.yxtsdk_xk_rich_align_rig);
            }
        }
    }

    /**
     * 设置列表样式
     * @param isClicked
     */
    private void setList(boolean isClicked){
        // Works the same way as setAlign. A tap advances 0 to 1 to 2 and back to 0 and sends the
        // new value; otherwise only the icon for the current state is drawn.
        if(list == 0){
            if(isClicked){
                list++;
                action_list.setImageResource(R.drawable.yxtsdk_xk_rich_list_no_order);
                setStyle("list","1");
            }else{
                action_list.setImageResource(R.drawable.yxtsdk_xk_rich_list);
            }
        }else if(list == 1){
            if(isClicked){
                list++;
                action_list.setImageResource(R.drawable.yxtsdk_xk_rich_list_order);
                setStyle("list","2");
            }else{
                action_list.setImageResource(R.drawable.yxtsdk_xk_rich_list_no_order);
            }
        }else{
            if(isClicked){
                list = 0;
                action_list.setImageResource(R.drawable.yxtsdk_xk_rich_list);
                setStyle("list","0");
            }else{
                action_list.setImageResource(R.drawable.yxtsdk_xk_rich_list_order);
            }
        }
    }

    /**
     * 设置加粗
     * @param isClicked
     */
    private void setBold(boolean isClicked){
        // isBold is the state before the tap. A tap sends the opposite, "1" when not bold and "0"
        // when bold, and shows the matching icon, with red meaning on. The caller must flip isBold
        // after this call. Without a tap, the icon simply mirrors isBold.
        if(!isBold){
            if(isClicked){
                action_add_bold.setImageResource(R.drawable.yxtsdk_xk_rich_add_bold_red);
                setStyle("bold","1");
            }else{
                action_add_bold.setImageResource(R.drawable.yxtsdk_xk_rich_add_bold_black);
            }
        }else{
            if(isClicked){
                setStyle("bold","0");
                action_add_bold.setImageResource(R.drawable.yxtsdk_xk_rich_add_bold_black);
            }else{
                action_add_bold.setImageResource(R.drawable.yxtsdk_xk_rich_add_bold_red);
            }
        }
    }

    /**
     * 设置斜体
     * @param isClicked
     */
    private void setItalic(boolean isClicked){
        // Same contract as setBold, for isItalic: the command is based on the old value and the
        // listener flips the field afterward.
        if(!isItalic){
            if(isClicked){
                setStyle("italic","1");
                action_italic.setImageResource(R.drawable.yxtsdk_xk_rich_italic_red);
            }else{
                action_italic.setImageResource(R.drawable.yxtsdk_xk_rich_italic_black);
            }
        }else{
            if(isClicked){
                setStyle("italic","0");
                action_italic.setImageResource(R.drawable.yxtsdk_xk_rich_italic_black);
            }else{
                action_italic.setImageResource(R.drawable.yxtsdk_xk_rich_italic_red);
            }
        }
    }

    /**
     * 设置引用
     * @param isClicked
     */
    private void setQuote(boolean isClicked){
        // Unlike the other helpers, the argument is the new quote state, not a tap flag. Nothing
        // is sent to the page, because it is only used to mirror page reports.
        if(isClicked){
            quote = 1;
            action_quote.setImageResource(R.drawable.yxtsdk_xk_rich_quote_red);
        }else{
            quote = 0;
            action_quote.setImageResource(R.drawable.yxtsdk_xk_rich_quote_black);
        }
    }

    /**
     * 设置下划线
     * @param isClicked
     */
    private void setUnderLine(boolean isClicked){
        // Same contract as setBold, for isUnderline: the command sent is the opposite of the
        // current value, and the caller flips the field afterward.
        if(!isUnderline){
            if(isClicked){
                setStyle("underline","1");
                underline.setImageResource(R.drawable.yxtsdk_xk_rich_under_line_red);
            }else{
                underline.setImageResource(R.drawable.yxtsdk_xk_rich_under_line_black);
            }
        }else{
            if(isClicked){
                setStyle("underline","0");
                underline.setImageResource(R.drawable.yxtsdk_xk_rich_under_line_black);
            }else{
                underline.setImageResource(R.drawable.yxtsdk_xk_rich_under_line_red);
            }
        }
    }

    @Override
    protected void onResume() {
        // The NetworkBench calls bracket super.onResume so the resume step is timed.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        boolean handled;
        // Back closes the editor without calling setResult, so the caller receives the default
        // result and no text. Other keys return false without passing through super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        super.onClick(v);
        // back and back_tv close without a result. sure hides the keyboard and asks the page for
        // its content. The activity only finishes later, when the page answers with an xk_content
        // message.
        if(v.getId()==R.id.back){
            finish();
        }else if(v.getId()==R.id.back_tv){
            finish();
        }else if(v.getId() == R.id.sure){
            hideSoftKeyboard();
            load("javascript:myEdit.content()");
        }

        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) EditTextActivity.this.getSystemService(EditTextActivity.this.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the focused view has no window token yet, because
        // hiding requires that token.
        if(EditTextActivity.this.getCurrentFocus() == null || EditTextActivity.this.getCurrentFocus().getWindowToken() == null){

        }else{
            imm.hideSoftInputFromWindow(EditTextActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every command to the page goes through this method as a javascript: URL on the editor
     * WebView.
     */
    private void load(String url) {
        edit_webview.loadUrl(url);
    }

    /**
     * Wraps one style change in the menu format the page expects. For example,
     * setStyle("align","1") loads
     * javascript:myEdit.setStyle({"menu":[{"code":"align","value":1,"type":"style","display":"1"}]}).
     * value must be a decimal integer string, because only JSONException is caught. Every caller
     * passes a digit literal.
     */
    private void setStyle(String code,String value){
        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("code", code);
            jsonObject1.put("value",Integer.parseInt(value));
            jsonObject1.put("type","style");
            jsonObject1.put("display","1");
            jsonArray.put(jsonObject1);
            jsonObject.put("menu", jsonArray);
            load("javascript:myEdit.setStyle("+NBSJSONObjectInstrumentation.toString(jsonObject)+")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every toolbar icon. Panel icons swap which layout is visible, style icons call the
     * set* helpers or send a command directly, and colour swatches select a colour code.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            // Opens the bold/italic/underline sub-panel in place of the main toolbar. action_bolds
            // and action_back both return to the main toolbar.
            if (id == R.id.action_bold){
                ll_layout_editor.setVisibility(View.GONE);
                ll_layout_bold.setVisibility(View.VISIBLE);
            }else if (id == R.id.action_bolds){
                ll_layout_editor.setVisibility(View.VISIBLE);
                Log.e("vis", "222");
                ll_layout_bold.setVisibility(View.GONE);
            }else if (id == R.id.action_fontsize){
                setFontsize(true);
            }else if (id == R.id.action_align){
                setAlign(true);
            }else if (id == R.id.action_list){
                setList(true);
            }else if (id == R.id.action_color){
                // Opens the colour sub-panel in place of the main toolbar. action_colors and
                // action_color_back both close it.
                ll_layout_editor.setVisibility(View.GONE);
                ll_layout_colors.setVisibility(View.VISIBLE);
            }else if (id == R.id.action_colors || id == R.id.action_color_back){
                ll_layout_editor.setVisibility(View.VISIBLE);
                Log.e("vis", "444");
                ll_layout_colors.setVisibility(View.GONE);
            }else if (id == R.id.action_quote){
                // Toggles quote between 0 and 1, updating the icon and sending the new value in a
                // single step.
                if(quote == 0){
                    action_quote.setImageResource(R.drawable.yxtsdk_xk_rich_quote_red);
                    quote++;
                    setStyle("quote","1");
                }else{
                    action_quote.setImageResource(R.drawable.yxtsdk_xk_rich_quote_black);
                    quote =0;
                    setStyle("quote","0");
                }
            }else if (id == R.id.action_color_black){
                // Tapping the already-selected swatch does nothing and sends nothing. Otherwise
                // that swatch becomes the only selected one and its code is sent. The white swatch
                // below uses code 1, so the codes do not follow button order.
                if(color_2 == 0){
                }else{
                    color_2 = 0;
                    action_color_black.setSelected(true);
                    action_color_red.setSelected(false);
                    action_color_green.setSelected(false);
                    action_color_orange.setSelected(false);
                    action_color_blue.setSelected(false);
                    action_color_violet.setSelected(false);
                    action_color_white.setSelected(false);
                    setStyle("color","0");
                }
            }else if (id == R.id.action_color_red){
                if(color_2 == 2){
                }else{
                    color_2 = 2;
                    action_color_black.setSelected(false);
                    action_color_red.setSelected(true);
                    action_color_green.setSelected(false);
                    action_color_orange.setSelected(false);
                    action_color_blue.setSelected(false);
                    action_color_violet.setSelected(false);
                    action_color_white.setSelected(false);
                    setStyle("color","2");
                }
            }else if (id == R.id.action_color_green){
                if(color_2 == 3){
                }else{
                    color_2 = 3;
                    action_color_black.setSelected(false);
                    action_color_red.setSelected(false);
                    action_color_green.setSelected(true);
                    action_color_orange.setSelected(false);
                    action_color_blue.setSelected(false);
                    action_color_violet.setSelected(false);
                    action_color_white.setSelected(false);
                    setStyle("color","3");
                }
            }else if (id == R.id.action_color_orange){
                if(color_2 == 4){
                }else{
                    color_2 = 4;
                    action_color_black.setSelected(false);
                    action_color_red.setSelected(false);
                    action_color_green.setSelected(false);
                    action_color_orange.setSelected(true);
                    action_color_blue.setSelected(false);
                    action_color_violet.setSelected(false);
                    action_color_white.setSelected(false);
                    setStyle("color","4");
                }
            }else if (id == R.id.action_color_blue){
                if(color_2 == 5){
                }else{
                    color_2 = 5;
                    action_color_black.setSelected(false);
                    action_color_red.setSelected(false);
                    action_color_green.setSelected(false);
                    action_color_orange.setSelected(false);
                    action_color_blue.setSelected(true);
                    action_color_violet.setSelected(false);
                    action_color_white.setSelected(false);
                    setStyle("color","5");
                }
            }else if (id == R.id.action_color_violet){
                if(color_2 == 6){
                }else{
                    color_2 = 6;
                    action_color_black.setSelected(false);
                    action_color_red.setSelected(false);
                    action_color_green.setSelected(false);
                    action_color_orange.setSelected(false);
                    action_color_blue.setSelected(false);
                    action_color_violet.setSelected(true);
                    action_color_white.setSelected(false);
                    setStyle("color","6");
                }
            }else if (id == R.id.action_color_white){
                if(color_2 == 1){
                }else{
                    color_2 = 1;
                    action_color_black.setSelected(false);
                    action_color_red.setSelected(false);
                    action_color_green.setSelected(false);
                    action_color_orange.setSelected(false);
                    action_color_blue.setSelected(false);
                    action_color_violet.setSelected(false);
                    action_color_white.setSelected(true);
                    setStyle("color","1");
                }
            }else if (id == R.id.action_back){
                ll_layout_editor.setVisibility(View.VISIBLE);
                Log.e("vis", "333");
                ll_layout_bold.setVisibility(View.GONE);
            }else if (id == R.id.action_italic){
                // The order matters. setItalic must see the old value to send the right command
                // before the flip. With isItalic false, a tap sends "1", shows the red icon, and
                // only then sets isItalic to true. The same ordering holds for bold and underline
                // below.
                setItalic(true);
                isItalic = !isItalic;
            }else if (id == R.id.action_add_bold){
                setBold(true);
                isBold = !isBold;
            }else if (id == R.id.underline){
                setUnderLine(true);
                isUnderline = !isUnderline;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    protected void onRestart() {
        // The restart step is bracketed by NetworkBench timing calls, in the same way as onResume.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told the activity started before super.onStart, and the start
        // timing closes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the NetworkBench state monitor before the framework's own onStop
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
