package com.zalterix.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.bean.NetPost;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.fragment.AddPhotoFragment;
import com.zalterix.log.Log;
import com.zalterix.webview.utils.WebAppModel;
import com.zalterix.webview.utils.WebContentListener;
import com.zalterix.webview.utils.WebViewUtil;

/**
 * @describe: 发布参考消息文章
 */
public class NetArticleActivity extends BaseActivity {
    private EditText et_ask_title,et_ask_content;
    private TextView text_paste,wen_help;
    private ClipboardManager clipboard;
    private String url="",desc;
    private boolean isClick,isGet=false,canGo=false;
    private AddPhotoFragment fragment_net_add_photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_text);
        initView();
    }

    private void initView() {
        et_ask_title =(EditText) findViewById(R.id.et_ask_title);
        et_ask_content = (EditText) findViewById(R.id.et_ask_content);
        text_paste = (TextView)findViewById(R.id.text_paste);
        wen_help = (TextView)findViewById(R.id.wen_help);
        fragment_net_add_photo = (AddPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_net_add_photo);
        fragment_net_add_photo.setMaxNum(1);
        wen_help.setOnClickListener(this);
        et_ask_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus){
                    url = et_ask_title.getText().toString().trim();
                    // When focus leaves the title, its text becomes the url, but it is fetched
                    // only while no page has loaded yet.
                    if (!isGet){
                        getInfo();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.bbs_title_net));
        showActionBar();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        setToolBarRightBtnText(getString(R.string.bbs_btn_nextstep));
        setToolBarRightBtnTextColor(getResources().getColor(R.color.login_main_color));
        setToolBarRightBtnColor(getResources().getColor(R.color.transparent));
        showToolBarRigthBtn();
        setToolBarRightBtnListener(this);
        isClick = false;
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Each resume reads the clipboard again. The paste button gets a click listener only when
        // the clipboard text contains a scheme; otherwise it is just grayed.
        if (clipboard.hasText()&&!isGet){
            url = clipboard.getText().toString();
            if (url.contains("http://")||url.contains("https://")){
                text_paste.setBackgroundColor(getResources().getColor(R.color.tabbar_press_color));
                text_paste.setOnClickListener(this);
            }else {
                text_paste.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }else {
            text_paste.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.actionbar_left_icon) {
            // With both fields blank the screen closes directly. Otherwise backEvent handles
            // leaving with unsaved input.
            if ("".equals(et_ask_title.getText().toString().trim()) &&
                    "".equals(et_ask_content.getText().toString().trim())) {
                finish();
            } else {
                backEvent();
            }
        } else if (id == R.id.wen_help) {//参考网址如何获取
            // The help page title is the label string with its last character removed.
            WebViewUtil.openWebview(getMbContext(), getString(R.string.bbs_label_netgetway).substring(0,getString(R.string.bbs_label_netgetway).length()-1), "http://h5.community.example/#/help");
        } else if (id == R.id.text_paste) {//粘贴
            url = clipboard.getText().toString();
            getInfo();
        } else if (id == R.id.actionbar_right_text) {//下一步
            // isClick blocks repeated taps on "next". Each validation failure in gotoNext resets
            // it, and onResume resets it after returning from the next screen.
            if (isClick) {
                return;
            }
            isClick = true;
            gotoNext();
        }
    }

    private void gotoNext() {
        if (et_ask_title.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.bbs_msg_netnotnull));
            isClick = false;
        } else if (et_ask_content.getText().toString().trim().isEmpty()) {//如果没有填写主题
            showToast(getString(R.string.bbs_msg_articlenotnull));
            isClick = false;
        } else if (!canGo) {
            showToast(getString(R.string.bbs_msg_netnotcorrect));
            isClick = false;
        }else {
            String images = "";
            // The chosen image is the fetched picture whose tmp matches the adapter's last
            // selection. If none matches, images stays empty.
            for (UploadImgBean s : fragment_net_add_photo.getStringList()) {
                if (s.getTmp().equals(fragment_net_add_photo.getmAdapter().getLastSelect())) {
                    images = s.getDomain() + s.getPath();
                }
            }
            String content = et_ask_content.getText().toString();
            String linkUrl = et_ask_title.getText().toString().trim();
            NetPost netPost=new NetPost();
            netPost.setContent(content);
            netPost.setDesc(desc);
            netPost.setImages(images);
            netPost.setLinkUrl(linkUrl);
            Intent intent=new Intent(getMbContext(),SelectSignActivity.class);
            intent.putExtra("title", getString(R.string.bbs_title_net));
            // The value 3 tells SelectSignActivity that this request comes from the article
            // screen.
            intent.putExtra("whichActivity",3);
            intent.putExtra("netPost",netPost);
            startActivity(intent);
        }

    }
    private void getInfo() {
        // Only text holding an http or https scheme is fetched. Anything else shows the "not
        // correct" toast and leaves canGo, isGet and the title field unchanged.
        if (url.isEmpty()||!(url.contains("http://")||url.contains("https://"))){
            showToast(getString(R.string.bbs_msg_netnotcorrect));
            return;
        }
        // Newlines become spaces so that the later cut at the first space also ends the link at a
        // line break in pasted text.
        url = url.replace("\n"," ");
        getLoadingDialog().show();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains(" ")){
                url = url.substring(0,url.indexOf(" "));
            }
        } else if (url.startsWith("http://") || url.contains("https://")) {
            if (url.startsWith("https://") || url.contains("http://")) {
            } else {
                url = url.substring(url.indexOf("https://"));
                if (url.contains(" ")){
                    url = url.substring(0,url.indexOf(" "));
                }
            }
        } else {
            url = url.substring(url.indexOf("http://"));
            if (url.contains(" ")){
                url = url.substring(0,url.indexOf(" "));
            }
        }
        et_ask_title.setText(url);
        // canGo and the disabled title are set before the fetch returns, so "next" is allowed and
        // the link cannot be edited even if the fetch result is null.
        canGo=true;
        et_ask_title.setEnabled(false);
        WebViewUtil.getUrlContentByWebService(url, ConstantsData.DEFAULT_IM+"extract",new WebContentListener() {
            @Override
            public void returnContent(WebAppModel webAppModel) {
                getLoadingDialog().dismiss();
                if (webAppModel != null) {
                    // A text of exactly "null" is stored as an empty description instead of the
                    // literal word.
                    desc = ("null".equals(webAppModel.getText().trim()))?"":webAppModel.getText().trim();
                    Log.w(desc);
                    et_ask_content.setText(webAppModel.getTitle());
                    if (webAppModel.getPicture()!=null&&webAppModel.getPicture().size()>0){
                        fragment_net_add_photo.getmAdapter().setSelectType(true);
                        // The photo limit of 1 set in initView is raised to the number of fetched
                        // pictures so every candidate can be shown; the user then chooses one.
                        fragment_net_add_photo.setMaxNum(webAppModel.getPicture().size());
                        for (String s:webAppModel.getPicture()){
                            fragment_net_add_photo.getmAdapter().addData(s);
                        }
                    }
                    text_paste.setBackgroundColor(getResources().getColor(R.color.gray));
                    text_paste.setOnClickListener(null);
                    // isGet stops both the clipboard check in onResume and the title focus-loss
                    // handler from fetching again once a page has loaded.
                    isGet = true;
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, is caught, and only when either field has
        // text. An empty form falls through to the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!"".equals(et_ask_title.getText().toString().trim()) ||
                    !"".equals(et_ask_content.getText().toString().trim())) {
                backEvent();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
