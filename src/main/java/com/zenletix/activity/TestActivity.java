/*
 * Test screen for voice recording and the community entry points. The voices list of file paths is
 * shared: getFile fills it with .m4a files found under the daxue folder of external storage, the
 * RecordListener appends each new recording, the item click handler removes entries, and
 * TestAdapter displays it. getFile runs before the adapter is created, so files found at startup
 * need no change notification, while later additions and removals notify the adapter by position.
 * Every touch that reaches the activity is forwarded to RecordFragment.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.adapter.TestAdapter;
import com.zalterix.community.activity.AddNewActivity;
import com.zalterix.community.activity.ArticleActivity;
import com.zalterix.community.activity.AskQuestionActivity;
import com.zalterix.community.activity.NetArticleActivity;
import com.zalterix.log.Log;
import com.zalterix.record.activity.RecordFragment;
import com.zalterix.record.listener.RecordListener;
import io.bravitra.starfish.common.util.audio.AudioRecorderUtils;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView btn;
    private RecordFragment recordFragment;
    private TestAdapter testAdapter;
    private List<String> voices=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        btn= (TextView) findViewById(R.id.btn);
        recordFragment= (RecordFragment) getSupportFragmentManager().findFragmentById(R.id.layout_record);
        recordFragment.setVisibility(View.GONE);

        // Returning false leaves every touch on the button unconsumed, so the button's own
        // handling still runs.
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // Hands the button to RecordFragment, which was hidden just above.
        recordFragment.setAudioSend(btn);
        recordFragment.setRecordListener(new RecordListener() {
            @Override
            public void recordStartFinish() {

            }

            @Override
            public void recordEndFinish() {

            }

            @Override
            public void recordFinish(String filePath,String fileName,long recoreTime) {
                Log.w("filePath:"+filePath+" ---fileName:"+fileName+" ---recoreTime:"+recoreTime);
                voices.add(filePath);
                // The path was appended at the end, so its index is size minus one; e.g. with two
                // entries already listed, a third recording is inserted at position 2.
                testAdapter.notifyItemInserted(voices.size()-1);
            }
        });
        AudioRecorderUtils.test();
        findViewById(R.id.shouye).setOnClickListener(this);
        findViewById(R.id.tiwen).setOnClickListener(this);
        findViewById(R.id.tuwen).setOnClickListener(this);
        findViewById(R.id.wenzi).setOnClickListener(this);
        findViewById(R.id.zhuanzai).setOnClickListener(this);
        // Starts the recursive scan at the daxue folder of external storage; a missing folder
        // yields null, which getFile ignores.
        getFile(new File(Environment.getExternalStorageDirectory()+ File.separator+"daxue"+ File.separator).listFiles());
        mRecyclerView = (RecyclerView) findViewById(R.id.add_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //  用这个方法可以让recycleView 大小固定，item增加不会影响整体大小
        mRecyclerView.setHasFixedSize(true);
        testAdapter=new TestAdapter(voices);
        mRecyclerView.setAdapter(testAdapter);
        testAdapter.setOnItemClickLitener(new TestAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.bofang) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    //这里的content可以是content 或者 file类型
                    it.setDataAndType(Uri.parse("file://" + voices.get(position)), "audio/mp4a-latm");
                    startActivity(it);
                } else if (view.getId() == R.id.shanchu) {
                    // A position of -1 is ignored; otherwise the file is deleted from disk if
                    // present, then the entry is dropped and the adapter notified, so the rows
                    // after it shift up by one.
                    if (position > -1) {
                        File f = new File(voices.get(position));
                        if (f.exists()) {
                            f.delete();
                        }
                        voices.remove(position);
                        testAdapter.notifyItemRemoved(position);
                    }
                }
            }
        });



    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fragment's onTouchCostum decides whether activity-level touches are consumed.
        return recordFragment.onTouchCostum(event);
    }

    @Override
    public void onClick(View v) {
        // shouye is registered but has no case below, so its clicks reach only super.onClick.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tiwen:
                startActivity(new Intent(getMbContext(), AskQuestionActivity.class));
                break;
            case R.id.tuwen:
                // Lets the user pick up to 9 photos; a non-empty selection goes to AddNewActivity
                // as the photo_list extra, an empty one only shows a toast, and failures are
                // ignored.
                PhotoViewerUtils.openMultSelct(9, new ArrayList<>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        if (resultList.size() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("photo_list", (Serializable) resultList);
                            intent.setClass(getMbContext(), AddNewActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.bbs_msg_pickeepone));
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String s) {

                    }
                });
                break;
            case R.id.wenzi:
                startActivity(new Intent(getMbContext(), ArticleActivity.class));
                break;
            case R.id.zhuanzai:
                startActivity(new Intent(getMbContext(), NetArticleActivity.class));
                break;
        }

    }

    /**
     * Walks the tree depth-first: directories recurse, and files whose name contains ".m4a"
     * anywhere (so both "a.m4a" and "a.m4a.tmp") are appended as absolute paths in the unsorted
     * order listFiles returns them.
     */
    private void getFile(File[] tempList) {
        // listFiles() gives null for a missing or unreadable directory
        if (tempList == null) {
            return;
        }
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].isFile()) {
                File f=tempList[i];
                if (f != null) {
                    if (f.exists() && f.getName().contains(".m4a")) {
                        String fn = f.getAbsolutePath();
                        voices.add(fn);
                    }
                }
            } else {
                getFile(tempList[i].listFiles());
            }
        }
    }
}
