/*
 * Downloads a PDF into the app's download cache and opens it in PDFViewActivity. onCreate reads
 * the document's metadata from the launching intent, then starts DownloadTask. The task shows a
 * blocking progress dialog, percent-encodes the URL off the main thread and saves to a file named
 * from title, cid, pid and the URL's last segment. On completion the same name is rebuilt to open
 * the reader with all metadata forwarded, and when the reader returns under request code 1 this
 * activity reports RESULT_OK and finishes. fileNameSuffix is written on the worker thread and read
 * in onPostExecute, so both name builders must stay in step.
 */
package com.zenletix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zenletix.R;
import com.zenletix.play.PDFViewActivity;
import com.zenletix.util.UtilCommon;
import com.zalterix.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class PdfDownLoadActivity extends BaseActivity {
    /**
     * Set in initData and read only by onPostExecute to rebuild the path. downloadAllAssets asks
     * UtilCommon for the "download" directory separately, so both calls must resolve to the same
     * place.
     */
    private File fileDir = null;
    private String url;
    private String knowledgeId;
    private int sourceType;
    private String title;
    private String pid;
    private String cid;
    private int studytime;
    /**
     * Written by downloadAllAssets on the worker thread and null until then; onPostExecute reads
     * it only on the success path.
     */
    private String fileNameSuffix;
    private int commentCount;
    private int isCollected;
    private int isCanDownload;
    private int isSupport;
    /**
     * Same object as this, passed where the base helpers take an activity.
     */
    private PdfDownLoadActivity instance;
    protected ProgressDialog mProgressDialog;  //Dialog 加载视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // initData must run first because startDownload uses the url it reads.
        initData();
        startDownload(url);
    }

    private void initData(){
        instance = this;
        fileDir = UtilCommon.getSDCacheDir(this, "download");

        // 获取页面传递的url
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        knowledgeId = intent.getStringExtra("KnowledgeID");
        pid = intent.getStringExtra("pid");
        cid = intent.getStringExtra("cid");
        // Missing int extras default to 0. Missing string extras stay null and turn into the text
        // "null" inside the cache file name.
        studytime = intent.getIntExtra("standardStudyHours",0);
        sourceType = intent.getIntExtra("sourceType",0);
        commentCount = intent.getIntExtra("commentCount",0);
        isCollected = intent.getIntExtra("isFav",0);
        isCanDownload = intent.getIntExtra("candownload",0);
        isSupport = intent.getIntExtra("isSupport",0);
    }

    public void startDownload(String url) {
        new DownloadTask().execute(url);
    }

    /**
     * 显示进度条
     *
     */
    protected void showProgress() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.common_msg_wait));
        mProgressDialog.setMessage(getString(R.string.common_label_loading));
        mProgressDialog.setIndeterminate(true);
        // Not cancelable, so only dismissProgress closes the wait screen.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    protected void dismissProgress() {
        // Dismisses only while showing and still attached to a window, and an
        // IllegalArgumentException from dismiss is logged rather than thrown. The field is cleared
        // either way, so a second call does nothing.
        if (mProgressDialog!=null && mProgressDialog.isShowing() ) {
            if (mProgressDialog.getWindow() != null) {
                try {
                    mProgressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    Log.e(e.getMessage(), true);
                }
            }
        }
        mProgressDialog = null;
    }

    private void downloadAllAssets(String url) {

        //解析文件名
        String temp =  url.substring(url.lastIndexOf(File.separator) + 1);
        // Drops the last four characters of the final segment, taken as the extension. Example:
        // "docs/a%20b.pdf" gives "a%20b.pdf", then "a%20b". A segment shorter than four characters
        // makes substring throw, and doInBackground reports that as failure.
        fileNameSuffix =  temp.substring(0,temp.length() - 4);
        File cacheDir = UtilCommon.getSDCacheDir(this, "download");
        // 配置本地缓存文件路径
        File fileName = new File(cacheDir.getPath() + File.separator +  title + "-" + cid + "-" + pid + "-" + fileNameSuffix );
        // title, cid and pid come from the intent, so the joined name may hold separators or "..".
        // A target outside cacheDir throws here, which doInBackground catches, and the user gets
        // the open-failed toast.
        if (!isInsideDir(fileName, cacheDir)) {
            throw new IllegalArgumentException("Invalid file name: " + fileName.getName());
        }
        try {
            // Download errors are only logged, so doInBackground still returns null.
            // openPDFReader's exists check then shows the not-supported toast if no file was
            // written.
            UtilCommon.download(url, fileName, cacheDir);
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }
    }

    private boolean isInsideDir(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Adding the trailing separator keeps a sibling such as "download2" from matching
            // "download". Canonical paths resolve ".." and symlinks, and if either path cannot be
            // resolved the file counts as outside.
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 打开阅读页面
    public void openPDFReader(String pdfUri) {
        // pdfUri is a plain file path, not a URI string.
        File file = new File(pdfUri);
        if(file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
            intent.putExtra("url", url);
            intent.putExtra("KnowledgeID", knowledgeId);
            intent.putExtra("pid", pid);
            intent.putExtra("cid",cid);
            intent.putExtra("title",title);
            intent.putExtra("standardStudyHours",studytime);
            intent.putExtra("sourceType",sourceType);
            intent.putExtra("commentCount",commentCount);
            intent.putExtra("isFav",isCollected);
            intent.putExtra("candownload",isCanDownload);
            intent.putExtra("isSupport",isSupport);
            // setClass makes the ACTION_VIEW intent explicit, so it goes to PDFViewActivity.
            intent.setClass(this,PDFViewActivity.class);

            gotoActivityForResult(instance,intent,null, 1);
        }
        else {
            showToast(getString(R.string.common_msg_pdfnotsupport));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1, whatever its resultCode, is passed up as RESULT_OK before this
        // screen closes.
        if (requestCode == 1){
            setResult(Activity.RESULT_OK);
            finishActivity(instance);
        };
    }

    // 异步下载PDF文件
    private class DownloadTask extends AsyncTask<String, Void, Exception> {
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected Exception doInBackground(String... params) {
            String source = params[0];
            try {
                // URLEncoder escapes the whole URL and turns spaces into "+". The chain changes
                // "+" to %20 and restores ":", "/", "?", "&", "=", then "%25" back to "%" last, so
                // an already-escaped "%20" is not doubled. Example: "a b.pdf?x=1" becomes
                // "a+b.pdf%3Fx%3D1", then "a%20b.pdf?x=1".
                String url = URLEncoder.encode(source, "utf-8").replaceAll("\\+","%20").replaceAll("%3A",":").replaceAll("%2F","/").replaceAll("%3F","?").replaceAll("%26","&").replaceAll("%3D","=").replaceAll("%25","%");
                downloadAllAssets(url);
                return null;
            } catch (Exception e) {
                Log.e(e.getMessage(),true);
                return e;
            }

        }

        @Override
        protected void onPostExecute(Exception result) {
            dismissProgress();
            if (result == null)
            {
                // Must rebuild exactly the name written in downloadAllAssets; here the path uses
                // fileDir and a literal "/".
                openPDFReader(fileDir.getPath() + "/" + title + "-" + cid + "-" + pid + "-" + fileNameSuffix);
            }
            else {
                showToast(getString(R.string.common_msg_pdfopenfailed));
                finish();
            }

        }
    }


}
