package com.zalterix.sparring.ui.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalterix.sparring.R;
import com.zalterix.sparring.utils.GifLoadUtil;
import com.zalterix.sparring.utils.common.log.SparringLog;

import java.util.HashMap;

/**
 * 两个imageview 用来加载多个gif，使其切换时动画流畅，且保证用户看到的总是最新的图
 * 利用前后两个imageview 交替遮挡 来实现流程展示 ，并提供优先级，来解决多次请求时，接口响应时间顺序 引起的错误展示
 */
public class GifSmoothPlayView extends FrameLayout {

    /**
     * Loads always go into the view that is behind, so the front view keeps showing its gif until
     * a newer one is ready.
     */
    public static final String TAG = "GifSmoothPlayView";
    private int BOTTOM_IV_INDEX = 0, TOP_IV_INDEX = 1;

    private int currentFontViewIndex = BOTTOM_IV_INDEX;
    private ImageView ivGifBottom, ivGifTop;

    /**
     * 加载的url----> priority
     */
    private HashMap<String, Integer> urlPriorityMap = new HashMap<>();
    /**
     * url优先级
     */
    private int priorityValue = 0;
    /**
     * gif的宽高
     */
    private int[] ivGifWH;
    /**
     * 当前gif所在的优先级
     */
    private int currentShowPriorityValue = 0;

    public GifSmoothPlayView(Context context) {
        this(context, null);

    }

    public GifSmoothPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifSmoothPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutTransition mTransition = new LayoutTransition();
        mTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }
        });

        View.inflate(getContext(), R.layout.view_gif_smooth_play, this);
        ivGifBottom = findViewById(R.id.iv_gif_bottom);
        ivGifTop = findViewById(R.id.iv_gif_top);
        calViewsize();
    }

    /**
     * 计算gifview的大小
     */
    private void calViewsize() {
        // ivGifWH takes the value returned here and is overwritten once the listener reports the
        // size from a global layout pass.
        ivGifWH = GifLoadUtil.calculateGifViewSize(ivGifBottom, new GifLoadUtil.CalculateGifViewSizeListener() {
            @Override
            public void getWHFromGlobalLayout(int[] wh) {
                ivGifWH = wh;
            }
        });
    }

    public void loadGifWithPriority(String url, Activity activity, GifLoadFinishCallback callback) {
        // Each call gets a larger priority. If calls for A and B get 1 and 2 and B succeeds first,
        // A's later success is dropped. A repeated url overwrites its earlier entry.
        int priority = ++priorityValue;
        urlPriorityMap.put(url, priority);
        GifLoadUtil.downloadFileAndShow(activity, ivGifWH, url, new GifLoadUtil.PicLoadListener() {
            @Override
            public void success(String url) {
                //判断优先级，看是否需要放往最前面展示
                if (!checkPriorityAndIsNeedShow(url)) {
                    return;
                }

                //成功后，将当前布局置于前面
                if (currentFontViewIndex == BOTTOM_IV_INDEX) {
                    SparringLog.e(GifLoadUtil.TAG,"我是top");

                    ivGifTop.bringToFront();
                    currentFontViewIndex = TOP_IV_INDEX;
                } else {
                    SparringLog.e(GifLoadUtil.TAG,"我是bottom");
                    ivGifBottom.bringToFront();
                    currentFontViewIndex = BOTTOM_IV_INDEX;
                }

                if (callback != null) {
                    callback.gifShowFinish(GifLoadFinishCallback.SUCCESS);
                }
            }

            @Override
            public void failed(String url) {
                // Failures are reported whatever their priority.
                if (callback != null) {
                    callback.gifShowFinish(GifLoadFinishCallback.FAILED);
                }
            }

            @Override
            public ImageView getTargetShowView() {
                if (currentFontViewIndex == BOTTOM_IV_INDEX) {
                    return ivGifTop;
                } else {
                    return ivGifBottom;
                }
            }
        });
    }

    /**
     * Only the images are cleared; the front index and priorities keep their values.
     */
    public void clearGifInView() {
        ivGifBottom.setImageDrawable(null);
        ivGifTop.setImageDrawable(null);
    }

    public void loadGifWithPriority(String url, Activity activity) {
        loadGifWithPriority(url, activity, null);
    }

    /**
     * 判断优先级，并作出是否需要显示
     *
     * @param url
     * @return
     */
    private boolean checkPriorityAndIsNeedShow(String url) {
        //如果当前的这个url的优先级小于之前设置的，那么不显示
        int downloadFileNowPriority = urlPriorityMap.get(url);
        boolean isLowerPriority;
        // Equal priority still shows, so a second success for the same request swaps the views
        // again.
        if (downloadFileNowPriority < currentShowPriorityValue) {
            isLowerPriority = true;

        } else {
            isLowerPriority = false;

        }

        SparringLog.e(GifLoadUtil.TAG,downloadFileNowPriority + "<" + currentShowPriorityValue + "--->是否需要展示？--->" + !isLowerPriority);
        //需要过滤的false，不需要的就是true
        if (isLowerPriority) return false;
        //赋值
        currentShowPriorityValue = downloadFileNowPriority;
        return true;
    }

    /**
     * Only the url map is cleared; both counters keep growing across reuse.
     */
    public void destroyView() {
        //清楚hashmap
        if (urlPriorityMap != null) {
            urlPriorityMap.clear();
        }

    }

    /**
     * isSuccess carries SUCCESS or FAILED. Dropped stale loads report nothing.
     */
    public interface GifLoadFinishCallback {
        int SUCCESS = 0;
        int FAILED = 1;

        void gifShowFinish(int isSuccess);
    }
}
