/*
 * Fetches a work's details by id over HTTP and, once they parse, starts ItemActivity with an
 * intent built from them. All three public entry points go through load. They differ only in
 * whether a source id is attached and whether a failure is shown as a toast. Nothing is returned:
 * the outcome is the started screen or, at most, a toast.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.ItemActivity;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a work from its id alone: loads the work's details, then shows it in ItemActivity with
 * the same extras a list row gives it.
 */
public class WorkDetailUtil {

    /**
     * The shared instance keeps no state, so every call is independent.
     */
    private static WorkDetailUtil instance;

    public static synchronized WorkDetailUtil getInstance() {
        if (instance == null) {
            instance = new WorkDetailUtil();
        }
        return instance;
    }

    /**
     * @param tag  where the work is opened from ("square" or "mine")
     * @param lock the work's lock state as the caller knows it; the loaded one is used when
     *             the caller gives none
     */
    public void getWorkDetail(Context context, String workId, String tag, String lock) {
        getWorkDetail(context, workId, tag, lock, true);
    }

    /**
     * @param showError whether a failed load is told to the user
     */
    public void getWorkDetail(Context context, String workId, String tag, String lock, boolean showError) {
        load(context, workId, tag, lock, null, showError);
    }

    /** Opens a work that was just made from another source (a reprinted web article). */
    public void getData(Context context, String workId, String tag, String lock, String sourceId) {
        load(context, workId, tag, lock, sourceId, true);
    }

    private void load(final Context context, final String workId, final String tag, final String lock,
                      final String sourceId, final boolean showError) {
        // A null context or an empty id ends the call silently: no request is sent and no toast is
        // shown, even when showError is set.
        if (context == null || TextUtils.isEmpty(workId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("workId", workId);
        // The token is added only when a signed-in user's result is present; otherwise the request
        // carries workId alone.
        if (AppContext.loginBean != null && AppContext.loginBean.getData() != null
                && AppContext.loginBean.getData().getResult() != null) {
            params.put("token", AppContext.loginBean.getData().getResult().getToken());
        }
        OKHttpUtil.getInstance().get(context, ConstURL.WORK_DETAIL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String extra) {
                WorkResBean bean = null;
                // A parser exception counts like an empty answer: the bean stays null and the
                // failure path runs.
                try {
                    bean = (WorkResBean) HttpJsonCommonParser.getResponse(responseString, WorkResBean.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (bean == null || bean.getData() == null || bean.getData().getResult() == null) {
                    fail(context, showError);
                    return;
                }
                // Only a response with data and a result reaches here, so buildIntent can read the
                // result without checks.
                context.startActivity(buildIntent(context, bean, workId, tag, lock, sourceId));
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                fail(context, showError);
            }
        });
    }

    static Intent buildIntent(Context context, WorkResBean bean, String workId, String tag, String lock, String sourceId) {
        WorkResBean.OneData.TwoData work = bean.getData().getResult();
        Intent intent = new Intent(context, ItemActivity.class);
        // A non-activity context has no task to start in, so the new-task flag is required. An
        // Activity context starts the screen in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("workResBean", bean);
        // The loaded id wins, and an empty one falls back to the requested id.
        intent.putExtra("workId", TextUtils.isEmpty(work.getId()) ? workId : work.getId());
        intent.putExtra("title", work.getTitle());
        intent.putExtra("desc", work.getDesc());
        intent.putExtra("workType", work.getWorkType());
        // The same address goes under both url and workUrl, so readers of either key get it.
        intent.putExtra("url", work.getWorkUrl());
        intent.putExtra("workUrl", work.getWorkUrl());
        intent.putExtra("imgUrl", work.getSmallThumbnailUrl());
        intent.putExtra("readNum", work.getReadCount());
        intent.putExtra("push", work.getPush());
        intent.putExtra("pageNum", work.getPageNum());
        intent.putExtra("tag", tag);
        // A non-empty lock from the caller wins; a null or empty one takes the loaded work's
        // value.
        intent.putExtra("lock", TextUtils.isEmpty(lock) ? work.getLock() : lock);
        // Only getData passes a sourceId. For the other entry points the extra is absent rather
        // than null.
        if (sourceId != null) {
            intent.putExtra("sourceId", sourceId);
        }
        return intent;
    }

    /**
     * With showError false the failure is silent; otherwise the toast text comes from the
     * work_load_fail_xk string.
     */
    private static void fail(Context context, boolean showError) {
        if (showError) {
            Toast.makeText(context, context.getString(R.string.work_load_fail_xk), Toast.LENGTH_SHORT).show();
        }
    }
}
