package com.zalterix.sdk.check.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.CheckedFirstAdapter;
import com.zalterix.sdk.check.adapter.CheckedTemplateFirstAdapter;
import com.zalterix.sdk.check.iview.IShopRunCheck;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.CheckShopRunModel;
import com.zalterix.sdk.check.model.ErrorMsg;
import com.zalterix.sdk.check.model.RecordPidModel;
import com.zalterix.sdk.check.ui.CheckDataUpActivity;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 店面管理presenter
 */
public class CheckShopRunPresenter extends BasePresenter {
    private IShopRunCheck iShopRunCheck;
    private Context mContext;

    /**
     * The view's context is cast to Activity when a load fails and when a check page is opened, so
     * the view must return an Activity.
     */
    public CheckShopRunPresenter(IShopRunCheck iShopRunCheck) {
        super(iShopRunCheck.getContext());
        this.iShopRunCheck = iShopRunCheck;
        mContext = iShopRunCheck.getContext();
    }

    /**
     * Loads the store check data for shopId. Any failure closes the current screen, so nothing is
     * left half-loaded.
     */
    public void getShopRun(String url, String shopId) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Source", source);
        headersMap.put("Token", token);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shopId", shopId);
        NetWorkUtils.getInstance().post(mContext, url, headersMap, paramsMap, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable error) {
                super.onFailure(statusCode, info, response, error);
                // A failed load shows the "no data" message and then finishes the host Activity.
                ToastUtils.showShort(mContext.getString(R.string.common_nodata));
                ((Activity) mContext).finish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String defToken) {
                super.onSuccess(statusCode, info, response, defToken);
                try {
                    CheckShopRunModel checkShopRunModel = GsonUtils.fromJson(response, CheckShopRunModel.class);
                    // A response that parses to null gives no callback. A parse exception is only
                    // logged, so the view hears nothing either way.
                    if (checkShopRunModel != null) {
                        iShopRunCheck.backInfoList(checkShopRunModel);
                    }
                } catch (Exception e) {
                    Log.e("okhttp", "exception = " + e.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Submits the item identified by pid. The view hears of a transport failure through
     * quickSubFailure and of success through quickSubSuccess.
     */
    public void quickSub(String url, String pid) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Source", source);
        headersMap.put("Token", token);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pid", pid);
        NetWorkUtils.getInstance().post(mContext, url, headersMap, paramsMap, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable error) {
                super.onFailure(statusCode, info, response, error);
                if (iShopRunCheck != null) {
                    iShopRunCheck.quickSubFailure();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String defToken) {
                super.onSuccess(statusCode, info, response, defToken);
                // Both 200 and 204 count as success here. Any status other than 200, 204 or 400 is
                // dropped without a callback.
                if (statusCode == 200 || statusCode == 204) {
                    if (iShopRunCheck != null) {
                        iShopRunCheck.quickSubSuccess();
                    }
                } else if (statusCode == 400) {
                    ErrorMsg errorMsgError = GsonUtils.fromJson(response, ErrorMsg.class);
                    // A 400 gives a message only when the server error key matches the
                    // checker-invalid key. The server message is then followed by a local string.
                    if (errorMsgError != null && errorMsgError.getErrors() != null && errorMsgError.getErrors().getMessage() != null) {
                        if (errorMsgError.getErrors().getKey().equals("apis.auditApp.checker.invalid")) {
                            ToastUtils.showShort(errorMsgError.getErrors().getMessage() + mContext.getResources().getString(R.string.check_checkentruedit_otherchecked));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Opens the first unanswered item whose top-level entry has routingIndex "1" and isComplete 0
     * or 1. Type 2 entries are answerable items. Type 1 entries hold childItems, searched up to
     * two levels down. The list must not be null.
     */
    public void startContinueCheck(ArrayList<CategoryInfo> categoryInfoList) {
        for (CategoryInfo categoryInfoLevelFirst : categoryInfoList) {
            if (categoryInfoLevelFirst != null) {
                if (categoryInfoLevelFirst.getRoutingIndex() != null && categoryInfoLevelFirst.getRoutingIndex().equals("1")) {
                    if (categoryInfoLevelFirst.getIsComplete() == 0 || categoryInfoLevelFirst.getIsComplete() == 1) {
                        if (categoryInfoLevelFirst.getType() == 2) {
                            // At the top level, an empty isQualified also counts as unanswered.
                            // Deeper levels treat only null as unanswered.
                            if (TextUtils.isEmpty(categoryInfoLevelFirst.getIsQualified())) {
                                gotoCheckDetail(categoryInfoLevelFirst.getPid());
                                // Returning after the first launch means at most one detail page
                                // is started per call. If no match is found, nothing happens.
                                return;
                            }
                        } else if (categoryInfoLevelFirst.getType() == 1) {
                            if (categoryInfoLevelFirst != null && categoryInfoLevelFirst.getChildItems() != null && categoryInfoLevelFirst.getChildItems().size() > 0) {
                                ArrayList<CategoryInfo> categoryInfoListSecond = categoryInfoLevelFirst.getChildItems();
                                for (CategoryInfo categoryInfoThird : categoryInfoListSecond) {
                                    if (categoryInfoThird != null && categoryInfoThird.getType() == 2) {
                                        if (categoryInfoThird.getIsQualified() == null) {
                                            gotoCheckDetail(categoryInfoThird.getPid());
                                            return;
                                        }
                                    } else if (categoryInfoThird != null && categoryInfoThird.getType() == 1) {
                                        ArrayList<CategoryInfo> categoryInfoListThird = categoryInfoThird.getChildItems();
                                        if (categoryInfoListThird != null && categoryInfoListThird.size() > 0) {
                                            for (CategoryInfo categoryInfoLevelFourth : categoryInfoListThird) {
                                                if (categoryInfoLevelFourth != null && categoryInfoLevelFourth.getType() == 2 && categoryInfoLevelFourth.getIsQualified() == null) {
                                                    gotoCheckDetail(categoryInfoLevelFourth.getPid());
                                                    return;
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
    }

    /**
     * 跳转结果提交请求
     *
     * @param context
     * @param url
     */
    public void getCheckedResult(final Context context, String url, String shopId) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Source", source);
        headerMap.put("Token", token);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shopId", shopId);
        NetWorkUtils.getInstance().post(context, url, headerMap, paramsMap, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String defToken) {
                super.onSuccess(statusCode, info, response, defToken);
                if (statusCode == 200) {
                    try {
                        if (iShopRunCheck != null) {
                            iShopRunCheck.collectResultSubSucess();
                        }
                    } catch (Exception e) {
                        Log.e("CheckResultPresenter", e.toString());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(errorCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * mContext must be an Activity. The result comes back to its onActivityResult with request
     * code 6.
     */
    private void gotoCheckDetail(String pid) {
        Intent intent = new Intent(mContext, CheckDataUpActivity.class);
        intent.putExtra(CheckDataUpActivity.pid_key, pid);
        intent.putExtra(CheckDataUpActivity.isSave_key, true);
        ((Activity) mContext).startActivityForResult(intent, 6);
    }

    /**
     * 返回该pid在一级数据里所拥有的二三级标识id
     *
     * @param pid
     * @param recordPid
     */

    public RecordPidModel generateRecord(String pid, ArrayList<CategoryInfo> recordPid) {
        // Never returns null. Empty or null input gives a model with every id null. If nothing
        // matches, thirdPid stays null.
        RecordPidModel recordPidModel = new RecordPidModel();

        if (pid != null && recordPid != null && recordPid.size() > 0) {
            //遍历一级数据
            for (CategoryInfo levelFirst : recordPid) {
                // Type 2 is a leaf whose pid is compared to the target. Any other type is a group
                // whose children are searched.
                if (levelFirst.getType() == 2) {
                    if (levelFirst.getPid() != null && levelFirst.getPid().equals(pid)) {
                        recordPidModel.setThirdPid(levelFirst.getPid());
                        return recordPidModel;
                    }
                } else {
                    // firstPid is overwritten for each top-level group passed, not only the one
                    // holding the match. After a match it holds the most recently entered group.
                    // The same holds for secondPid below.
                    recordPidModel.setFirstPid(levelFirst.getPid());
                    //遍历二级数据
                    if (levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                        for (CategoryInfo levelSecond : levelFirst.getChildItems()) {
                            if (levelSecond.getType() == 2) {
                                if (levelSecond.getPid() != null && levelSecond.getPid().equals(pid)) {
                                    // The matched pid always goes into thirdPid, whatever depth it
                                    // was found at.
                                    recordPidModel.setThirdPid(levelSecond.getPid());
                                    return recordPidModel;
                                }
                            } else {
                                if (levelSecond.getChildItems() != null && levelSecond.getChildItems().size() > 0) {
                                    // secondPid is recorded only for second-level groups that have
                                    // children.
                                    recordPidModel.setSecondPid(levelSecond.getPid());
                                    //遍历三级数据
                                    for (CategoryInfo levelThree : levelSecond.getChildItems()) {
                                        if (levelThree != null && levelThree.getType() == 2 && levelThree.getPid() != null && levelThree.getPid().equals(pid)) {
                                            recordPidModel.setThirdPid(levelThree.getPid());
                                            return recordPidModel;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return recordPidModel;
    }

    /**
     * 选择跳转item
     */
    public void markScrollItem(RecordPidModel recordPid, ArrayList<CategoryInfo> recordList2, RecyclerView mRcyCategoryData, CheckedFirstAdapter mFirstAdapter) {
        // recordList2 must hold at least one item, since index 0 is read in both branches. With no
        // record, the first group is opened by default.
        if (recordPid == null) {
            //默认展开第一个
            recordList2.get(0).setOpen(true);
            return;
        } else {
            //默认关闭第一项
            recordList2.get(0).setOpen(false);

            //循环遍历一级目录数据
            for (int i = 0; i < recordList2.size(); i++) {
                CategoryInfo levelFirst = recordList2.get(i);
                //如果一级id不为空
                if (recordPid.getFirstPid() != null) {
                    // With firstPid and secondPid both set, the search runs first group, then
                    // second-level child, then third-level child. The adapter gets both inner
                    // indexes; for example, j=1 and k=2 mark the second child's third item.
                    if (recordPid.getFirstPid().equals(levelFirst.getPid()) && levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                        //如果二级id不为空
                        if (recordPid.getSecondPid() != null) {
                            for (int j = 0; j < levelFirst.getChildItems().size(); j++) {
                                if (levelFirst.getChildItems().get(j).getPid().equals(recordPid.getSecondPid())) {
                                    if (recordPid.getThirdPid() != null && levelFirst.getChildItems().get(j).getChildItems() != null && levelFirst.getChildItems().get(j).getChildItems().size() > 0) {
                                        for (int k = 0; k < levelFirst.getChildItems().get(j).getChildItems().size(); k++) {
                                            if (recordPid.getThirdPid().equals(levelFirst.getChildItems().get(j).getChildItems().get(k).getPid())) {
                                                levelFirst.setOpen(true);
                                                mFirstAdapter.setRecordPosition(j, k);
                                                mRcyCategoryData.scrollToPosition(i);
                                                // The return stops at the first full match, so only
                                                // one group is opened and scrolled to.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            //优先查找二级id，为空则查找三级id
                            if (recordPid.getThirdPid() != null && levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                                for (int j = 0; j < levelFirst.getChildItems().size(); j++) {
                                    if (levelFirst.getChildItems().get(j).getPid().equals(recordPid.getThirdPid())) {
                                        levelFirst.setOpen(true);
                                        mFirstAdapter.setRecordPosition(j, -1);
                                        // There is no return here, so a later matching group in
                                        // the loop replaces the recorded position and the scroll
                                        // target.
                                        mRcyCategoryData.scrollToPosition(i);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //如果二级id不为空
                    if (recordPid.getSecondPid() != null) {
                        // With no firstPid but a secondPid, the second-level id is matched against
                        // top-level entries and thirdPid against their children.
                        if (levelFirst != null && levelFirst.getPid() != null && levelFirst.getPid().equals(recordPid.getSecondPid())) {
                            if (recordPid.getThirdPid() != null && levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                                for (int j = 0; j < levelFirst.getChildItems().size(); j++) {
                                    if (levelFirst.getChildItems().get(j).getPid().equals(recordPid.getThirdPid())) {
                                        levelFirst.setOpen(true);
                                        mFirstAdapter.setRecordPosition(j, -1);
                                        mRcyCategoryData.scrollToPosition(i);
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        //一级、二级id均为空时直接匹配三级id
                        if (recordPid.getThirdPid() != null && levelFirst != null && levelFirst.getPid() != null && levelFirst.getPid().equals(recordPid.getThirdPid())) {
                            levelFirst.setOpen(true);
                            mRcyCategoryData.scrollToPosition(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择跳转item
     */
    public void markTemplateScrollItem(RecordPidModel recordPid, ArrayList<CategoryInfo> recordList2, RecyclerView mRcyCategoryData, CheckedTemplateFirstAdapter mFirstAdapter) {
        if (recordPid == null) {
            //默认展开第一个
            recordList2.get(0).setOpen(true);
            return;
        } else {
            //默认关闭第一项
            recordList2.get(0).setOpen(false);

            //循环遍历一级目录数据
            for (int i = 0; i < recordList2.size(); i++) {
                CategoryInfo levelFirst = recordList2.get(i);
                //如果一级id不为空
                if (recordPid.getFirstPid() != null) {
                    if (recordPid.getFirstPid().equals(levelFirst.getPid()) && levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                        //如果二级id不为空
                        if (recordPid.getSecondPid() != null) {
                            for (int j = 0; j < levelFirst.getChildItems().size(); j++) {
                                if (levelFirst.getChildItems().get(j).getPid().equals(recordPid.getSecondPid())) {
                                    if (recordPid.getThirdPid() != null && levelFirst.getChildItems().get(j).getChildItems() != null && levelFirst.getChildItems().get(j).getChildItems().size() > 0) {
                                        for (int k = 0; k < levelFirst.getChildItems().get(j).getChildItems().size(); k++) {
                                            if (recordPid.getThirdPid().equals(levelFirst.getChildItems().get(j).getChildItems().get(k).getPid())) {
                                                levelFirst.setOpen(true);
                                                mFirstAdapter.setRecordPosition(j, k);
                                                mRcyCategoryData.scrollToPosition(i);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            //优先查找二级id，为空则查找三级id
                            if (recordPid.getThirdPid() != null && levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                                for (int j = 0; j < levelFirst.getChildItems().size(); j++) {
                                    if (levelFirst.getChildItems().get(j).getPid().equals(recordPid.getThirdPid())) {
                                        levelFirst.setOpen(true);
                                        mFirstAdapter.setRecordPosition(j, -1);
                                        mRcyCategoryData.scrollToPosition(i);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //如果二级id不为空
                    if (recordPid.getSecondPid() != null) {
                        if (levelFirst != null && levelFirst.getPid() != null && levelFirst.getPid().equals(recordPid.getSecondPid())) {
                            if (recordPid.getThirdPid() != null && levelFirst.getChildItems() != null && levelFirst.getChildItems().size() > 0) {
                                for (int j = 0; j < levelFirst.getChildItems().size(); j++) {
                                    if (levelFirst.getChildItems().get(j).getPid().equals(recordPid.getThirdPid())) {
                                        levelFirst.setOpen(true);
                                        mFirstAdapter.setRecordPosition(j, -1);
                                        mRcyCategoryData.scrollToPosition(i);
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        //一级、二级id均为空时直接匹配三级id
                        if (recordPid.getThirdPid() != null && levelFirst != null && levelFirst.getPid() != null && levelFirst.getPid().equals(recordPid.getThirdPid())) {
                            levelFirst.setOpen(true);
                            mRcyCategoryData.scrollToPosition(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转页面刷新数据
     *
     * @param isSubMit
     * @param llCollectResult
     * @param lastResultData
     */
    public void refreshPageData(boolean isSubMit, LinearLayout llCollectResult, ArrayList<CategoryInfo> lastResultData) {
        // Does nothing unless the data was already submitted. After submission the result bar is
        // hidden and every leaf, down to three levels, is disabled.
        if (isSubMit) {
            llCollectResult.setVisibility(View.GONE);
            if (lastResultData.size() > 0) {
                for (CategoryInfo infoFirst : lastResultData) {
                    if (infoFirst != null) {
                        if (infoFirst.getType() == 2) {
                            infoFirst.setEnable(false);
                        } else {
                            // Any top-level entry that is not type 2 must have a non-null child
                            // list here; second-level children are null-checked, but this list is
                            // not.
                            for (CategoryInfo infoSecond : infoFirst.getChildItems()) {
                                if (infoSecond != null && infoSecond.getType() == 2) {
                                    infoSecond.setEnable(false);
                                } else {
                                    if (infoSecond != null && infoSecond.getChildItems() != null) {
                                        for (CategoryInfo infoThree : infoSecond.getChildItems()) {
                                            if (infoThree != null && infoThree.getType() == 2) {
                                                infoThree.setEnable(false);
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


    /**
     * Posts with no parameters. The response is handled like getShopRun: parsed as
     * CheckShopRunModel, and a failure finishes the host Activity.
     */
    public void getTemplateInfo(String url) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Source", source);
        headersMap.put("Token", token);
        HashMap<String, Object> paramsMap = new HashMap<>();
        NetWorkUtils.getInstance().post(mContext, url, headersMap, paramsMap, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable error) {
                super.onFailure(statusCode, info, response, error);
                // A failed load shows the "no data" message and finishes the host Activity.
                ToastUtils.showShort(mContext.getString(R.string.common_nodata));
                ((Activity) mContext).finish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String defToken) {
                super.onSuccess(statusCode, info, response, defToken);
                try {
                    CheckShopRunModel checkShopRunModel = GsonUtils.fromJson(response, CheckShopRunModel.class);
                    // A response that parses to null gives no callback. A parse exception is only
                    // logged.
                    if (checkShopRunModel != null) {
                        iShopRunCheck.backInfoList(checkShopRunModel);
                    }
                } catch (Exception e) {
                    Log.e("okhttp", "exception = " + e.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
