package com.ixranix.justmoment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.common.MomentUrlManager;
import com.ixranix.justmoment.fragment.MomentFragment;
import com.zalterix.goldteam.util.AppManager;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.AndroidLogAdapter;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.logger.PrettyFormatStrategy;
import com.zalterix.sdk.photoviewer.FunctionConfig;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;
import com.zalterix.sdk.photoviewer.ThemeConfig;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 *朋友圈主界面
 */
public class MomentMainActivity extends BaseActivity {

    private static final String TAG = MomentMainActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private MomentMainActivity instance;
    private SharedPreferencesUtil spf;
    /**
     * Same settings as getDisplayOptions(); UILImageLoader passes this instance on every display
     * call.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Pan instead of resize so the layout keeps its size, and keep the soft keyboard hidden
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_moment_main);
        instance = this;
        spf = new SharedPreferencesUtil(this);
        MomentFragment fragment = MomentFragment.newInstance();
        // replace() leaves only one MomentFragment in the container, even when onCreate runs again
        // after recreation.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.index_moment_fragment, fragment)
                .commit();
        setToolbarTitle(getString(R.string.moment_name));
        showToolbarRightIcon();
        setToolbarRightIcon(R.drawable.img_moment_publish);
        // Closes the create trace started above, so it stays the last call in onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * @see BaseActivity#onResume()
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Set on every resume, so the publish icon listener is in place each time the screen
        // returns to the foreground.
        setToolbarRightIconListener(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * @see BaseActivity#onClick(android.view.View) ()
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The base class handles its own toolbar clicks first; only the publish view is handled
        // here.
        super.onClick(view);
        if (view.getId() == R.id.ll_moment_right_view) {
            startActivity(new Intent(instance, MomentPublishActivity.class));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 初始化各种配置
     */
    private void initConfig() {
        AppManager.getAppManager().setAppContext(getApplicationContext());
        MapHelper.getIns().onCreate(this);
        initImageLoader();
        initLog();
    }

    /**
     * 图片加载器配置
     *
     * @return
     */
    private static DisplayImageOptions getDisplayOptions() {
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory. IN_SAMPLE_INT
        // downsamples by whole-number factors while decoding.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)//缓存在内存
                .cacheOnDisk(true)//缓存在磁盘
                .considerExifParams(true)  //启用EXIF和JPEG图像格式
                .bitmapConfig(Bitmap.Config.RGB_565)  //使用的图片解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//设置图片缩放方式
                .build();
    }

    /**
     * 日志
     */
    private void initLog() {
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(3)         // How many method line to show
                .methodOffset(7)        // Skips some method invokes in stack trace
                .tag("IxraNix")   // Custom tag for each log
                .build();
        Log.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Accepts every priority and tag, so all log calls are printed whatever the build
                // type.
                return true;
            }
        });
    }


    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // The cache folder is built from the external storage root plus a fixed relative path.
        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.yunh5/imageloader/Cache");
        DiskCache diskCache;
        try {
            diskCache = new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 20 * 1024 * 1024, 100);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(cacheDir);
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(diskCache)
                .diskCacheSize(20 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(getDisplayOptions())
                .writeDebugLogs()
                .build();
        // Must run before GalleryFinal uses UILImageLoader, because its display calls go through
        // ImageLoader.getInstance().
        ImageLoader.getInstance().init(config);

        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.parseColor("#393A3F"))
                .setTitleBarTextColor(Color.WHITE)
                .setTitleBarIconColor(Color.WHITE)
                .setCropControlColor(Color.parseColor("#41aa92"))
                .setTitleBarTitleBarIconConfirmTextColor(Color.parseColor("#ffffff"))
                .setTitleBarRightPhotoSelectText(R.string.common_complete)
                .setTitleBarRightPhotoEditeText(R.string.common_complete)
                .build();

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setCompress_kb(300)
                .setEnablePreview(true)
                .setMutiSelectMaxSize(9)
                .build();
        GalleryFinal.getInstance().init(this, themeConfig, functionConfig, new UILImageLoader());
    }

    /**
     * UIL图片加载器
     **/
    class UILImageLoader implements com.zalterix.sdk.photoviewer.ImageLoader {
        @Override
        public void displayImage(Context context, String path, ImageView imageView, Drawable theme, int width, int height, PhotoLoadingListener listener) {
            // The decode target is the size the gallery asks for, so large images are subsampled
            // to it.
            ImageSize targetSize = new ImageSize(width, height);
            if (path.indexOf("http://") == -1 && path.indexOf("file:") < 0) {
                path = "file:///" + path;
            }
            ImageLoader.getInstance().displayImage(path, new ImageViewAware(imageView), options, targetSize, null, null);
        }

        @Override
        public void displayImageNet(Activity activity, String path, ImageView imageView, Drawable theme, int width, int height, PhotoLoadingListener listener) {
            ImageSize targetSize = new ImageSize(width, height);
            // This check looks for "http", so https URLs are passed through unchanged here as
            // well.
            if (path.indexOf("http") == -1 && path.indexOf("file:") < 0) {
                path = "file:///" + path;
            }
            ImageLoader.getInstance().displayImage(path, new ImageViewAware(imageView), options, targetSize, null, null);
        }

        @Override
        public void displayLargeImage(Context context, String path, SubsamplingScaleImageView imageView, Drawable theme, int width, int height, PhotoLoadingListener listener) {

        }

        @Override
        public void clearMemoryCache() {

        }

        @Override
        public void displayImageNet(Context context, String path, ImageView imageView, Drawable theme, int width, int height, PhotoLoadingListener listener) {

        }
    }

    /**
     * 登录
     */
    private void login() {
        HashMap<String, String> head = new HashMap<>();
        // The Source header goes with the token request.
        head.put("Source", MomentConstantsData.Source);
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", "PASSWORD_PLACEHOLDER");
        map.put("userName", "admin");
        HttpUtil.postAndHeadersEntity(MomentUrlManager.Base_Moment_Api_Url, "moments/orgusers/token", head, map, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(TAG, "login------onFailure:----statusCode:" + statusCode + "-----responseString : " + responseString);
                // Shows the server's error message taken from the response body.
                Toast.makeText(instance, JsonObjectUtils.getErrorMessage(responseString), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "login------onSuccess:----statusCode:" + statusCode);
                try {
                    JSONObject object = new JSONObject(responseString);
                    // Stores the "token" field under the "TOKEN" preference key.
                    spf.putString("TOKEN", object.optString("token"));
                } catch (Exception e) {
                    // A body that is not valid JSON is only logged, and nothing is stored.
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent, then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The agent is told the activity started before the base class runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The agent is told the activity stopped before the base class runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
