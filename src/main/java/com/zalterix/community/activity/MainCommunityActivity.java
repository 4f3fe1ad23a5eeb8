package com.zalterix.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import com.zalterix.community.R;
import com.zalterix.community.event.ResultEvent;

//继承自WebView的Activity
public class MainCommunityActivity extends BaseWebViewActivity{

    /**
     * Any "com.zenletix.reloadWebview" broadcast reloads the page. The receiver is unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zenletix.reloadWebview".equals(intent.getAction())) {
                getmWebView().reload();
            }
        }
    };
    //Action过滤器
    private IntentFilter mFilter;

    //加载的网址
    private String urlMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递进来的加载网址
        urlMain = getIntent().getStringExtra("ntvUrl");
        //判断是否是解答的链接
        int qIndex = urlMain.indexOf("question/");
        int vIndex = qIndex < 0 ? -1 : urlMain.indexOf("/view", qIndex + 9);
        if(qIndex >= 0 && vIndex >= 0){
            //提取url里的数字字符串
            setAnswerId(urlMain.substring(qIndex+9,vIndex));
        }
        //创建一个action
        mFilter=new IntentFilter("com.zenletix.reloadWebview");
        //注册Action通道
        registerReceiver(mBroadcastReceiver,mFilter);
        //加载网址
        getmWebView().loadUrl(urlMain);
    }

    @Override
    public void jsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示标题
        showActionBar();
        //左边显示返回键
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
        //右边显示关闭按钮
        showToolBarRigthBtn();
        setToolBarRightBtnText(getString(R.string.bbs_btn_close));
        setToolBarRightBtnColor(Color.TRANSPARENT);
        setToolBarRightBtnListener(this);
    }

    /**
     * While isNeedBackToMain is true, any toolbar click reloads the start URL instead of
     * navigating or closing.
     */
    @Override
    public void onClick(View v) {
        //判断是否回退到原界面
        if(isNeedBackToMain()){
            getmWebView().loadUrl(urlMain);
        }else{
            //调用父类的事件
            super.onClick(v);
            //判断点击的是不是关闭
            if( v.getId() == R.id.actionbar_right_text ){
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, reloads the start URL while isNeedBackToMain holds. The key is
        // then reported unhandled.
        boolean b = false;
        //是否回退到原界面
        if(isNeedBackToMain()){
            getmWebView().loadUrl(urlMain);
        }else{
            //调用父类的key事件
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    //重载父类的EventBus
    @Override
    public void onEventBase(Object o) {
        //调用父类事件
        super.onEventBase(o);
        //判断事件消息是不是想要的
        if(o instanceof ResultEvent){
            //判断消息的类型是否是刷新type=1
            if(((ResultEvent)o).getType()==1){
                //重新加载
                getmWebView().reload();
            }else if(((ResultEvent)o).getType()==2){
                String url = ((ResultEvent)o).getResult();
                //判断是否是解答的链接
                int qIndex = url.indexOf("question/");
                int vIndex = qIndex < 0 ? -1 : url.indexOf("/view", qIndex + 9);
                if(qIndex >= 0 && vIndex >= 0){
                    //提取url里面的数字字符串
                    setAnswerId(url.substring(qIndex+9,vIndex));
                }
                //加载网址
                getmWebView().loadUrl(url);
            }
        }
    }

    //重载父类的方法
    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放掉Action的接受通道
        if(mBroadcastReceiver!=null){
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver=null;
        }
    }

}
