package com.privalio.ui.initial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.logic.SkinProperties;

import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.initial.presenter.InitialPresenter;

/**
 * 初始化界面自定义view
 *
 */
public class InitialView extends RelativeLayout implements
        InitialPresenter.IViewListener {

    /**
     * 初始化界面销毁回调
     */
    public interface IDestroyListener {
        public void onDestroy();
    }

    private Context context;

    /**
     * 初始化进度百分比
     */
    private TextView progressTv;

    /**
     * 初始化错误界面布局
     */
    private RelativeLayout errorLayout;

    /**
     * 销毁监听器
     */
    private IDestroyListener destroyListener;

    /**
     * 初始化界面对应的 Presenter 层对象
     */
    private InitialPresenter presenter;

    public InitialView(Context context) {
        super(context);
        this.context = context;
    }

    public InitialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public InitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setOnDestroyListener(IDestroyListener value) {
        this.destroyListener = value;
    }

    /**
     * 初始化 view
     */
    public void initView() {
        progressTv = (TextView) findViewById(R.id.progress_tip);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        // Retry restarts initialization only once initView() has assigned the presenter.
        findViewById(R.id.retry_tip).setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.beginInitial();
                }
        });

        // 界面颜色
        progressTv.setTextColor(SkinProperties.getInstance()
                .getTitleBarRightTextEnableColor());
        ((TextView) findViewById(R.id.error_tip)).setTextColor(SkinProperties
                .getInstance().getTitleBarRightTextEnableColor());
        ((TextView) findViewById(R.id.retry_tip)).setTextColor(SkinProperties
                .getInstance().getTitleBarRightTextEnableColor());
        // 初始化 presenter 层对象
        presenter = InitialPresenter.getInstance();
        // Registers this view as the presenter's listener, so progress, error and completion
        // callbacks arrive here.
        presenter.init(this);
    }

    /**
     * 当该 view 被销毁的时候，需要做资源清理 facade 方法
     */
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * 更新 view 层的数据 facade 方法
     */
    public void updateView() {
        // Assumes initView() has run first; before that presenter is null and this call throws,
        // unlike onDestroy(), which checks for null.
        presenter.beginInitial();
    }

    @Override
    public void showProgress(int progress) {
        UiThreadUtil.post(() -> {
            // Leaving the error state hides the error layout and shows the progress text again, so
            // a retry switches the screen back to progress.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
                progressTv.setVisibility(View.VISIBLE);
            }

            // Text is the tip string followed by the percent in parentheses, e.g. progress 45
            // gives the tip plus "(45%)".
            progressTv.setText(context.getString(R.string.im_initial_progress_tip) + "(" + progress + "%)");
        });
    }

    @Override
    public void showErrorLayout() {

        UiThreadUtil.post(() -> {
            // Only switches while the error layout is GONE, so repeated error calls change
            // nothing.
            if (errorLayout.getVisibility() == View.GONE) {
                errorLayout.setVisibility(View.VISIBLE);
                progressTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showInitialComplete() {
        UiThreadUtil.post(() -> {
            // Runs on the UI thread, so the 100% text is queued before the delayed teardown below.
            showProgress(100);
            // The 100 ms delay lets the finished progress show before the presenter is released
            // and the listener removes this view.
            UiThreadUtil.postDelayed(() -> {
                    onDestroy();
                    if (destroyListener != null) {
                        destroyListener.onDestroy();
                    }
            }, 100L);
        });
    }
}
