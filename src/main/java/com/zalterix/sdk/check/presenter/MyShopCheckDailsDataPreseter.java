/*
 * Uploads the signature files of a shop's result through the one-at-a-time upload in BasePresenter
 * and passes the files that went up to the MyShopCheckData view; when every file fails or is
 * skipped, the view is never called.
 */
package com.zalterix.sdk.check.presenter;

import android.content.Context;

import com.zalterix.sdk.check.iview.MyShopCheckData;
import com.zalterix.sdk.check.model.PicInfoModel;

import java.util.List;

/**
 * The files of the result of one of the user's shops (the signatures): uploads them and hands
 * those that went up to the MyShopCheckData view.
 */
public class MyShopCheckDailsDataPreseter extends BasePresenter {

    private final MyShopCheckData view;

    public MyShopCheckDailsDataPreseter(Context context, MyShopCheckData view) {
        super(context);
        this.view = view;
    }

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
}
