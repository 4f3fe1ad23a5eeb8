package com.zalterix.sdk.xuanke.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.view.LoadingXuanDialog;

/**
 * Shared base for the SDK's screens. It puts a custom toolbar into the window ActionBar and
 * colours the status bar. Every toolbar setter does nothing while there is no ActionBar or the
 * toolbar views have not been inflated yet.
 */
public class BaseFragmentActivity extends YXTBaseSkinActivity implements View.OnClickListener {
    //actionbar的控件
    private RelativeLayout toolBarLayout;
    private RelativeLayout toolBarLeftIcon;
    private TextView toolBarCenterText;
    private ImageView toolBarRightIcon;
    private TextView toolBarRightBtn;
    private String title;
    private boolean isToolBarLeftIconVisible;
    private boolean isToolBarRightIconVisible;
    private boolean isToolBarRightBtnVisible;
    private LoadingXuanDialog loadingDialog;

    private Context mbContext;


    // 伪状态栏
    View statusView = null;
    // activity载体view
    ViewGroup decorView = null;
    private long timeMillis;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is bound to this activity. getLoadingDialog() can return null after onDestroy
        // dismissed a showing dialog.
        loadingDialog = new LoadingXuanDialog(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolBar();
        setStatusBarColor(this, AppContext.status_bar_color);
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBar();
        setStatusBarColor(this, AppContext.status_bar_color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean leftIconVisible = isToolBarLeftIconVisible;
        boolean rightIconVisible = isToolBarRightIconVisible;
        boolean rightBtnVisible = isToolBarRightBtnVisible;
        initToolBar();
        // initToolBar just rebuilt the toolbar, so the title captured in onPause is applied again.
        // Subclasses must configure the toolbar after calling super.onResume().
        setTitle(title);
        showToolBarLeftIcon(leftIconVisible);
        showToolBarRightIcon(rightIconVisible);
        showToolBarRigthBtn(rightBtnVisible);
    }

    @Override
    protected void onPause() {
        // The title is read before super.onPause() so the text of the current custom view survives
        // the rebuild in onResume.
        title=getActionBarTitle();
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records visibility at stop time. A view that was never inflated counts as hidden.
        isToolBarLeftIconVisible=(toolBarLeftIcon!=null&&toolBarLeftIcon.getVisibility()==View.VISIBLE)?true:false;
        isToolBarRightIconVisible=(toolBarRightIcon!=null&&toolBarRightIcon.getVisibility()==View.VISIBLE)?true:false;
        isToolBarRightBtnVisible=(toolBarRightBtn!=null&&toolBarRightBtn.getVisibility()==View.VISIBLE)?true:false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Each call inflates a fresh custom view and replaces all toolbar references, so earlier
     * texts, listeners and tags are lost. It also hides the left icon, right icon and right
     * button, which clears their visibility flags. If the window has no ActionBar, the views stay
     * null.
     */
    public void initToolBar() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(false);
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayUseLogoEnabled(false);

            View actionbarView = LayoutInflater.from(this).inflate(R.layout.community_toolbar_xk_yxtsdk, null);
            toolBarLayout = (RelativeLayout) actionbarView.findViewById(R.id.xk_actionbar_layout);
            toolBarLeftIcon = (RelativeLayout) actionbarView.findViewById(R.id.xk_actionbar_left_icon);
            toolBarCenterText = (TextView) actionbarView.findViewById(R.id.xk_actionbar_title);
            toolBarRightIcon = (ImageView) actionbarView.findViewById(R.id.xk_actionbar_right_icon);
            toolBarRightBtn = (TextView) actionbarView.findViewById(R.id.xk_actionbar_right_text);

            ActionBar.LayoutParams paramsactionBar = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            actionbar.setCustomView(actionbarView, paramsactionBar);
            actionbar.setDisplayShowCustomEnabled(true);
            // Taps on the right icon go to onClick, which subclasses override to handle them.
            setToolBarRightIconListener(this);
            hideToolBarLeftIcon();
            hideToolBarRightIcon();
            hideToolBarRigthBtn();
        }
    }

    /**
     * An activity embedded in a parent activity uses the parent's ActionBar. All toolbar calls
     * then change the parent's bar.
     */
    public ActionBar getValidActionBar() {
        if (getParent() != null) {
            return getParent().getActionBar();
        } else {
            return getActionBar();
        }
    }

    public void setToolBarBackground(int drawable) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarLayout != null) {
                toolBarLayout.setBackgroundResource(drawable);
            }
        }
    }

    public void setToolBarRightIcon(int drawableId) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightIcon != null) {
                toolBarRightIcon.setImageResource(drawableId);
                showToolBarRightIcon(true);
            }
        }

    }

    public void setToolBarRightBtnColor(int color) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightBtn != null) {
                toolBarRightBtn.setBackgroundColor(color);
            }
        }
    }

    public void setToolBarRightBtnText(String rightText) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightBtn != null) {
                toolBarRightBtn.setText(rightText);
            }
        }
    }

    public void setToolBarRightBtnTextColor(int color) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightBtn != null) {
                toolBarRightBtn.setTextColor(color);
            }
        }
    }

    public void hideToolBarLeftIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarLeftIcon != null) {
                toolBarLeftIcon.setVisibility(View.GONE);
                isToolBarLeftIconVisible=false;
            }
        }
    }

    public void showToolBarLeftIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarLeftIcon != null) {
                toolBarLeftIcon.setVisibility(View.VISIBLE);
                isToolBarLeftIconVisible=true;
            }
        }
    }

    public void showToolBarLeftIcon(boolean isVisible) {
        if (isVisible) {
            showToolBarLeftIcon();
        } else {
            hideToolBarLeftIcon();
        }
    }

    public void hideToolBarRigthBtn() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightBtn != null) {
                toolBarRightBtn.setVisibility(View.GONE);
                isToolBarRightBtnVisible=false;
            }
        }
    }

    public void showToolBarRigthBtn() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightBtn != null) {
                toolBarRightBtn.setVisibility(View.VISIBLE);
                isToolBarRightBtnVisible=true;
            }
        }
    }

    public void showToolBarRigthBtn(boolean isVisible) {
        if (isVisible) {
            showToolBarRigthBtn();
        } else {
            hideToolBarRigthBtn();
        }
    }

    public void hideToolBarRightIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightIcon != null) {
                toolBarRightIcon.setVisibility(View.GONE);
                isToolBarRightIconVisible=false;
            }
        }
    }

    public void showToolBarRightIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightIcon != null) {
                toolBarRightIcon.setVisibility(View.VISIBLE);
                isToolBarRightIconVisible=true;
            }
        }
    }

    public void showToolBarRightIcon(boolean isVisible) {
        if (isVisible) {
            showToolBarRightIcon();
        } else {
            hideToolBarRightIcon();
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolBarCenterText != null) {
            toolBarCenterText.setText(titleId);
        }
    }

    /**
     * Java picks this overload for String arguments, so the window title is not updated here. The
     * stored title is only kept when the toolbar exists.
     */
    public void setTitle(String titleId) {
        if (toolBarCenterText != null) {
            toolBarCenterText.setText(titleId);
            title=titleId;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolBarCenterText != null) {
            toolBarCenterText.setText(title);
        }
    }

    /**
     * Returns "" when the toolbar was never created, so onPause never stores null.
     */
    public String getActionBarTitle() {
        if (toolBarCenterText != null) {
            return toolBarCenterText.getText().toString();
        } else {
            return "";
        }
    }

    public void setToolBarLeftIconListener(View.OnClickListener listener) {
        if (toolBarLeftIcon != null) {
            toolBarLeftIcon.setOnClickListener(listener);
        }
    }

    public void setToolBarRightIconListener(View.OnClickListener listener) {
        if (toolBarRightIcon != null) {
            toolBarRightIcon.setOnClickListener(listener);
        }
    }

    public void setToolBarRightBtnListener(View.OnClickListener listener) {
        if (toolBarRightBtn != null) {
            toolBarRightBtn.setOnClickListener(listener);
        }
    }

    public void hideActionBar() {
        showActionBar(false);
    }

    public void showActionBar() {
        showActionBar(true);
    }

    public void showActionBar(boolean isShow) {
        ActionBar actionBar = getValidActionBar();
        if (actionBar != null) {
            if (isShow) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public void setToolBarLeftIconTag(String tag) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarLeftIcon != null) {
                toolBarLeftIcon.setTag(tag);
            }
        }
    }

    public void setToolBarRightIconTag(String tag) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (toolBarRightIcon != null) {
                toolBarRightIcon.setTag(tag);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * ok
     */
    public void okBtn(int type) {
        Log.i("type" + type);
    }

    /**
     * yes
     */
    public void yesBtn(int type) {
        Log.i("type" + type);
    }

    /**
     * yes
     */
    public void yesBtn(int type, String msg) {
        Log.i("type" + type);
    }

    /**
     * no
     */
    public void noBtn(int type) {
        Log.i("type" + type);
    }

    public LoadingXuanDialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: the activity finishes and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter/exit calls bracket the click. Overrides call super between
        // their own enter and exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 设置状态栏颜色
     *
     * @param activity    需要设置的activity
     * @param statusColor 状态栏颜色值
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        // Only API 23 and above colour the status bar directly. Older versions fall back to the
        // pseudo status bar added by setColor.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(statusColor);

            //取消活动界面全屏显示
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            //取消状态栏覆盖
            ViewGroup viewGroup = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            // The first child of content is null if no layout is set yet, so it is checked.
            // Turning off fitsSystemWindows keeps content from being padded by the status bar
            // height.
            View childAt = viewGroup.getChildAt(0);
            if (childAt != null) {
                ViewCompat.setFitsSystemWindows(childAt, false);
                ViewCompat.requestApplyInsets(childAt);
            }
        }else{
            // 旧版本添加一个伪状态栏
            setStatusBarColor(statusColor);
        }
    }

    @Override
    protected void setStatusBarColor(int colorId){
        setColor(this,colorId);

    }

    /**
     * Does nothing below KitKat. From KitKat on, the status bar is made translucent and a coloured
     * view of the same height is laid over it. The root view is padded so content starts below
     * that view.
     */
    private void setColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 生成一个状态栏大小的矩形
            statusView = createStatusView(activity, colorId);
            // 添加 statusView 到布局中
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusView);
            // 设置根布局的参数
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }


    private View createStatusView(Activity activity, int colorId) {
        // 获得状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // 绘制一个和状态栏一样高的矩形
        View statusView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(colorId);
        return statusView;
    }
}
