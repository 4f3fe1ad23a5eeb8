package com.zenletix.pdf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zenletix.activity.BaseActivity;
import com.zenletix.util.UtilCommon;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 用来处理附件文档下载功能
 *
 */
public class PdfDownLoadActivity extends BaseActivity {

	private final String TAG = PdfDownLoadActivity.class.getSimpleName();
	private PdfDownLoadActivity instance;
	private String url;
	private String knowledgeId;
	private String title;
	private String pid;
	private String cid;
	private int commentCount;
	private int isCollected;
	private int sourceType;
	private File fileDir = null;
	private String fileNameSuffix;
	protected ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		initData();
		// startDownload reads the url field, so initData must run first to fill it from the
		// intent.
		startDownload(url);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		instance = this;
		fileDir = UtilCommon.getSDCacheDir(this, "download");
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		knowledgeId = intent.getStringExtra("KnowledgeID");
		pid = intent.getStringExtra("pid");
		cid = intent.getStringExtra("cid");
		sourceType = intent.getIntExtra("sourceType", 0);
		commentCount = intent.getIntExtra("commentCount", 0);
		isCollected = intent.getIntExtra("isFav", 0);

	}

	public void startDownload(String url) {
		new DownloadTask().execute(url);
	}

	protected void showProgress() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("请稍等");
		mProgressDialog.setMessage("加载中...");
		mProgressDialog.setIndeterminate(true);
		// Not cancelable, so the user cannot leave the dialog while the download runs; only
		// dismissProgress closes it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	protected void dismissProgress() {
		// Tolerates a dialog whose window is already gone, where dismiss throws
		// IllegalArgumentException; the field is cleared either way.
		if (mProgressDialog != null) {
			try {
				if (mProgressDialog.isShowing()) {
					if (mProgressDialog.getWindow() != null) {
						mProgressDialog.dismiss();
					}
				}
			} catch (IllegalArgumentException e) {
				// Do nothing.
			}
		}
		mProgressDialog = null;
	}

	private class DownloadTask extends AsyncTask<String, Void, Exception> {

		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected Exception doInBackground(String... params) {
			String url = params[0];

			try {
				url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":")
						.replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=").replaceAll("%25", "%");
				downloadAllAssets(url);
				return null;
			} catch (Exception e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(Exception result) {
			dismissProgress();
			System.out.println("下载结果：" + result + "-----" + url);
			if (result == null) {
				// This path must match the one built in downloadAllAssets: the download dir, then
				// title, "-" and fileNameSuffix.
				openPDFReader(fileDir.getPath() + "/" + title + "-" + fileNameSuffix);
				System.out.println("下载完成。。。。。。。");
			} else {
				Toast.makeText(PdfDownLoadActivity.this, "打开文档失败", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	private void downloadAllAssets(String url) {
		String temp = url.substring(url.lastIndexOf(File.separator) + 1);
		// Drops the last four characters of the final path segment, so "report.pdf" gives
		// "report". A segment shorter than four characters throws, and doInBackground reports that
		// as a failure.
		fileNameSuffix = temp.substring(0, temp.length() - 4);

		File fileDir = UtilCommon.getSDCacheDir(this, "download");
		File fileName = new File(fileDir.getPath() + File.separator + title + "-" + fileNameSuffix);
		// title comes from the intent and can hold "../". Comparing canonical paths keeps the
		// target inside the download dir; the exception reaches onPostExecute as a failed open.
		if (!isInsideDir(fileDir, fileName)) {
			throw new IllegalArgumentException("Invalid file name: " + fileName.getName());
		}
		UtilCommon.download(url, fileName, fileDir);

	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// The trailing separator stops a sibling such as "download2" from matching the prefix
			// "download".
			String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
			return filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	public void openPDFReader(String pdfUri) {
		File file = new File(pdfUri);
		if (file.exists()) {
			// 加载本地pdf档
			Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
			newIntent.putExtra("url", url);
			newIntent.putExtra("KnowledgeID", knowledgeId);
			newIntent.putExtra("pid", pid);
			newIntent.putExtra("cid", cid);
			newIntent.putExtra("title", title);
			newIntent.putExtra("sourceType", sourceType);
			newIntent.putExtra("commentCount", commentCount);
			newIntent.putExtra("isFav", isCollected);
			newIntent.setClass(this, PDFReaderActivity.class);
			// RESULT_FIRST_USER is used as the request code, and onActivityResult matches on it.
			gotoActivityForResult(instance, newIntent, null, Activity.RESULT_FIRST_USER);
		} else {
			Toast.makeText(this, "类型不支持", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Activity.RESULT_FIRST_USER:
			// When the reader returns, this activity reports RESULT_OK and closes itself.
			setResult(RESULT_OK);
			finishActivity(instance);
			break;
		default:
			break;
		}
	}
}
