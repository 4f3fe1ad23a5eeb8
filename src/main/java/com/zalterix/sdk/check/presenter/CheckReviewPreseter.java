package com.zalterix.sdk.check.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.check.adapter.CheckedFirstReviewAdapter;
import com.zalterix.sdk.check.adapter.CheckedTemplateFirstAdapter;
import com.zalterix.sdk.check.listener.IReviewCheck;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.CheckShopRunModel;
import com.zalterix.sdk.check.model.RecordPidModel;
import com.zalterix.sdk.check.ui.CheckDataNowReviewActivity;
import com.zalterix.sdk.check.ui.CheckDataUpActivity;
import com.zalterix.sdk.check.ui.CheckDataUpReviewActivity;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the review flow. It loads a review's run data, submits or rejects a review, opens
 * the next unreviewed category, and restores the expanded and scrolled state of category lists.
 */
public class CheckReviewPreseter extends BasePresenter {
    private IReviewCheck iReviewCheck;
    private Context mContext;
    public CheckReviewPreseter(IReviewCheck iReviewCheck) {
        super(iReviewCheck.getContext());
        // gotoCheckDetail casts this context to Activity, so the view must supply an Activity
        // context.
        mContext = iReviewCheck.getContext();
        this.iReviewCheck = iReviewCheck;

    }

    public void getReviewList(String url, String reviewId) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("Source", source);
        headers.put("Token", token);

        HashMap<String, String> params = new HashMap<>();
        // reviewId is appended as a path segment, so url ".../review" with id "42" becomes
        // ".../review/42". The query params stay empty.
        url = url +"/" +reviewId;
        NetWorkUtils.getInstance().get(mContext, null, url, headers, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String body, String respinse) {
                super.onSuccess(statusCode, info, body, respinse);
                try {
                    CheckShopRunModel checkShopRunModel = GsonUtils.fromJson(body, CheckShopRunModel.class);
                    // A null parse result is dropped without telling the view, and exceptions are
                    // only logged.
                    if(checkShopRunModel != null) {
                        iReviewCheck.backReviewList(checkShopRunModel);
                    }
                } catch (Exception e) {
                    Log.e("okhttp", "exception = " + e.toString());
                }
            }

            @Override
            public void onSuccess(int statusCode, String body, String respinse) {
                super.onSuccess(statusCode, body, respinse);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs from onFinish, independent of the status checks in onSuccess.
                iReviewCheck.backReviewListFinish();
            }
        });

    }

    //参数含apShopId
    public void rejectReviewCheck(String url, final String apShopId, String examineResult){
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("Source", source);
        headers.put("Token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("apShopId", apShopId);
        params.put("examineResult", examineResult);

        NetWorkUtils.getInstance().put(mContext, url, headers, params, new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);

            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String body, String respinse) {
                super.onSuccess(statusCode, info, body, respinse);

                // Reject is a PUT, and both 200 and 204 count as success. Submit below accepts
                // only 200.
                if(statusCode == 200 || statusCode == 204){
                    iReviewCheck.onSubmitSuccess();
                }

            }

            @Override
            public void onSuccess(int statusCode, String body, String respinse) {
                super.onSuccess(statusCode, body, respinse);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //参数含shopId
    public void submitReviewCheck(String url, String apShopId) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("Source", source);
        headers.put("Token", token);
        Map<String, Object> params = new HashMap<>();
        // The server field is shopId even though the argument is named apShopId.
        params.put("shopId", apShopId);

        NetWorkUtils.getInstance().post(mContext, url, headers, params, new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);

            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String body, String respinse) {
                super.onSuccess(statusCode, info, body, respinse);

                if(statusCode == 200){
                    iReviewCheck.onSubmitSuccess();
                }

            }

            @Override
            public void onSuccess(int statusCode, String body, String respinse) {
                super.onSuccess(statusCode, body, respinse);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Only the first category with evaluateStatus 0 is opened. If there is none, nothing happens.
     */
    public void startContinueReviewCheck(ArrayList<CategoryInfo> firstItems) {
        for (CategoryInfo cItem : firstItems) {
            if (cItem.getEvaluateStatus() == 0) {
                // The status passed here is always 0, so this call always opens
                // CheckDataUpReviewActivity.
                gotoCheckDetail(cItem.getPid(), cItem.getEvaluateStatus());
                break;
            }
        }
    }

    private void gotoCheckDetail(String pid, int status) {
        Intent it = null;
        // Status 1 opens CheckDataNowReviewActivity, and any other value opens
        // CheckDataUpReviewActivity.
        if (status == 1) {
            it = new Intent(mContext, CheckDataNowReviewActivity.class);
        } else {
            it = new Intent(mContext, CheckDataUpReviewActivity.class);
        }
        it.putExtra(CheckDataUpActivity.pid_key, pid);
        // isSave_key is always false on this path. The result comes back with request code 6.
        it.putExtra(CheckDataUpActivity.isSave_key, false);
        ((Activity)mContext).startActivityForResult(it, 6);
    }

    /**标记滑动项*/
    public void markTemplateScrollItem(RecordPidModel recordPid, ArrayList<CategoryInfo> firstItems, RecyclerView rvTemplates, CheckedTemplateFirstAdapter firstAdapter) {
        // This method needs a non-empty firstItems, because get(0) is called on both paths. With
        // no record, only the first top-level item is expanded.
        if(recordPid == null){
            firstItems.get(0).setOpen(true);
            return;
        }
        // When a record exists, the first item is collapsed first, so that only the matched item
        // ends up open.
        firstItems.get(0).setOpen(false);
        for(int firstPosition = 0; firstPosition < firstItems.size(); firstPosition++){
            CategoryInfo firstItem = firstItems.get(firstPosition);
            // If firstPid is null, the record is read one level up. secondPid is matched against
            // top-level items and thirdPid against their children. If secondPid is also null,
            // thirdPid is matched against top-level items directly.
            if(recordPid.getFirstPid() == null){
                if(recordPid.getSecondPid() == null){
                    if(recordPid.getThirdPid() != null && firstItem != null && firstItem.getPid() != null && firstItem.getPid().equals(recordPid.getThirdPid())){
                        firstItem.setOpen(true);
                        // There is no return here, so a later top-level match also opens and the
                        // last match decides the scroll position.
                        rvTemplates.scrollToPosition(firstPosition);
                    }
                }else if(firstItem != null && firstItem.getPid() != null && firstItem.getPid().equals(recordPid.getSecondPid()) && recordPid.getThirdPid() != null && firstItem.getChildItems() != null && firstItem.getChildItems().size()>0){
                    for(int secondPosition = 0; secondPosition < firstItem.getChildItems().size(); secondPosition++){
                        CategoryInfo secondItem = firstItem.getChildItems().get(secondPosition);
                        if(secondItem.getPid().equals(recordPid.getThirdPid())){
                            firstItem.setOpen(true);
                            // A third index of -1 marks a match at the second level with no
                            // third-level position.
                            firstAdapter.setRecordPosition(secondPosition, -1);
                            rvTemplates.scrollToPosition(firstPosition);
                            return;
                        }
                    }
                }
            }else if(recordPid.getFirstPid().equals(firstItem.getPid()) && firstItem.getChildItems() != null && firstItem.getChildItems().size()>0){
                if(recordPid.getSecondPid() != null){
                    for(int secondPosition = 0; secondPosition < firstItem.getChildItems().size(); secondPosition++){
                        CategoryInfo secondItem = firstItem.getChildItems().get(secondPosition);
                        if(secondItem.getPid().equals(recordPid.getSecondPid()) && recordPid.getThirdPid() != null && secondItem.getChildItems() != null && secondItem.getChildItems().size()>0){
                            for(int thirdPosition = 0; thirdPosition < secondItem.getChildItems().size(); thirdPosition++){
                                CategoryInfo thirdItem = secondItem.getChildItems().get(thirdPosition);
                                if(recordPid.getThirdPid().equals(thirdItem.getPid())){
                                    firstItem.setOpen(true);
                                    firstAdapter.setRecordPosition(secondPosition, thirdPosition);
                                    rvTemplates.scrollToPosition(firstPosition);
                                    return;
                                }
                            }
                        }
                    }
                }else if(recordPid.getThirdPid() != null && firstItem.getChildItems()!=null && firstItem.getChildItems().size() >0){
                    for(int secondPosition = 0; secondPosition < firstItem.getChildItems().size(); secondPosition++){
                        CategoryInfo secondItem = firstItem.getChildItems().get(secondPosition);
                        if(secondItem.getPid().equals(recordPid.getThirdPid())){
                            firstItem.setOpen(true);
                            firstAdapter.setRecordPosition(secondPosition, -1);
                            rvTemplates.scrollToPosition(firstPosition);
                        }
                    }

                }
            }
        }
    }

    /**
     * Changes happen only while inspecting. The bottom bar is shown and every type 2 item at any
     * of the three levels is disabled. When inspecting is false, neither visibility nor items are
     * touched.
     */
    public void refreshPageData(boolean inspecting,LinearLayout llDetailBottom,ArrayList<CategoryInfo> firstItems) {
        if(inspecting == true) {
            llDetailBottom.setVisibility(View.VISIBLE);

            if (firstItems.size() > 0) {
                for (CategoryInfo firstItem : firstItems) {
                    if(firstItem != null) {
                        if(firstItem.getType() == 2){//是检查项,禁用
                            firstItem.setEnable(false);
                        }else {
                            // Precondition: a top-level item that is not type 2 must have a
                            // non-null child list here.
                            for (CategoryInfo secondItem : firstItem.getChildItems()) {
                                if(secondItem != null && secondItem.getType() == 2){//是检查项,禁用
                                    secondItem.setEnable(false);
                                }else {
                                    if(secondItem != null && secondItem.getChildItems() != null) {
                                        for (CategoryInfo thirdItem : secondItem.getChildItems()) {
                                            if (thirdItem != null && thirdItem.getType() == 2) {
                                                thirdItem.setEnable(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**标记滑动项*/
    public void markScrollItem(RecordPidModel recordPid, ArrayList<CategoryInfo> firstItems, RecyclerView rvTemplates, CheckedFirstReviewAdapter firstAdapter) {
        if(recordPid == null){
            firstItems.get(0).setOpen(true);
            return;
        }
        firstItems.get(0).setOpen(false);
        for(int firstPosition = 0; firstPosition < firstItems.size(); firstPosition++){
            CategoryInfo firstItem = firstItems.get(firstPosition);
            if(recordPid.getFirstPid() == null){
                if(recordPid.getSecondPid() == null){
                    if(recordPid.getThirdPid() != null && firstItem != null && firstItem.getPid() != null && firstItem.getPid().equals(recordPid.getThirdPid())){
                        firstItem.setOpen(true);
                        rvTemplates.scrollToPosition(firstPosition);
                    }
                }else if(firstItem != null && firstItem.getPid() != null && firstItem.getPid().equals(recordPid.getSecondPid()) && recordPid.getThirdPid() != null && firstItem.getChildItems() != null && firstItem.getChildItems().size()>0){
                    for(int secondPosition = 0; secondPosition < firstItem.getChildItems().size(); secondPosition++){
                        CategoryInfo secondItem = firstItem.getChildItems().get(secondPosition);
                        if(secondItem.getPid().equals(recordPid.getThirdPid())){
                            firstItem.setOpen(true);
                            firstAdapter.setRecordPosition(secondPosition, -1);
                            rvTemplates.scrollToPosition(firstPosition);
                            return;
                        }
                    }
                }
            }else if(recordPid.getFirstPid().equals(firstItem.getPid()) && firstItem.getChildItems() != null && firstItem.getChildItems().size()>0){
                if(recordPid.getSecondPid() != null){
                    for(int secondPosition = 0; secondPosition < firstItem.getChildItems().size(); secondPosition++){
                        CategoryInfo secondItem = firstItem.getChildItems().get(secondPosition);
                        if(secondItem.getPid().equals(recordPid.getSecondPid()) && recordPid.getThirdPid() != null && secondItem.getChildItems() != null && secondItem.getChildItems().size()>0){
                            for(int thirdPosition = 0; thirdPosition < secondItem.getChildItems().size(); thirdPosition++){
                                CategoryInfo thirdItem = secondItem.getChildItems().get(thirdPosition);
                                if(recordPid.getThirdPid().equals(thirdItem.getPid())){
                                    firstItem.setOpen(true);
                                    firstAdapter.setRecordPosition(secondPosition, thirdPosition);
                                    rvTemplates.scrollToPosition(firstPosition);
                                    return;
                                }
                            }
                        }
                    }
                }else if(recordPid.getThirdPid() != null && firstItem.getChildItems()!=null && firstItem.getChildItems().size() >0){
                    for(int secondPosition = 0; secondPosition < firstItem.getChildItems().size(); secondPosition++){
                        CategoryInfo secondItem = firstItem.getChildItems().get(secondPosition);
                        if(secondItem.getPid().equals(recordPid.getThirdPid())){
                            firstItem.setOpen(true);
                            firstAdapter.setRecordPosition(secondPosition, -1);
                            rvTemplates.scrollToPosition(firstPosition);
                        }
                    }

                }
            }
        }
    }
}
