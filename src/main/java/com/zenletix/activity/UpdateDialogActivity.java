/*
 * Shows an upgrade prompt whose behaviour depends on the isForcedUpgrade extra. An optional
 * upgrade hands the URL to DownloadApkService, stores isUpgrading in preferences and closes. A
 * forced upgrade downloads the APK on a worker thread in this activity. That thread posts progress
 * to a UI-thread handler, and statusJump schedules installApk once the whole file has been read.
 * The secondary label serves as the dismiss button, the download status and the retry-install
 * button, and onClick decides what a tap does by comparing the label's current text.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.service.DownloadApkService;
import com.zalterix.sdk.course.download.weight.DownloadRoundProgressBar;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.log.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDialogActivity extends BaseActivity {

	private TextView tv_upgrade_info,tv_forgive_upgrade;
	private ImageView iv_upgrade_now;
	private DownloadRoundProgressBar mRoundProgressBar2;
	private String url;
	private boolean isForcedUpgrade;
	private double size = 1,hasRead = 0;
	private int index = 0;
	private boolean isFinished = false;

	/**
	 * The handler is created while the activity is constructed on the main thread, so it uses the
	 * main looper. Message 1 comes from the download thread for each new whole percentage, and
	 * message 2 is sent by statusJump to open the installer, so both are handled on the UI thread.
	 */
	private Handler mHandle = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				case 1:
					statusJump();
					break;
				case 2:
					installApk();
					break;
			}
			return false;
		}
	});

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upgrade_prompt_dialog);
        initData();
        hideActionBar();
        // A forced upgrade cannot be dismissed by tapping outside. isForcedUpgrade must already be
        // read by initData, which is why initData runs before this line.
        setFinishOnTouchOutside(!isForcedUpgrade);
        String des=getIntent().getStringExtra("des");
        initView(des);
    }


	private void initData() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		isForcedUpgrade = intent.getBooleanExtra("isForcedUpgrade",false);
	}

	private void initView(String info) {
        tv_upgrade_info = (TextView) findViewById(R.id.tv_upgrade_info);
        iv_upgrade_now = (ImageView) findViewById(R.id.iv_upgrade_now);
        tv_forgive_upgrade = (TextView) findViewById(R.id.tv_forgive_upgrade);
        mRoundProgressBar2 = (DownloadRoundProgressBar) findViewById(R.id.roundProgressBar2);
        mRoundProgressBar2.setVisibility(View.INVISIBLE);
		tv_forgive_upgrade.setVisibility(isForcedUpgrade ? View.GONE : View.VISIBLE);
        tv_upgrade_info.setText(info);
        iv_upgrade_now.setOnClickListener(this);
		tv_forgive_upgrade.setOnClickListener(this);
    }

	// 非强制更新
	private void launchDownloadService() {
		try {
			getSp().putBoolean("isUpgrading", true);
			Log.d("url = " + url);
			Intent intent = new Intent(UpdateDialogActivity.this, DownloadApkService.class);
			intent.putExtra("url", url);
			intent.putExtra("appName", "daxue.apk");
			startService(intent);
			// Closes the dialog right after starting the service, without waiting for the
			// download.
			goBack();
		} catch (Exception e) {
			Log.e(e.getMessage(), true);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_upgrade_now:
				upgradeNow();
				break;
			case R.id.tv_forgive_upgrade:
				// The label's text acts as state. After a finished download it reads installing,
				// and tapping it opens the installer again. While it reads downloading, neither
				// branch matches and the tap is ignored.
				if(getString(R.string.common_label_installing).equals(tv_forgive_upgrade.getText().toString().trim())){
					installApk();
				}

				if(getString(R.string.common_label_notupgrade).trim().equals(tv_forgive_upgrade.getText().toString().trim())){
					finish();
				}

				break;
		}
	}

	private void upgradeNow() {
		if(!isForcedUpgrade){
			launchDownloadService();
		}else{
			iv_upgrade_now.setVisibility(View.INVISIBLE);
			mRoundProgressBar2.setVisibility(View.VISIBLE);
			downloadFile(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so a forced upgrade cannot be skipped this way and the dialog
		// stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!isForcedUpgrade){
				goBack();
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	private void goBack() {
		finish();
		overridePendingTransition(R.anim.rotate,
				R.anim.rotate);
	}

	private void statusJump(){
		// With an unknown length, size is -1, so index goes negative during the read and the bar
		// is left untouched until the end-of-stream step sets index to 100.
		if(index > -1 && index < 101){
			mRoundProgressBar2.setProgress(index);
		}

		// Both the percentage and the integer byte counts must show completion. isFinished ensures
		// the install is scheduled only once if another progress message arrives, and the install
		// then runs 500 ms later.
		if(index > 99 && (int)size == (int)hasRead && !isFinished){
			isFinished = true;
			tv_forgive_upgrade.setText(getString(R.string.common_label_installing));
			mHandle.sendEmptyMessageDelayed(2,500);
		}
	}

	//开线程下载apk文件
	public void downloadFile(String urlStr) {
        tv_forgive_upgrade.setOnClickListener(null);
        tv_forgive_upgrade.setOnClickListener(this);
        // initView hides this label for forced upgrades, so it is shown here to carry the download
        // status.
        tv_forgive_upgrade.setVisibility(View.VISIBLE);
        tv_forgive_upgrade.setText(getString(R.string.common_label_downloading));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File folderDir = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER);
					if (!folderDir.exists()) {
						folderDir.mkdirs();
					}

					File file = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER+ "daxue.apk");
					if (file.exists()) {
						file.delete();
					}

					download(file, urlStr);
				} catch (Exception e) {
					Log.e(e.getMessage(), true);
					e.printStackTrace();
					// The download failed: back to "upgrade now", so that it can be tried again.
					hasRead = 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iv_upgrade_now.setVisibility(View.VISIBLE);
							mRoundProgressBar2.setVisibility(View.INVISIBLE);
							tv_forgive_upgrade.setVisibility(View.GONE);
						}
					});
				}
			}
		}).start();
	}

	//下载函数
	private void download(File file, String urlStr) throws IOException {
		URL url = new URL(urlStr);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		// getContentLength returns -1 when the server sends no length.
		size = conn.getContentLength();

		InputStream is = conn.getInputStream();

        FileOutputStream fos = new FileOutputStream(file);
		BufferedInputStream bis = new BufferedInputStream(is);

		byte[] buffer = new byte[1024];
		int len,tmp = 0;
		//读取到的数据
		while ((len = bis.read(buffer)) != -1) {
			//将获取到的流写入文件中
			fos.write(buffer, 0, len);
			hasRead = hasRead + len;
			// For example, with a 2048-byte body the first 1024-byte chunk gives hasRead 1024 and
			// index 50. tmp keeps the last value sent, so the handler gets at most one message per
			// whole percent.
			index = (int)(hasRead/size*100);
			if(index != tmp){
				tmp = index;
				mHandle.sendEmptyMessage(1);
			}

		}
		fos.close();
		bis.close();
		is.close();
		// Without a content length (size -1) the download is whole once the stream ends.
		if (size < 0) {
			size = hasRead;
			index = 100;
			// Setting size to the bytes read and index to 100 makes statusJump's completion test
			// pass.
			mHandle.sendEmptyMessage(1);
		}
	}

	/**
	 * 安装Apk
	 *
	 */
	private void installApk() {
		Log.i("--> installApk()");
		File folderDir = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER);
		if (!folderDir.exists()) {
			folderDir.mkdirs();
		}
		// This is the same path the download writes to. The installer starts only if the file
		// exists; otherwise the call does nothing.
		File file = new File(folderDir, "daxue.apk");
		if (file.exists()) {
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			viewIntent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			startActivity(viewIntent);
		}
	}
}
