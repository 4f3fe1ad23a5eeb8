package com.zalterix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.community.adapter.AddListAdapter;
import com.zalterix.community.adapter.ChangeHeadAdapter;
import com.zalterix.community.bean.AddListItemBean;
import com.zalterix.community.event.ResultEvent;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改封面
 */
public class ChangeCoverActivity extends BaseActivity {

    private RecyclerView changeList;
    private List<AddListItemBean> itemBeanList;
    private String nowSelect = "";
    private String nowMark = "";
    private ChangeHeadAdapter changeHeadAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cover);
        // A missing "photo_list_bean" extra becomes an empty list, so the loop below and the
        // adapter never see null.
        itemBeanList = getIntent().getSerializableExtra("photo_list_bean") == null ? new ArrayList<AddListItemBean>() : (List<AddListItemBean>) getIntent().getSerializableExtra("photo_list_bean");
        nowSelect = getIntent().getStringExtra("now_select") == null ? "" : getIntent().getStringExtra("now_select");
        nowMark = getIntent().getStringExtra("now_mark") == null ? "" : getIntent().getStringExtra("now_mark");

        // If no photo in the list carries the current mark, the current cover is put first as an
        // extra item so it can still be shown and picked.
        boolean isExist = false;
        for(AddListItemBean bean: itemBeanList)
        {
            // Each bean's mark must be non-null here, or this call throws.
            if(bean.getMark().equals(nowMark))
            {
                isExist = true;
                break;
            }
        }
        if(!isExist)
        {
            AddListItemBean itemBean = new AddListItemBean();
            itemBean.setPhotoPath(nowSelect);
            itemBeanList.add(0,itemBean);
        }

        changeList = (RecyclerView) findViewById(R.id.change_list);
        GridLayoutManager girdLayoutManager = new GridLayoutManager(getMbContext(), 3);
        changeList.setLayoutManager(girdLayoutManager);
        changeHeadAdapter = new ChangeHeadAdapter(getMbContext(), nowSelect, nowMark, itemBeanList);
        changeList.setAdapter(changeHeadAdapter);
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.bbs_label_photoselectcover));
        showActionBar();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);
    }

    private void initEvent(){
        changeHeadAdapter.setOnItemClickLitener(new AddListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 2 tells the listener that a cover was picked from the list. It sends the
                // mark of the tapped item, which is unset for the item inserted at position 0.
                EventBus.getDefault().post(new ResultEvent(itemBeanList.get(position).getMark(), 2));
                finish();
            }

            @Override
            public void onView(View animView, View animSourceView, View photoDelView, String path, int position) {

            }

            @Override
            public void onDelClick(View childView, View photoView, TextView delView, String markString, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.actionbar_right_text){
            // The right action-bar text opens the gallery for a single new photo. The result goes
            // back through setResult with code 1 under the "res" extra, not through EventBus.
            PhotoViewerUtils.openSingleSelect(false, false, 0, 0, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    if (resultList.size() > 0) {
                        // The extra is put after setResult, which still works because the same
                        // Intent object is passed by reference.
                        Intent intent = getIntent();
                        setResult(1,intent);
                        intent.putExtra("res" ,resultList.get(0).getPhotoPath());
                        finish();
                    } else {
                        // An empty pick and a gallery failure show the same toast and leave the
                        // screen open.
                        showToast(getString(R.string.bbs_msg_pickeepone));
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    showToast(getString(R.string.bbs_msg_pickeepone));
                }
            });
        }else if(v.getId() == R.id.actionbar_left_icon){
            finish();
        }
    }
}
