/*
 * Shows an upgrade prompt as a dialog-styled activity, reading the download url, description text
 * and forced flag from the starting Intent. Choosing upgrade sets isUpgrading in preferences and
 * hands the url to DownloadApkService before closing. When the upgrade is forced, the dismiss link
 * is hidden, and neither outside touches nor the back key close the prompt.
 */
package com.zenletix.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.activity.BaseActivity;
import com.zenletix.service.DownloadApkService;
import io.bravitra.starfish.common.log.Logger;

public class AC_UpdateDialog extends BaseActivity {
    private final String TAG = AC_UpdateDialog.class.getSimpleName();

    private TextView tv_upgrade_info;
    private ImageView iv_upgrade_now;
    private TextView tv_forgive_upgrade;

    private String url;
    private boolean isForcedUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upgrade_prompt_dialog);
        // Must run before setFinishOnTouchOutside and initView, which both depend on
        // isForcedUpgrade.
        initData();
        hideActionBar();
        setFinishOnTouchOutside(!isForcedUpgrade);
        initView(getIntent().getStringExtra("des"));
    }

    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Defaults to false, so a caller that omits the extra gets a dismissable prompt.
        isForcedUpgrade = intent.getBooleanExtra("isForcedUpgrade", false);
    }

    /**
     * 根据Intent中传递的升级信息，在自定义的Dialog中显示升级信息
     */
    private void initView(String des) {
        tv_upgrade_info = (TextView) findViewById(R.id.tv_upgrade_info);
        iv_upgrade_now = (ImageView) findViewById(R.id.iv_upgrade_now);
        tv_forgive_upgrade = (TextView) findViewById(R.id.tv_forgive_upgrade);
        tv_forgive_upgrade.setVisibility(isForcedUpgrade ? View.GONE : View.VISIBLE);
        tv_upgrade_info.setText(des);
        // Both views route to onClick, which dispatches on the view id.
        iv_upgrade_now.setOnClickListener(this);
        tv_forgive_upgrade.setOnClickListener(this);
    }

    /**
     * 开启DownloadApkService服务，由service下载新版APP
     */
    private void launchDownloadService() {
        Logger.i(TAG, "--> launchDownloadService()");
        try {
            // The flag is set before the service is started and is never cleared here.
            getSp().putBoolean("isUpgrading", true);
            Logger.d(TAG, "url = " + url);
            Intent intent = new Intent(AC_UpdateDialog.this, DownloadApkService.class);
            intent.putExtra("url", url);
            // The service always receives this fixed file name, whatever the url.
            intent.putExtra("appName", "dalecai.apk");
            startService(intent);
            // Closes the prompt right away; the download continues in the service.
            goBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first for every click.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_upgrade_now:
                launchDownloadService();
                break;
            case R.id.tv_forgive_upgrade:
                goBack();
                break;

            default:
                break;
        }
    }

    /**
     * 返回键捕捉，用户可以根据是否是强制升级决定是否可以点击返回键直接返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A forced upgrade consumes the back key without closing, so returning true just
                // swallows the press.
                if (isForcedUpgrade) {
                    flag = true;
                } else {
                    flag = true;
                    goBack();
                }
                break;

            default:
                // Keys other than back keep the default behaviour.
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * 关闭当前AC_UpdateDialog Activity，并且传递动画关闭参数
     */
    private void goBack() {
        finish();
        // The same animation is used for enter and exit, applied after finish.
        overridePendingTransition(R.anim.rotate, R.anim.rotate);
    }
}
