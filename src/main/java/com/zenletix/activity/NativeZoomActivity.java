/*
 * Hosts the meeting screen. onCreate inflates the layout and finds the NativeZoomFragment that
 * carries the meeting features, and onResume sets up the toolbar and sends a message request. Both
 * toolbar icons lead through onClick into checkPhone, which asks the mall API for the user's
 * meeting account. A 200 reply forwards the tap to the fragment, and a 400 reply or any failure
 * shows a dialog offering to bind a phone. The fragment reference is the only shared state, so
 * checkPhone's callbacks depend on onCreate having found it.
 */
package com.zenletix.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.bean.EventMeetingFinish;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.meeting.fragment.NativeZoomFragment;

import org.json.JSONObject;

public class NativeZoomActivity extends BaseActivity {

    /**
     * Looked up once in onCreate. checkPhone's success callback calls into it, so it must be found
     * under R.id.root_fragement_conversation or those calls hit null.
     */
    private NativeZoomFragment nativeZoomFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_main);

        // The cast assumes the layout declares a NativeZoomFragment under this id, and
        // findFragmentById returns null if none is there.
        nativeZoomFragment = (NativeZoomFragment) getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onResume() {
        super.onResume();
        // Toolbar setup is redone on every resume, and both icons use this activity as their
        // listener so their taps reach onClick.
        setTitle(R.string.common_title_zoom);
        setToolBarRightIcon(R.drawable.meeting_main_question);
        setToolBarRightIconListener(this);
        setToolBarLeftIcon(R.drawable.common_zoom_manager);
        setToolBarLeftIconListener(this);
        showActionBar();

        // The response goes only to the base handler; nothing here reads it.
        HttpUtil.get(Urls.URL_MESSAGE, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as unhandled, and Activity's own onKeyDown is never called from
        // here.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Toolbar ids map to checkPhone types: back_relative_layout (management) is 1 and the
        // right question icon is 2; any other id does nothing beyond super.onClick.
        switch (v.getId()) {
            case R.id.back_relative_layout:
                //管理
                checkPhone(1);
                break;
            case R.id.actionbar_right_icon:
                checkPhone(2);
                break;
            default:
                break;
        }
    }

    public void onEventBase(Object event) {
        // Only logs when an EventMeetingFinish arrives; any other event object is ignored.
        if (event instanceof EventMeetingFinish) {
            Log.w("收到付完款协议");
        }
    }

    private void bingPhone(){

        // Two-button dialog where only the right button acts, opening BindPhoneActivity; every
        // other callback is empty.
        Alert.getInstance().showTwo(getString(R.string.huiyi_tips), getString(R.string.talk_later),
                getString(R.string.bind_now), new AlertBackLinstener() {
                    @Override
                    public void rightBtn() {
                        Intent intent = new Intent(getMbContext(),BindPhoneActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void rightBtn(String str) { }

                    @Override
                    public void middleBtn() { }

                    @Override
                    public void leftBtn(String str) { }

                    @Override
                    public void leftBtn() { }

                    @Override
                    public void oneBtn() { }
                });

    }

    /**
     * type picks the fragment action after a 200 reply: 1 calls guanli, 2 calls helpList, and any
     * other value does nothing.
     */
    private void checkPhone(final int type){
        HttpUtil.get(ConstantsData.DEFAULT_BASE_API_MALL + "mymeetingaccount", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                //pc已经绑过手机
                if (statusCode == 200) {
                    if(type == 1){
                        nativeZoomFragment.guanli();
                    } else if(type == 2){
                        nativeZoomFragment.helpList();
                    }

                }else if (statusCode == 400){
                    //pc没有绑手机
                    bingPhone();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // Any failed request is handled like an unbound phone and shows the bind dialog.
                bingPhone();
            }
        });
    }

}
