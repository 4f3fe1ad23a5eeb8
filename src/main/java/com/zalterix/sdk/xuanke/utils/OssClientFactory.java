/*
 * Builds the storage client and the folder path from the result of a work permit. Both read
 * wpb.getData().getResult() without checks, so callers must first confirm it is non-null, as
 * ContentFile and FileUpload do.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.data.AppContext;

/**
 * Storage client for a work's files, signed with the temporary keys of the work's permit.
 */
class OssClientFactory {

    static OSS create(Context context, WorkPermitBean wpb) {
        WorkPermitBean.OneData.TwoData permit = wpb.getData().getResult();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(permit.getAccessKeyId(),
                permit.getAccessKeySecret(), permit.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Allows 15 s to connect and 15 s per socket read, at most 5 requests at once and 2
        // retries after a failed one.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        return new OSSClient(context.getApplicationContext(), AppContext.endpoint, credentialProvider, conf);
    }

    /** Where the work's files go: worksFolder/ossNum as folders/work id/. */
    static String workFolder(WorkPermitBean wpb) {
        WorkPermitBean.OneData.TwoData permit = wpb.getData().getResult();
        // Dots in ossNum become path levels: ossNum a.b with id 7 gives worksFolder/a/b/7/.
        return AppContext.worksFolder + "/" + permit.getOssNum().replace(".", "/") + "/" + permit.getId() + "/";
    }
}
