package com.privalio.ui.base.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.InputMethodUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.adapter.MenuAdapter;
import com.privalio.ui.customize.RightMenuItem;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventOwnerOffline;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.user.OwnerOfflineMessage;

import java.util.List;

// 界面继承的父类，包括基本的ActionBar信息。
@NBSInstrumented
public abstract class ParentActivity extends ActivityBase implements View.OnClickListener {

    public static final String TAG = ParentActivity.class.getSimpleName();

    private TextView actionBarTitle;
    private TextView actionBarRightText;
    private TextView actionBarLeftText;
    private ImageView actionBarRightIcon;
    private ImageView actionBarLeftIcon;
    private View.OnClickListener leftClickListener = null;
    private Dialog rightClickPopupDialog = null;
    private boolean isHideInput = true;

    protected float statusHeight;
    protected float actionbarHeight;
    protected float actionbarAndStatusHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom bar views and the overflow dialog are created here only when an action bar
        // exists; the listener wiring below uses those views, so it must come after this call and
        // sit behind the same check.
        super.onCreate(savedInstanceState);
        initViewParentActivity();
        getActionbarAndStatusBarHeight();

        if (null != getActionBar()) {
            setOnClickListener();
        }

        if (null != savedInstanceState) {
            Logger.i(TAG, "onCreate() savedInstanceState != null");
            IMLibManager.getInstance().startJMaxwellService();
        }

        initOnCreateObject(savedInstanceState);
        EventDelegate.register(this);
    }

    private void initViewParentActivity() {
        if (null != getActionBar()) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayUseLogoEnabled(false);
            setCustomActionTitle();
            initRightClickDialog();
        }

    }

    private void setOnClickListener() {
        actionBarLeftText.setOnClickListener(this);
        actionBarLeftIcon.setOnClickListener(this);
        actionBarRightText.setOnClickListener(this);
        actionBarRightIcon.setOnClickListener(this);
    }

    /**
     * Fills the three height fields in pixels. If the status bar lookup throws, its location stays
     * {0, 0}, so statusHeight becomes 0. If the theme has no actionBarSize, actionbarHeight stays
     * 0. Example: status 72 and action bar 168 give actionbarAndStatusHeight 240.
     */
    private void getActionbarAndStatusBarHeight() {
        int[] statusBar = new int[2];
        try {
            statusBar = CommonUtil.getStatusBarLocation(this);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Index 1 is the y coordinate of the status bar location.
        statusHeight = statusBar[1];

        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        actionbarAndStatusHeight = actionbarHeight + statusHeight;
    }

    /**
     * This replaces this activity as the right icon's click handler, so tapping the icon no longer
     * toggles the overflow dialog.
     */
    public void setRightBtnListener(View.OnClickListener listener) {
        actionBarRightIcon.setOnClickListener(listener);

    }

    public abstract void initOnCreateObject(Bundle savedInstanceState);

    public void setLeftBtnClickListener(View.OnClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightTextListener(View.OnClickListener listener) {
        actionBarRightText.setOnClickListener(listener);
    }

    public void showRightButton(boolean isShow) {
        if (isShow) {
            actionBarRightIcon.setVisibility(View.VISIBLE);
        } else {
            actionBarRightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void setCustomActionTitle() {
        View customActionBarView = LayoutInflater.from(this).inflate(R.layout.im_actionbar_custom_layout, null);
        actionBarLeftIcon = (ImageView) customActionBarView.findViewById(R.id.actionbar_left_icon);
        actionBarLeftIcon.setImageResource(SkinProperties.getInstance().getTitleBarBackIconRes());
        actionBarLeftText = (TextView) customActionBarView.findViewById(R.id.actionbar_left_text);
        actionBarLeftText.setTextColor(SkinProperties.getInstance().getTitleBarLeftTextColor());
        actionBarRightIcon = (ImageView) customActionBarView.findViewById(R.id.actionbar_right_icon);
        actionBarTitle = (TextView) customActionBarView.findViewById(R.id.actionbar_title);
        actionBarRightText = (TextView) customActionBarView.findViewById(R.id.actionbar_right_text);
        actionBarRightText.setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
        if (getActionBar() != null) {
            getActionBar().setCustomView(customActionBarView, (new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                    )
            )
           );
            getActionBar().setDisplayShowCustomEnabled(true);

            try {
                // Toolbar content insets exist only from Lollipop on. If the parent is not a
                // Toolbar, the cast failure is logged and the default insets remain.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((Toolbar) customActionBarView.getParent()).setContentInsetsAbsolute(0, 0);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        actionBarTitle.setText(getTitle());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (null != actionBarTitle) {
            actionBarTitle.setText(title);
        }
    }

    /**
     * 设置ActionBar中间的标题是否显示
     */
    public void showCustomTitle(boolean isShow) {
        if (isShow) {
            actionBarTitle.setVisibility(View.VISIBLE);
        } else {
            actionBarTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        dismissRightClickDialog();
        EventDelegate.unregister(this);
    }

    /**
     * 默认情况下点击空白区域会隐藏输入键盘的
     */
    public void setTouchOutSideHideInput(boolean b) {
        isHideInput = b;
    }

    public void setWindowDim(float alp, float dim) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alp; // 0.0-1.0
        lp.dimAmount = dim; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * The content-view listener is installed only if isHideInput is true when onStart runs, so
     * setTouchOutSideHideInput(false) must be called earlier to take effect. Calling it later does
     * not remove a listener that is already installed. The listener is set again on every start.
     */
    @Override
    protected void onStart() {
        if (isHideInput) {
            findViewById(android.R.id.content).setOnClickListener(v -> {
                // The keyboard is hidden only while an EditText holds focus; taps with any other
                // focus do nothing.
                if ((null != getCurrentFocus()) && (getCurrentFocus() instanceof EditText)) {
                    InputMethodUtil.hideInputMethod(getCurrentFocus());
                }
            });
        }
        super.onStart();
    }

    /**
     * 替换默认ActionBar的图片，以及自定义的左图标。
     */
    public void setActionBarLeftIcon(int resourceId) {
        ActionBar curActionBar = getActionBar();
        if (null != curActionBar) {
            getActionBar().setIcon(resourceId);
            actionBarLeftIcon.setImageResource(resourceId);
        }

    }

    public void setLeftTextContent(int s) {
        actionBarLeftText.setText(s);
    }

    public void setLeftTextContent(String s) {
        actionBarLeftText.setText(s);
    }

    public void setLeftTextListener(View.OnClickListener listener) {
        actionBarLeftText.setOnClickListener(listener);
    }

    /**
     * The left icon and left text are mutually exclusive: showing one hides the other.
     */
    public void showLeftTextBtn(boolean isShow) {
        if (isShow) {
            actionBarLeftIcon.setVisibility(View.GONE);
            actionBarLeftText.setVisibility(View.VISIBLE);
        } else {
            actionBarLeftIcon.setVisibility(View.VISIBLE);
            actionBarLeftText.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏ActionBar的默认标题文字，isShow不起作用，始终使用自定义标题
     */
    public void showTitle(boolean isShow) {
        ActionBar curActionBar = getActionBar();
        if (null != curActionBar) {
            getActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The right icon and right text swap in the same way as the left pair.
     */
    public void showRightTextBtn(boolean isShow) {
        if (isShow) {
            actionBarRightIcon.setVisibility(View.GONE);
            actionBarRightText.setVisibility(View.VISIBLE);
        } else {
            actionBarRightIcon.setVisibility(View.VISIBLE);
            actionBarRightText.setVisibility(View.GONE);
        }
    }

    public void setRightTextContent(int s) {
        actionBarRightText.setText(s);
    }

    public void setRightTextContent(String s) {
        actionBarRightText.setText(s);
    }


    public TextView getRightText() {
        return actionBarRightText;
    }

    /**
     * 设置ActionBar是否显示
     */
    public void showActionBar(boolean isShow) {
        if (null != getActionBar()) {
            if (isShow) {
                getActionBar().show();
            } else {
                getActionBar().hide();
            }
        }
    }

    public void showToast(int errorCode) {
        ToastUtil.showToast(errorCode);
    }

    public void showToast(String clientErrorMessage) {
        ToastUtil.showToast(clientErrorMessage);
    }

    /**
     * The theme's actionBarSize takes precedence over the bar's measured height. The measured
     * height is used only when the attribute cannot be resolved. With no action bar the result is
     * 0.
     */
    private int getActionBarHeight() {
        int height;
        TypedValue tv = new TypedValue();
        ActionBar maActionBar = getActionBar();
        if (maActionBar != null) {
            height = maActionBar.getHeight();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                height = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                        .getDisplayMetrics());
            }
        } else {
            height = 0;
        }
        return height;
    }

    private void dismissRightClickDialog() {
        if ((null != rightClickPopupDialog) && rightClickPopupDialog.isShowing()) {
            rightClickPopupDialog.dismiss();
        }
    }

    /**
     * Built once, during onCreate, and reused for every tap on the right icon.
     */
    private void initRightClickDialog() {
        rightClickPopupDialog = new Dialog(this);
        rightClickPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rightClickPopupDialog.getWindow().setBackgroundDrawableResource(
                R.color.im_transparent);
        WindowManager.LayoutParams p = rightClickPopupDialog.getWindow().getAttributes();
        p.gravity = Gravity.TOP;
        // The vertical offset is the action bar height minus the top margin dimension. Example:
        // 168 px minus 24 px adds 144 to p.y.
        p.y = (int) (p.y + (getActionBarHeight() - getResources().getDimension(
                R.dimen.dialogmore_margin_top)));
        rightClickPopupDialog.getWindow().setAttributes(p);
        rightClickPopupDialog.setContentView(R.layout.im_overflow_popwindow);
    }

    /**
     * Each call replaces the dialog's list adapter and its item handler. Nothing happens when
     * there is no action bar, because the dialog is never created then.
     */
    public void setRightMenuItems(final List<RightMenuItem> items) {
        if (null != rightClickPopupDialog) {
            final MenuAdapter menuAdapter = new MenuAdapter(getApplicationContext());
            menuAdapter.setMenuList(items);

            final ListView list = (ListView) rightClickPopupDialog.findViewById(R.id.overflow_list);
            list.setAdapter(menuAdapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                RightMenuItem item = (RightMenuItem) menuAdapter.getItem(position);
                // The dialog is dismissed before the item's own listener runs, so that listener
                // may open other windows or finish the activity.
                rightClickPopupDialog.dismiss();
                item.getItemClickListener().onItemClick(list, view, position, id);
            });
        }
    }

    public void setActionBarRightIcon(int id) {
        actionBarRightIcon.setImageResource(id);
    }

    public void setActionBarRightIcon(String url) {
        // Only non-empty URLs starting with "http" are loaded; any other value leaves the current
        // icon unchanged.
        if ((CommonUtil.isValid(url) && url.startsWith("http"))) {
            ImageLoaderUtil.disPlay(url, actionBarRightIcon, R.color.im_transparent, null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.actionbar_left_icon) {
            if (null != leftClickListener) {
                // The listener receives the focused view, not the clicked icon, and that view may
                // be null.
                leftClickListener.onClick(this.getCurrentFocus());
            } else {
                Activity parentActivity = getParent();
                // The new intent targets ParentActivity itself and is started only when this
                // activity has a parent; otherwise the screen simply finishes.
                if (null != parentActivity) {
                    Intent intent = new Intent(this, ParentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        } else if (i == R.id.actionbar_right_icon) {
            // The toggle works only while the right icon is visible, so a tap is ignored while the
            // text button has replaced it.
            if ((null != rightClickPopupDialog) && (findViewById(R.id.actionbar_right_icon).getVisibility() == View.VISIBLE)) {
                if (rightClickPopupDialog.isShowing()) {
                    rightClickPopupDialog.dismiss();
                } else {
                    showRightClickDialog();
                }
            }
        } else {
            Logger.w(TAG, "undefined value of switch/case,v.getId()=" + v.getId());
        }
        // Every branch passes through here, so the trace exit always matches the enter call above.
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after finish so that it applies to this close.
        overridePendingTransition(R.anim.im_left_come_in, R.anim.im_right_go_out);
    }

    @Override
    public void startActivity(Intent intent) {
        // Launch failures are logged rather than thrown to the caller. The slide animation is
        // applied only when the launch succeeds.
        try {
            super.startActivity(intent);
            overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.im_right_come_in, R.anim.im_left_go_out);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    public void showRightClickDialog() {
        rightClickPopupDialog.show();
        // The width is set after show so that the dialog spans the full screen width.
        rightClickPopupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void showContentDiaLog(String content) {
        DialogUtil.showOneButtonDialog(this, content, dialog -> {
            dialog.dismiss();
            // Sign-out runs only after the user confirms the dialog.
            IMLibManager.getInstance().onSignOut(0);

        });
    }

    public void onEventMainThread(EventOwnerOffline event) {
        // 50: owner offline message type
        if (event.message.getType() == Message.MESSAGE_TYPE_OFFLINE) {
            OwnerOfflineMessage message = (OwnerOfflineMessage) event.message;
            showContentDiaLog(message.getContent());
        }
    }

}
