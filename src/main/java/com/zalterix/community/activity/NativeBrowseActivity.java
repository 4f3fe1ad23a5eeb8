package com.zalterix.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import com.zalterix.community.R;

//继承自WebView的Activity
public class NativeBrowseActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化数据
        initData();
    }

    private void initData(){
        //获取传递来的数据
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        //帖子ID
        setNetArticleId(id);
        //是否需要显示评论
        setNeedShowComment(true);
        //加载传递来的url
        getmWebView().loadUrl(url);
        //设置标题
        setTitle(getString(R.string.bbs_title_post));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示标题
        showActionBar();
        //显示左边返回图标
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
    }

    //空实现
    @Override
    public void jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

    }

    /**
     * The parent's click handling is skipped, so only the left icon does anything here.
     */
    @Override
    public void onClick(View v) {
        //判断点击事件是否是自己想要的
        if( v.getId() == R.id.actionbar_left_icon ){
            finish();
        }
    }

    //屏蔽父类的返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        //判断是否是手机的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            b = true;
        } else {
            //传递给父类
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
