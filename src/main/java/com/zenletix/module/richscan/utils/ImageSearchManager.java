package com.zenletix.module.richscan.utils;

import android.content.Context;

import com.baidu.aip.imagesearch.AipImageSearch;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.logger.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Singleton around the image search client. The client is built once, from the application
 * context, when the instance is first requested.
 */
public class ImageSearchManager {

    private static final String TAG = "ImageSearchManager";
    private static volatile ImageSearchManager instance;

    private AipImageSearch client;


    /**
     * Double-checked locking. Because instance is volatile, other threads only see it once it is
     * fully constructed.
     */
    public static ImageSearchManager getInstance() {
        if (instance == null) {
            synchronized (ImageSearchManager.class) {
                if (instance == null) {
                    instance = new ImageSearchManager();
                }
            }
        }
        return instance;
    }

    private ImageSearchManager() {
        this.init(AppManager.getAppManager().getAppContext());
    }

    /**
     * A null context, or any exception here, leaves client as it was. The test flag picks which
     * credential set is used.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            // 初始化一个AipImageSearch
            boolean isTest = ZenletixDbUtils.getInstance().isTest();
            String appId = isTest ? "TEST_APP_ID_PLACEHOLDER" : "APP_ID_PLACEHOLDER";
            String apiKey = isTest ? "TEST_API_KEY_PLACEHOLDER" : "API_KEY_PLACEHOLDER";
            String secretKey = isTest ? "TEST_SECRET_KEY_PLACEHOLDER" : "SECRET_KEY_PLACEHOLDER";
            Log.v(TAG, "appId:" + appId);
            client = new AipImageSearch(appId + "", apiKey, secretKey);
            // 可选：设置网络连接参数
            client.setConnectionTimeoutInMillis(2000);
            client.setSocketTimeoutInMillis(60000);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * Runs on a DataThreadPool worker, so callbacks fire on that thread. With a non-null callback,
     * exactly one of onSuccess or onFailed fires. onSuccess needs a response that has result_num
     * and no error_code.
     */
    public void search(final String imgPath, final ISearchCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    // 参数为本地图片路径
                    HashMap<String, String> options = new HashMap<String, String>();
                    JSONObject res = client.similarSearch(imgPath, options);

                    if (res != null) {
                        if (!res.has("error_code")) {
                            if (res.has("result_num")) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                // Throwing sends every failure through the one catch, which logs
                                // the response text and reports onFailed.
                                throw new Exception(res instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(res) : res.toString());
                            }
                        } else {
                            throw new Exception(res instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(res) : res.toString());
                        }
                    } else {
                        throw new Exception("res is null");
                    }

                } catch (Exception e) {
                    Log.e(e.getMessage());
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });
    }

    public interface ISearchCallback {
        void onSuccess(JSONObject res);

        void onFailed();
    }

}
