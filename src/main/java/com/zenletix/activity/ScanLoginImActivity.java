/*
 * Confirms a login from a scanned code. The scan result arrives as the "scanResult" intent extra,
 * and tapping the login button sends it to users/codelogin as the rcode query parameter. The
 * request's onFinish closes the screen whether the request succeeded or failed, and a toast
 * appears only on success. The cancel area and the toolbar back button close the screen without
 * any request.
 */
package com.zenletix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenletix.R;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

public class ScanLoginImActivity extends BaseActivity {


    private Button bt_scan_login;
    private LinearLayout scan_cancel_login;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_scan_login_im );
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title and toolbar listener are set on every resume; back clicks arrive in onClick as
        // back_relative_layout.
        setTitle( getString( R.string.common_title_qrcode ) );
        showToolBarLeftIcon();
        setToolBarLeftIconListener( this );
    }

    private void initView() {
        bt_scan_login = (Button) findViewById( R.id.bt_scan_login );
        scan_cancel_login = (LinearLayout) findViewById( R.id.scan_cancel_login );
    }

    private void initEvent() {
        bt_scan_login.setOnClickListener( this );
        scan_cancel_login.setOnClickListener( this );
    }

    private void login() {
        final String result = getIntent().getStringExtra( "scanResult" );

        // The scan result is appended to the query string as it is, with no encoding step here.
        HttpUtil.get( Urls.BaseHostUrl + "users/codelogin?rcode=" + result, new JsonHttpHandler() {
            @Override
            public void onSuccess( int statusCode, String response ) {
                super.onSuccess( statusCode, response );
                // Both outcomes are only logged; the server response is never shown on screen.
                Log.e( statusCode + response.toString() );
                showToast( getString( R.string.common_msg_scansuccess ) );
            }

            @Override
            public void onFailure( int statusCode, String responseString ) {
                super.onFailure( statusCode, responseString );
                Log.e( statusCode + responseString.toString() );
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either callback, so the activity always closes once the
                // request completes.
                finish();
            }
        } );
    }

    @Override
    public void onClick( View v ) {
        super.onClick( v );
        switch (v.getId()) {
            case R.id.back_relative_layout:     // 返回按钮
                finish();
                break;

            case R.id.bt_scan_login:

                login();

                break;
            case R.id.scan_cancel_login:

                finish();

                break;
        }

    }
}
