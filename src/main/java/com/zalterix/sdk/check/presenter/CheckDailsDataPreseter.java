/*
 * Presenter of one check item, serving both the checker who fills it in and the owner who reviews
 * it; the two roles differ only in the module URL used. Loads and saves go through parse, which
 * turns an answer without a pid into null, so the view receives either an item or null. Saves and
 * the keep action hand the view the next item the server returns. Save, keep and reject failures
 * are shown as a toast and never reach the view, while a failed load reaches it as null.
 */
package com.zalterix.sdk.check.presenter;

import android.content.Context;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.iview.ICheckData;
import com.zalterix.sdk.check.model.CheckDataModel;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One item of a check: loads it (as the checker, or as the owner reviewing it), saves the
 * checker's or the owner's entry, keeps the checker's result, rejects it, and uploads the item's
 * pictures and videos. The answers go to the ICheckData view.
 */
public class CheckDailsDataPreseter extends BasePresenter {

    private final ICheckData view;

    public CheckDailsDataPreseter(Context context, ICheckData view) {
        super(context);
        this.view = view;
    }

    /** The item as the checker fills it in. */
    public void getInfos(String pid) {
        loadItem(CheckSDKhelper.getIns().getModule(context), pid);
    }

    /** The item with the checker's entry, as the owner reviews it. */
    public void getReviewInfo(String pid) {
        loadItem(CheckSDKhelper.getIns().getModuleOwer(context), pid);
    }

    /**
     * Posts only the pid; both a transport failure and an answer without an item reach getInfos as
     * null.
     */
    private void loadItem(String url, String pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        NetWorkUtils.getInstance().post(context, url, headers(), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                view.getInfos(parse(response));
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                view.getInfos(null);
            }
        });
    }

    /** Saves the checker's entry of the item; the view gets the next item (none after the last). */
    public void onSave(CheckDataModel model) {
        // Passing null for flag keeps the body exactly the model's JSON.
        save(CheckSDKhelper.getIns().getModule(context), model, null);
    }

    /** Saves the owner's (flag 1) or the checker's answer on a reviewed item. */
    public void onCheckerAndShoperSave(CheckDataModel model, int flag) {
        save(CheckSDKhelper.getIns().getModuleOwer(context), model, flag);
    }

    private void save(String url, final CheckDataModel model, Integer flag) {
        // The model is serialised whole; flag, when given, is spliced into the JSON text rather
        // than added to the model.
        String body = GsonUtils.toJson(model);
        if (flag != null) {
            // Drops the closing brace and appends the flag, adding a comma only when the object is
            // not empty: {"pid":"a"} with flag 1 becomes {"pid":"a","flag":1}, while {} becomes
            // {"flag":1}. This relies on toJson ending with the object's closing brace.
            body = body.substring(0, body.length() - 1) + (body.length() > 2 ? "," : "") + "\"flag\":" + flag + "}";
        }
        NetWorkUtils.getInstance().put(context, url, headers(), body, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                // the server answers with the next item to check; none when this was the last
                view.saveSucess(parse(response));
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                ToastUtils.showShort(context.getString(R.string.check_save_failed));
            }
        });
    }

    /** The owner keeps the checker's result of the item. */
    public void keepItemCheck(String pid) {
        // keep is sent as the number 1 together with the item pid; the review submit URL comes
        // from CheckSDKhelper rather than a parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("keep", 1);
        NetWorkUtils.getInstance().post(context, CheckSDKhelper.getIns().getReviewSubmitUrl(context), headers(), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                view.saveSucess(parse(response));
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                ToastUtils.showShort(context.getString(R.string.check_save_failed));
            }
        });
    }

    /** Sends the item back to the checker with the reason. */
    public void rejectReviewCheck(String url, String apShopId, String examineResult) {
        // The reason goes as examineResult; onRefauseSuccess carries nothing, so any answer
        // reaching onSuccess counts as a finished rejection.
        Map<String, Object> params = new HashMap<>();
        params.put("apShopId", apShopId);
        params.put("examineResult", examineResult);
        NetWorkUtils.getInstance().put(context, url, headers(), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                view.onRefauseSuccess();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                ToastUtils.showShort(context.getString(R.string.check_save_failed));
            }
        });
    }

    /** Uploads the files; the view gets those that went up, if any. */
    public void onFileUpServer(List<PicInfoModel> files) {
        upFiles(files, new FilesUpListener() {
            @Override
            public void onFilesUp(List<PicInfoModel> done) {
                // the result screens read the first file told: none went up, nothing is told
                if (!done.isEmpty()) {
                    view.fileUpFinish(done);
                }
            }
        });
    }

    /** The item of the answer; null when the answer holds none (no pid). */
    private static CheckDataModel parse(String response) {
        // A parse exception, a null model, or a null or empty pid all yield null, so callers
        // cannot tell a bad answer from there being no next item.
        try {
            CheckDataModel model = GsonUtils.fromJson(response, CheckDataModel.class);
            return model == null || model.getPid() == null || model.getPid().isEmpty() ? null : model;
        } catch (Exception e) {
            return null;
        }
    }
}
