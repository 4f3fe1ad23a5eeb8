package com.zenletix.manager;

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

public class ImageSearchManager {
    private AipImageSearch client;
    private static volatile ImageSearchManager instance = null;
    private static final String TAG = ImageSearchManager.class.getSimpleName();

    public static ImageSearchManager getInstance(){
        if(instance == null){
            synchronized (ImageSearchManager.class){
                if(instance == null){
                    instance = new ImageSearchManager();
                }
            }
        }
        return instance;
    }

    public interface ISearchCallback{
        void onSuccess(JSONObject obj);
        void onFailed();
    }

    private ImageSearchManager(){
       // Initialised once from the app context; if that is null, init returns early and client
       // stays null, so search would fail through its catch and report onFailed.
       init(AppManager.getAppManager().getAppContext());
    }

    public void init(Context context){

        if(context==null){
            return;
        }
        try {
            String appId;
            String configKey;
            String configSecret;
            // The test flag picks which credential set is used, so test and production builds talk
            // to different accounts.
            if (ZenletixDbUtils.getInstance().isTest()){
                appId ="YOUR_TEST_APP_ID";
                configKey ="YOUR_TEST_API_KEY";
                configSecret ="YOUR_TEST_SECRET_KEY";
            }else {
                appId ="YOUR_APP_ID";
                configKey ="YOUR_API_KEY";
                configSecret ="YOUR_SECRET_KEY";
            }

            Log.v(TAG, "appId:" + appId);
            client =
                    new AipImageSearch(appId, configKey, configSecret);
            // Short connect timeout but a long read timeout, since similarity search on an
            // uploaded image can take a while.
            client.setConnectionTimeoutInMillis(2000);
            client.setSocketTimeoutInMillis(60000);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void search(final String imgPath, final ISearchCallback callback){


        // The network call runs on the data thread pool; callbacks therefore arrive off the UI
        // thread.
        Job job = new Job() {
            @Override
            protected void run() {
                try{
                    HashMap<String,String> options = new HashMap<String,String>();
                    JSONObject res = client.similarSearch(imgPath,options);
                    // A response counts as success only when it has result_num and no error_code;
                    // anything else, including null, is turned into an exception so the single
                    // catch reports onFailed.
                    if (null == res || res.has("error_code") || !res.has("result_num")) {
                        throw new Exception(null != res ? NBSJSONObjectInstrumentation.toString(res) : "res is null");
                    }
                    if(callback!=null){
                        callback.onSuccess(res);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        };
        DataThreadPool.submit(job);
    }

}
