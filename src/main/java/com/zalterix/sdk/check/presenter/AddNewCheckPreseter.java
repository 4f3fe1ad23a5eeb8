/*
 * Drives the creation of a new random check: it fetches the catalog of check categories and posts
 * the new check, both with the account headers from BasePresenter. Results reach the INewCheck
 * view from the request callbacks. A missing or unreadable catalog is reported as null, and a
 * failed creation is shown as a toast instead of reaching the view.
 */
package com.zalterix.sdk.check.presenter;

import android.content.Context;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.iview.INewCheck;
import com.zalterix.sdk.check.model.ErrorMsg;
import com.zalterix.sdk.check.model.ProjectCatalog;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A new (random) check: the categories it can be filed under, and its creation. The answers go
 * to the INewCheck view.
 */
public class AddNewCheckPreseter extends BasePresenter {

    private final INewCheck view;

    public AddNewCheckPreseter(Context context, INewCheck view) {
        super(context);
        this.view = view;
    }

    /** The check categories (CheckSDKhelper.getProjectCatalogList). */
    public void getCatalogList(String url) {
        // Posts an empty parameter map; any failure, whether transport or parse, ends in
        // CatalogInfo(null), so the view must handle null.
        NetWorkUtils.getInstance().post(context, url, headers(), new HashMap<String, Object>(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                try {
                    view.CatalogInfo(GsonUtils.fromJson(response, ProjectCatalog.class));
                } catch (Exception e) {
                    view.CatalogInfo(null);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                view.CatalogInfo(null);
            }
        });
    }

    /** Creates the check with the form's fields; the view gets the server's answer as text. */
    public void CreateRandomProject(String url, Map<String, String> fields) {
        // The form fields are copied into a fresh Object map because post takes Map<String,
        // Object>; a null fields map sends an empty body.
        Map<String, Object> params = new HashMap<>();
        if (fields != null) {
            params.putAll(fields);
        }
        NetWorkUtils.getInstance().post(context, url, headers(), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                // Only 200 and 201 count as created; another status reaching onSuccess, say 204,
                // goes to showError like a failure.
                if (statusCode == 200 || statusCode == 201) {
                    view.CreateRandomProject(response);
                } else {
                    showError(response);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                showError(response);
            }
        });
    }

    /**
     * Shows the server's message when the body parses as ErrorMsg with an errors object; an
     * unparsable body or a null message falls back to the check_save_failed string.
     */
    private void showError(String response) {
        String message = null;
        try {
            ErrorMsg error = GsonUtils.fromJson(response, ErrorMsg.class);
            if (error != null && error.getErrors() != null) {
                message = error.getErrors().getMessage();
            }
        } catch (Exception e) {
            // no message
        }
        ToastUtils.showShort(message != null ? message : context.getString(R.string.check_save_failed));
    }
}
