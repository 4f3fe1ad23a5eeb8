package com.zalterix.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.adapter.AddListAdapter;
import com.zalterix.community.bean.AddListItemBean;
import com.zalterix.community.bean.ImageText;
import com.zalterix.community.bean.InputContent;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.event.ResultEvent;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.bither.util.NativeUtil;

import org.json.JSONObject;

public class AddNewActivity extends BaseActivity {
    private RecyclerView addList;
    private AddListAdapter addListAdapter;
    private List<AddListItemBean> addListItemBeen = new ArrayList<>();
    private int nowEdit;
    private List<PhotoInfo> photoInfos;
    private List<UploadImgBean> stringList = new ArrayList<>();
    private boolean isUpdateFinish = false;
    private List<InputContent> selectTopics;
    private boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);
        selectTopics = new ArrayList<>();
        setTitle(getString(R.string.bbs_title_photo));
        // The cache folder must exist before compressImage creates files in it. mkdir creates only
        // the last folder level.
        File file = new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER);
        if(!file.exists()){
            file.mkdir();
        }
        // A missing extra is treated as an empty list. The screen then closes, because the rest of
        // the screen needs at least one photo.
        photoInfos = (List<PhotoInfo>)getIntent().getSerializableExtra("photo_list")==null?new ArrayList<PhotoInfo>():(List<PhotoInfo>)getIntent().getSerializableExtra("photo_list");
        if(photoInfos.size()==0){
            showToast(getString(R.string.bbs_msg_pickeepone));
            finish();
            return;
        }
        // initImg returns early on nothing here, so it must build the adapter before any callback
        // runs.
        initImg(1,photoInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showActionBar();
        showToolBarLeftIcon();
        setToolBarLeftIconListener(this);

        setToolBarRightBtnText(getString(R.string.bbs_btn_nextstep));
        setToolBarRightBtnTextColor(getResources().getColor(R.color.login_main_color));
        setToolBarRightBtnColor(getResources().getColor(R.color.transparent));
        showToolBarRigthBtn();
        setToolBarRightBtnListener(this);

       // Reset on return to this screen so another tap of next can lead to gotoSign again.
       isClick = false;
    }

    private void initEvent(){
        addListAdapter.setOnItemClickLitener(new AddListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                nowEdit = position;
                if(view.getId()==R.id.select_img){
                    openSelect(1);
                }
                else if(view.getId()==R.id.up){
                    // The row moves one place up. nowIndex becomes its new data index, which is
                    // position minus the header count minus 1. Index bounds are not checked here.
                    AddListItemBean a = addListAdapter.getItem(position);
                    a.setNowIndex(position-addListAdapter.getmHeaderCount()-1);
                    addListAdapter.removeData(position);
                    addListAdapter.addData(position-1,a);
                    addListAdapter.notifyItemChanged(position);
                }else if(view.getId()==R.id.down){
                    AddListItemBean a = addListAdapter.getItem(position);
                    // Mirror of the move up: the new data index is position minus the header count
                    // plus 1.
                    a.setNowIndex(position-addListAdapter.getmHeaderCount()+1);
                    addListAdapter.removeData(position);
                    addListAdapter.addData(position+1,a);
                    addListAdapter.notifyItemChanged(position);

                }else if(view.getId()==R.id.context_edit){
                    startEdit(((TextView) view).getText().toString(),1000,String.format(getString(R.string.bbs_tip_photodescribe),"1000"),getString(R.string.bbs_title_editcontent));
                }
                else if(view.getId()==R.id.new_item){
                    openSelect(2);
                }else if(view.getId()==R.id.head_change){
                    Intent intent = new Intent();
                    // The full list is handed over so the cover can be chosen from it. The result
                    // comes back as a ResultEvent of type 2 carrying a mark.
                    intent.putExtra("photo_list_bean",(Serializable)addListItemBeen);
                    intent.putExtra("now_select",addListAdapter.getHeadImg());
                    intent.putExtra("now_mark",addListAdapter.getHeadMark());
                    intent.setClass(getMbContext(), ChangeCoverActivity.class);
                    startActivity(intent);
                }else if(view.getId()==R.id.head_title){
                    // The placeholder title is passed as empty text, so the editor never receives
                    // it as the user's content.
                    startEdit(((TextView) view).getText().toString().equals(getString(R.string.bbs_label_photosettitle))?"":((TextView) view).getText().toString(),200,String.format(getString(R.string.bbs_tip_photodescribe),"200"),getString(R.string.bbs_title_edittitle));
                }
                else if(view.getId()==R.id.new_item_head){
                    openSelect(2);
                }
            }

            @Override
            public void onDelClick(View view, final View view1, final TextView upl, final String path, final int position) {
                // Deletion is allowed only when view1 is gone, or when the status text shows the
                // upload failed.
                if(view1.getVisibility()==View.GONE||upl.getText().toString().contains(getString(R.string.bbs_msg_uploadfailed))){
                    if(addListAdapter.getItemCount1()>1){
                        Alert.getInstance().showTwo(getString(R.string.bbs_msg_photoconfirmdelete), new AlertBackLinstener() {
                            @Override
                            public void leftBtn() {
                                // The mark is read before removal, so the cover can be tested
                                // against the removed item.
                                String m = addListAdapter.getItem(position).getMark();
                                addListAdapter.removeData(position);
                                addListAdapter.notifyDataSetChanged();
                                // If the cover was deleted, adapter position 1 becomes the new
                                // cover. This works because getItemCount1() was above 1 before the
                                // delete, so at least one item remains.
                                if(m.equals(addListAdapter.getHeadMark())){
                                    addListAdapter.setHeadImg(addListAdapter.getItem(1).getPhotoPath());
                                    addListAdapter.setHeadMark(addListAdapter.getItem(1).getMark());
                                }
                                addListAdapter.notifyItemChanged(0);
                                // Drops this path's pending temp entries and any finished upload
                                // for it. Otherwise the count check in upload and the lookup in
                                // gotoSign would still include the deleted photo.
                                Iterator<String> iterator = addListAdapter.getTmp().iterator();
                                while(iterator.hasNext()){
                                    String s1 = iterator.next();
                                    if(s1.equals(path)){
                                        Iterator<UploadImgBean> iterator1 = stringList.iterator();
                                        while(iterator1.hasNext()){
                                            UploadImgBean u  = iterator1.next();
                                            if(u.getTmp().equals(path)){
                                               iterator1.remove();
                                            }
                                        }
                                        iterator.remove();
                                    }
                                }
                            }

                            @Override
                            public void rightBtn() {

                            }

                            @Override
                            public void middleBtn() {

                            }

                            @Override
                            public void oneBtn() {

                            }

                            @Override
                            public void rightBtn(String content) {

                            }

                            @Override
                            public void leftBtn(String content) {

                            }
                        });
                    }else{
                        showToast(getString(R.string.bbs_msg_pickeepone));
                    }
                }
            }

            @Override
            public void onView(View view, View view1, View view2, String path, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void startEdit(String t,int max,String hint,String title){
        Intent intent = new Intent();
        intent.putExtra("edit",t);
        intent.putExtra("hint",hint);
        intent.putExtra("textLimit",max);
        intent.putExtra("topics",(Serializable)selectTopics);
        intent.putExtra("title",title);
        intent.setClass(getMbContext(), EditActivity.class);
        startActivity(intent);
    }

    private void openSelect(int type){
        if(type==1){
            PhotoViewerUtils.openSingleSelect(false, false, 0, 0, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    initImg(2,resultList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    showToast(getString(R.string.bbs_msg_pickeepone));
                }
            });//单选相册
        }
        else if(type==2){
            // Up to 9 photos may be picked at once. The empty list means no photo is preselected.
            PhotoViewerUtils.openMultSelct(9, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    initImg(3,resultList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });//多选相册
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if(id==R.id.actionbar_left_icon){
            backEvent();
        }else if(id==R.id.actionbar_right_text){
            // The placeholder text counts as an empty title.
            if(addListAdapter.getHeadTitle().isEmpty()||addListAdapter.getHeadTitle().equals(getString(R.string.bbs_label_photosettitle))){
                showToast(getString(R.string.bbs_msg_articlenotnull));
            }else{
                new Upload().execute(addListAdapter.getDatas());
            }
        }
    }

    /**
     * Builds the post from the header title, the cover image and one content entry per item, in
     * the adapter's current order. An item whose path matches no upload gets an empty URL and a
     * size of 0 by 0.
     */
    private void gotoSign(){

        if(isUpdateFinish) {
            ImageText imageText = new ImageText();
            imageText.setContent(addListAdapter.getHeadTitle());
            for (UploadImgBean u : stringList) {
                if (addListAdapter.getHeadImg().equals(u.getTmp())) {
                    // The cover URL takes its domain from the first upload, while content entries
                    // below use each upload's own domain.
                    imageText.setImages(stringList.get(0).getDomain() + u.getPath());
                    imageText.setImagesHeight(u.getHeight());
                    imageText.setImagesWidth(u.getWidth());
                    break;
                }
            }
            imageText.setPreUrl(stringList.get(0).getDomain());

            // "baidu" is used only when the first upload's cloud is null. An empty cloudType from
            // the response is passed through unchanged.
            if (stringList.get(0).getCloud()==null) {
                imageText.setCloud("baidu");
            } else {
                imageText.setCloud(stringList.get(0).getCloud());
            }

            List<ImageText.XuayeContentBean> list = new ArrayList<>();
            for (AddListItemBean b : addListAdapter.getDatas()) {
                ImageText.XuayeContentBean bb = new ImageText.XuayeContentBean();
                String imgUrl = "";
                int w = 0;
                int h = 0;
                for (UploadImgBean u : stringList) {
                    if (b.getPhotoPath().equals(u.getTmp())) {
                        imgUrl = u.getDomain() + u.getPath();
                        w = u.getWidth();
                        h = u.getHeight();
                        break;
                    }
                }
                ImageText.XuayeContentBean.ImageBean imageBean = new ImageText.XuayeContentBean.ImageBean();
                imageBean.setHeight(h);
                imageBean.setWidth(w);
                imageBean.setUrl(imgUrl);
                bb.setImage(imageBean);
                bb.setText(b.getContext());
                list.add(bb);
            }
            imageText.setXuayeContent(list);
            Log.w(imageText.toString());

            Intent intent = new Intent(getMbContext(), SelectSignActivity.class);
            intent.putExtra("title", getString(R.string.bbs_title_photo));
            intent.putExtra("whichActivity", 4);
            intent.putExtra("imageText", imageText);
            startActivity(intent);
        }else{
            showToast(getString(R.string.bbs_msg_waitpicupload));
            isClick = false;
        }
    }

    /**
     * Writes a compressed copy of the image at uri into targeFolder/filename and returns its path.
     * On IOException it returns the folder path instead of a file path, and the caller uploads
     * that value as-is.
     */
    public String compressImage(Uri uri, String targeFolder,String filename) {
        try {
            File file = new File(targeFolder,filename);
            file.createNewFile();
            Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // 1024 is passed straight to the native compressor as its size parameter.
            NativeUtil.compressBitmap(image, file.getAbsolutePath(), 1024);
            return file.getAbsolutePath();
        }catch (IOException e){
            e.printStackTrace();
            return targeFolder;
        }
    }

    /**
     * type 1 builds the list and adapter from the first selection. type 2 replaces the photo at
     * nowEdit. type 3 inserts new photos just after nowEdit. Types 2 and 3 need addListAdapter, so
     * they must run after type 1.
     */
    private void initImg(int type,List<PhotoInfo> resultList){
        if(type==1){
            for(int i = 0;i<resultList.size();i++){
                AddListItemBean itemBean = new AddListItemBean();
                itemBean.setContext("");
                itemBean.setNowIndex(i);
                itemBean.setMark(UUID.randomUUID().toString());
                itemBean.setPhotoPath(resultList.get(i).getPhotoPath());
                addListItemBeen.add(itemBean);
            }
            addList = (RecyclerView)findViewById(R.id.add_list);
            addListAdapter = new AddListAdapter(getMbContext(),addListItemBeen);
            addListAdapter.setHeadImg(addListItemBeen.get(0).getPhotoPath());
            addListAdapter.setHeadMark(addListItemBeen.get(0).getMark());
            LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(getMbContext());
            addList.setLayoutManager(staggeredGridLayoutManager);
            staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            addList.setAdapter(addListAdapter);
            addList.setItemAnimator(new DefaultItemAnimator());
            initEvent();
        }else if(type==2){
            int dataIndex = nowEdit-addListAdapter.getmHeaderCount();
            AddListItemBean a = addListItemBeen.get(dataIndex);
            boolean isHead = a.getMark().equals(addListAdapter.getHeadMark());
            // A new mark is given because the photo changed. If this item was the cover, the head
            // image and mark are moved to the new photo.
            a.setMark(UUID.randomUUID().toString());
            a.setPhotoPath(resultList.get(0).getPhotoPath());
            if(isHead){
                addListAdapter.setHeadImg(a.getPhotoPath());
                addListAdapter.setHeadMark(a.getMark());
                addListAdapter.notifyItemChanged(0);
            }
            addListAdapter.notifyItemChanged(nowEdit);
        }else if(type==3){
            // i starts at 1 so each photo lands after nowEdit and after the ones inserted before
            // it. For example, with a header count of 1 and nowEdit 2, three photos go to data
            // indexes 2, 3 and 4, which are adapter positions 3, 4 and 5.
            for(int i = 1;i<=resultList.size();i++){
                AddListItemBean itemBean = new AddListItemBean();
                itemBean.setContext("");
                itemBean.setMark(UUID.randomUUID().toString());
                itemBean.setNowIndex((nowEdit+i)-addListAdapter.getmHeaderCount());
                itemBean.setPhotoPath(resultList.get(i-1).getPhotoPath());
                addListItemBeen.add((nowEdit+i)-addListAdapter.getmHeaderCount(),itemBean);
                addListAdapter.notifyItemInserted(nowEdit+i);
                // nowEdit 0 is the header's add button. The first two rows are refreshed here
                // rather than the header itself.
                if(nowEdit==0){
                    addListAdapter.notifyItemChanged(1);
                    addListAdapter.notifyItemChanged(2);
                }else{
                    addListAdapter.notifyItemChanged(nowEdit);
                }
            }
        }
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    getLoadingDialog().setText(msg.getData().getString("text"));
                    break;
                case 2:
                    if(!isClick) {
                        isClick = true;
                        gotoSign();
                    }
                    break;
                default:
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run.
            return false;
        }
    });

    /**
     * Compresses every item off the main thread and returns one bean per input, in input order.
     * Each bean carries the compressed file path and the original path. onPostExecute then starts
     * one upload per bean.
     */
    class Upload extends AsyncTask<List<AddListItemBean>,Void,List<AddListItemBean>>{

        @Override
        protected List<AddListItemBean> doInBackground(List<AddListItemBean>... lists) {
            int t = 0;
            Message m1 = new Message();
            m1.what = 1;
            Bundle b1 = new Bundle();
            b1.putString("text",getString(R.string.bbs_label_compressphoto)+"(1/"+lists[0].size()+")");
            m1.setData(b1);
            mHandler.sendMessage(m1);
            List<AddListItemBean> photos = new ArrayList<>();
            for(AddListItemBean p:lists[0]){
                String cacheFolder = ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
                String filename = "compress"+System.currentTimeMillis()+".jpg";
                String img = compressImage(Uri.fromFile(new File(p.getPhotoPath())),cacheFolder,filename);
                String fullPath = p.getPhotoPath();
                AddListItemBean pp = new AddListItemBean();
                pp.setPhotoPath(img);
                pp.setPhotoFullPath(fullPath);
                photos.add(pp);
                t++;
                Message m = new Message();
                m.what = 1;
                Bundle b = new Bundle();
                b.putString("text",getString(R.string.bbs_label_compressphoto)+"("+t+"/"+lists[0].size()+")");
                m.setData(b);
                mHandler.sendMessage(m);
            }
            return photos;
        }

        @Override
        protected void onPostExecute(List<AddListItemBean> photos) {
            super.onPostExecute(photos);
            Message m = new Message();
            m.what = 1;
            Bundle b = new Bundle();
            m.setData(b);
            mHandler.sendMessage(m);
            // Results from an earlier attempt are dropped here, so every tap of next re-uploads
            // all items from scratch.
            stringList.clear();
            for(AddListItemBean a:photos) {
                upload(a.getPhotoPath(),a.getPhotoFullPath());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Message m = new Message();
            m.what = 1;
            Bundle b = new Bundle();
            m.setData(b);
            mHandler.sendMessage(m);
            if(!getLoadingDialog().isShowing()) {
                getLoadingDialog().show();
            }
        }
    }


    private void upload(String path,final String tmp){
        HttpUtil.uploadFileToBaiduProgress(path, ConstantsData.DEFAULT_COMMON_URL + "/" + Utils.getSharedPreferences().getString("ORGCODE", "") + "/community/posts?filename=" + new File(path).getName() + "&configkey=ImageConfigKey&buckettype=1&isneedconvert=0", path, Utils.getSharedPreferences().getString("TOKEN", ""), "503", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.w(response.toString());
                UploadImgBean u = new UploadImgBean();
                u.setDomain(response.optString("fileDomain",""));
                u.setId(response.optString("fileId",""));
                u.setPath(response.optString("fileKey",""));
                u.setTmp(tmp);
                u.setCloud(response.optString("cloudType",""));
                u.setWidth(response.optInt("width",0));
                u.setHeight(response.optInt("height",0));
                // Each entry keeps the original path in tmp. gotoSign and the delete handler look
                // up uploads by that path, not by the compressed file.
                stringList.add(u);
                Message m = new Message();
                m.what = 1;
                Bundle b = new Bundle();
                b.putString("text",getString(R.string.bbs_label_uploading)+"("+stringList.size()+"/"+addListAdapter.getItemCount1()+")");
                m.setData(b);
                mHandler.sendMessage(m);

                // Uploads complete in any order, so completion is judged only by count. When the
                // number of successful responses reaches the adapter's item count, the post may be
                // built. A failed upload never adds to stringList, so this count is never reached
                // until the user retries.
                if (addListAdapter.getItemCount1() == stringList.size()) {
                    isUpdateFinish = true;
                    // Message 2 runs gotoSign on the handler. The isClick check there means only
                    // the first completion opens the sign screen, even if this fires more than
                    // once.
                    mHandler.sendEmptyMessage(2);
                    if (getLoadingDialog().isShowing()) {
                        getLoadingDialog().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                showToast(getString(R.string.bbs_msg_uploadfailed));
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                // Clearing isClick lets a later completion, after the user taps next again, reach
                // gotoSign.
                isClick = false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key is handled, so backEvent runs once per press.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0)
        {
            backEvent();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onEventBase(Object eventObject) {
        if(eventObject instanceof ResultEvent){
            ResultEvent resultEvent = (ResultEvent) eventObject;
            switch (resultEvent.getType()){
                case 1:
                    // nowEdit 0 means the header title was being edited. Any other value is an
                    // adapter position, converted to a data index. An empty title falls back to
                    // the placeholder, which onClick rejects.
                    if(nowEdit==0){
                        addListAdapter.setHeadTitle(resultEvent.getResult().isEmpty()?getString(R.string.bbs_label_photosettitle):resultEvent.getResult());
                        selectTopics = resultEvent.getList();
                        addListAdapter.notifyItemChanged(0);
                    }
                    else{
                        int dataIndex = nowEdit-addListAdapter.getmHeaderCount();
                        AddListItemBean a = addListItemBeen.get(dataIndex);
                        a.setContext(resultEvent.getResult());
                        addListAdapter.notifyItemChanged(nowEdit);
                    }
                    break;
                case 2:
                   // An empty result means no cover was chosen, so the current cover is kept.
                   if(resultEvent.getResult().isEmpty()){
                       return;
                   }
                   // The cover is looked up by mark, because positions may have changed while the
                   // cover screen was open.
                   AddListItemBean a = addListAdapter.getItemByMark(resultEvent.getResult());
                   addListAdapter.setHeadImg(a.getPhotoPath());
                   addListAdapter.setHeadMark(a.getMark());
                   addListAdapter.notifyItemChanged(0);
                    break;
                default:
                    break;
            }
        }
    }
}
