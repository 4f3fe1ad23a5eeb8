package com.zenletix.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.bean.ToolBarInfo;
import com.zenletix.play.PDFViewActivity;
import com.zenletix.util.UtilCommon;
import com.zenletix.widget.ViewFlowPopupWindow;
import com.zenletix.widget.ViewFlowPopupWindow.OnViewFlowItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zalterix.base.utils.Utils_SharedPreferences;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.views.LoadingDialog;
import com.zalterix.sdk.share.ShareUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends FragmentActivity implements OnClickListener,
        OnViewFlowItemClickListener {

    /**
     * toolBarLayout 标题
     */
    private TextView toolBarCenterText;

    /**
     * toolBarLayout Layout
     */
    private RelativeLayout toolBarLayout;

    /**
     * 搜索框
     */
    protected LinearLayout toolBarSearchFrame;

    /**
     * 左返回按钮
     */
    private ImageView toolBarLeftIcon;

    /**
     * 左返回按钮布局
     */
    private RelativeLayout back_relative_layout;
    /**
     * 右菜单按钮
     */
    private ImageView toolBarRightIcon;

    /**
     * SharedPreferences
     */
    private Utils_SharedPreferences mSp;

    /**
     * 资源
     */
    private Resources mRes;

    /**
     * 当前页的类型
     */
    private CurrentPageType mCurrentPageType;

    BaseActivity instance;
    private Context mbContext;

    private boolean isToolBarLeftIconVisible;
    private boolean isToolBarRightIconVisible;

    private LoadingDialog loadingDialog = null;

    private String title;

    private ViewFlowPopupWindow pop;
    private Object[] viewFlowItems = new Object[]{
            new Object[]{"message", R.drawable.common_viewflow_chat},
            new Object[]{"meeting", R.drawable.common_viewflow_zoom},
            new Object[]{"index", R.drawable.common_viewflow_home},
            new Object[]{"application", R.drawable.common_viewflow_application},
            new Object[]{"my", R.drawable.common_viewflow_mine}
    };

    /**
     * Shared setup for every screen: alert host, page type, activity registry, preferences,
     * loading dialog and event bus registration.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Alert.getInstance().init(this);
        mCurrentPageType = CurrentPageType.OTHER;
        instance = this;
        mbContext = this;
        // The welcome screen is left out of the activity registry.
        if (!(instance instanceof WelcomeActivity)) {
            AppManager.getAppManager().addActivity(this);
        }
        mSp = Utils_SharedPreferences.getInstance();
        mRes = getResources();
        loadingDialog = new LoadingDialog(this);
        // Paired with unregister in onDestroy; registering twice or not unregistering would keep
        // this activity receiving events.
        EventBus.getDefault().register(this);
    }

    /**
     * Both overrides rebuild the custom toolbar after the layout is set, since the toolbar views
     * are looked up from a freshly inflated layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBar();
    }

    /**
     * Replaces the action bar content with the custom toolbar layout and starts with both side
     * icons hidden; without an action bar all toolbar fields stay null and every toolbar setter
     * does nothing.
     */
    public void initToolBar() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(false);
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayUseLogoEnabled(false);
            View view = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
            toolBarLayout = (RelativeLayout) view.findViewById(R.id.actionbar_layout);
            toolBarSearchFrame = (LinearLayout) view.findViewById(R.id.actionbar_search_layout);
            toolBarLeftIcon = (ImageView) view.findViewById(R.id.actionbar_left_icon);
            back_relative_layout = (RelativeLayout) view.findViewById(R.id.back_relative_layout);
            toolBarCenterText = (TextView) view.findViewById(R.id.actionbar_title);
            toolBarRightIcon = (ImageView) view.findViewById(R.id.actionbar_right_icon);
            actionbar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            actionbar.setDisplayShowCustomEnabled(true);
            // The right icon always reports clicks to this activity first, where a "more" tag
            // opens the popup.
            setToolBarRightIconListener(this);
            hideToolBarLeftIcon();
            hideToolBarRightIcon();
        }
    }

    /**
     * An activity hosted inside a parent, such as a tab, uses the parent's action bar.
     */
    public ActionBar getValidActionBar() {
        ActionBar actionbar;
        if (getParent() != null) {
            actionbar = getParent().getActionBar();
        } else {
            actionbar = getActionBar();
        }
        return actionbar;
    }

    public void setToolBarBackground(int color) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarLayout != null) {
            toolBarLayout.setBackgroundResource(color);
        }
    }

    public void setToolBarLeftIcon(int icon) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarLeftIcon != null) {
            toolBarLeftIcon.setImageResource(icon);
            showToolBarLeftIcon(true);
        }
    }

    public void setToolBarRightIcon(int icon) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarRightIcon != null) {
            toolBarRightIcon.setImageResource(icon);
            showToolBarRightIcon(true);
        }
    }

    public void hideToolBarLeftIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarLeftIcon != null) {
            toolBarLeftIcon.setVisibility(View.GONE);
            isToolBarLeftIconVisible = false;
        }
    }

    public void showToolBarLeftIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarLeftIcon != null) {
            toolBarLeftIcon.setVisibility(View.VISIBLE);
            isToolBarLeftIconVisible = true;
        }
    }

    public void showToolBarLeftIcon(boolean isShow) {
        if (isShow) {
            showToolBarLeftIcon();
        } else {
            hideToolBarLeftIcon();
        }
    }

    public void hideToolBarRightIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarRightIcon != null) {
            toolBarRightIcon.setVisibility(View.GONE);
            isToolBarRightIconVisible = false;
        }
    }

    public void showToolBarRightIcon() {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarRightIcon != null) {
            toolBarRightIcon.setVisibility(View.VISIBLE);
            isToolBarRightIconVisible = true;
        }
    }

    public void showToolBarRightIcon(boolean isShow) {
        if (isShow) {
            showToolBarRightIcon();
        } else {
            hideToolBarRightIcon();
        }
    }

    public void setTitle(int resid) {
        super.setTitle(resid);
        if (toolBarCenterText != null) {
            toolBarCenterText.setText(resid);
        }
    }

    /**
     * The text is remembered only when the toolbar exists, so onResume can restore it after
     * initToolBar inflates a new toolbar.
     */
    public void setTitle(String title) {
        if (toolBarCenterText != null) {
            toolBarCenterText.setText(title);
            this.title = title;
        }
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolBarCenterText != null) {
            toolBarCenterText.setText(title);
        }
    }

    /**
     * Returns an empty string when no toolbar has been created.
     */
    public String getActionBarTitle() {
        String result = "";
        if (toolBarCenterText != null) {
            result = toolBarCenterText.getText().toString();
        }

        return result;
    }

    public void setToolBarLeftIconListener(OnClickListener listener) {
        if (back_relative_layout != null) {
            back_relative_layout.setOnClickListener(listener);
        }
    }

    public void setToolBarRightIconListener(OnClickListener listener) {
        if (toolBarRightIcon != null) {
            toolBarRightIcon.setOnClickListener(listener);
        }
    }

    public void setToolBarSearchFrameListener(OnClickListener listener) {
        if (toolBarSearchFrame != null) {
            toolBarSearchFrame.setOnClickListener(listener);
        }
    }

    public void hideActionBar() {
        showActionBar(false);
    }

    public void showActionBar() {
        showActionBar(true);
    }

    public void showActionBar(boolean isShow) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null) {
            if (isShow) {
                actionbar.show();
            } else {
                actionbar.hide();
            }
        }
    }

    public void setToolBarLeftIconTag(String tag) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && back_relative_layout != null) {
            back_relative_layout.setTag(tag);
        }
    }

    public void setToolBarRightIconTag(String tag) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarRightIcon != null) {
            toolBarRightIcon.setTag(tag);
        }
    }

    public void showToolBarSearchFrame() {
        showToolBarSearchFrame(true);
    }

    public void hideToolBarSearchFrame() {
        showToolBarSearchFrame(false);
    }

    public void showToolBarSearchFrame(boolean isShow) {
        ActionBar actionbar = getValidActionBar();
        if (actionbar != null && toolBarSearchFrame != null) {
            toolBarSearchFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showToast(int id) {
        Alert.getInstance().showToast(mRes.getString(id));
    }

    public void showToast(String toast) {
        Alert.getInstance().showToast(toast);
    }

    public void showToast(String toast, boolean b) {
        Alert.getInstance().showToast(toast, b);
    }

    /**
     * @param activity 当前Activity，this
     * @param intent
     * @param bundle
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gotoActivity(Activity activity, Intent intent, Bundle bundle) {
        // A null bundle uses the plain start call; either way the forward slide animation is
        // applied.
        if (bundle == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivity(intent, bundle);
        }
        activity.overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
    }

    /**
     * 跳转并获取返回值
     *
     * @param activity    当前Activity，this
     * @param intent
     * @param bundle
     * @param requestCode 请求码
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gotoActivityForResult(Activity activity, Intent intent, Bundle bundle, int requestCode) {
        if (bundle == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode, bundle);
        }
        activity.overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
    }

    /**
     * @param activity 当前Activity，this
     */
    public void finishActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.left_come_in, R.anim.right_go_out);
    }

    @Override
    public void onClick(View view) {
        // Tags set through the tag setters are strings; a non-string tag would fail this cast.
        String tag = (String) view.getTag();
        switch (view.getId()) {
            case R.id.actionbar_right_icon:
                if ("more".equals(tag)) {
                    showViewFlow();
                }
                break;
        }
    }

    private void showViewFlow() {
        // An open popup is closed first so that a new one, built from freshly read settings,
        // replaces it.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        // The map is rebuilt on every call; it is shared with onItemClick, which reads the last
        // built contents.
        map.clear();
        // The saved toolbar list is JSON; when nothing is stored, the default holds a single
        // displayed "my" entry.
        String s2 = mSp.getString("bottom_toolbar", "[{\"id\":\"fae6e56d-e1f1-4afd-9a31-031313bee59f\",\"code\":\"my\",\"name\":\"我的\",\"definename\":\"我的\",\"isDisplay\":\"1\",\"orderIndex\":\"5\",\"imageUrl\":\"\",\"enName\":\"My\",\"orgId\":\"71028353-7246-463f-ab12-995144fb4cb2\",\"appType\":\"0\",\"appUrl\":\"#/my\"}]");
        List<ToolBarInfo> toolBarInfos1 = HttpUtil.getGson().fromJson(s2, new TypeToken<List<ToolBarInfo>>() {
        }.getType());
        List<ToolBarInfo> toolBarInfos = new ArrayList<ToolBarInfo>();
        // Only entries whose isDisplay is exactly "1" reach the popup; any other value, including
        // null, drops the entry.
        for (int i = 0; i < toolBarInfos1.size(); i++) {
            ToolBarInfo toolBarInfo = toolBarInfos1.get(i);
            if ("1".equals(toolBarInfo.getIsDisplay())) {
                toolBarInfos.add(toolBarInfo);
            }
        }
        // Traditional Chinese locales are marked separately so they fall through to the
        // traditional name, because their language code alone would also be "zh".
        String la = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().toString();
        if ("zh_TW".equals(country) || "zh_HK".equals(country)) {
            la = "HK_TW";
        }
        for (int i = 0; i < toolBarInfos.size(); i++) {
            ToolBarInfo toolBarInfo = toolBarInfos.get(i);
            for (int j = 0; j < viewFlowItems.length; j++) {
                String duibi = (String) ((Object[]) viewFlowItems[j])[0];
                // Codes with no entry in viewFlowItems are skipped, so unknown toolbar codes never
                // appear in the popup.
                if (toolBarInfo.getCode().equals(duibi)) {
                    // The second element of each viewFlowItems pair is a drawable resource id,
                    // unboxed here.
                    int d = (int) ((Object[]) viewFlowItems[j])[1];
                    // Default name for any language other than "zh" or "en", including the "HK_TW"
                    // marker.
                    String s = toolBarInfo.getTrCnName();
                    if ("zh".equals(la)) {
                        s = toolBarInfo.getDefinename();
                    } else if ("en".equals(la)) {
                        s = toolBarInfo.getEnName();
                    }
                    // Keys are display names, so two items with the same localized name overwrite
                    // each other and keep the first insertion position with the later value.
                    map.put(s, new Object[]{d, toolBarInfo.getCode()});
                }
            }
        }
        pop = new ViewFlowPopupWindow(this, map, this);
        pop.show(toolBarRightIcon);
    }

    @Override
    public void onItemClick(String index) {

        // Index of the matching entry in the map's insertion order, used as the tab index; it
        // stays 0 when no entry carries this code, so the first tab is selected.
        int l = 0;
        // The key order follows the order in which showViewFlow inserted entries, which follows
        // the saved toolbar list after filtering, so tab positions are assumed to match that
        // order.
        Object[] set = map.keySet().toArray();
        for (int i = 0; i < set.length; i++) {
            Object[] o = map.get(set[i]);
            if (o.length > 1) {
                String code = (String) o[1];
                if (code.equals(index)) {
                    l = i;
                }
            }

        }

        // Every menu action drives the main tab host, so nothing happens until it exists.
        if (MainActivity.mTabHost == null) {
            return;
        }

        switch (index) {
            case "message":
                messageItem(l);
                break;
            case "meeting":
                meetingItem(l);
                break;
            case "index":
                indexItem(l);
                break;
            case "application":
                applicationItem(l);
                break;
            case "my":
                myItem(l);
                break;
            default:
                break;
        }

    }

    private void myItem(int l) {
        MainActivity.showTab();
        // This activity type is closed first so the tab switch shows underneath it.
        if (instance instanceof CommonStatfishActivity) {
            finish();
            MainActivity.mTabHost.setCurrentTab(l);
        } else if (MyInfoActivity.class.getName().equals(MainActivity.mTabHost.getCurrentTabTag())) {
            if (instance instanceof MyInfoActivity) {
                ((MyInfoActivity) instance).loadFirstPage(MainActivity.mainActivity.getH5VerMy());
            }
        } else {
            MainActivity.mTabHost.setCurrentTab(l);
        }
    }

    private void applicationItem(int l) {
        MainActivity.showTab();
        if (instance instanceof CommonStatfishActivity) {
            finish();
            MainActivity.mTabHost.setCurrentTab(l);
        } else if (ApplicationActivity.class.getName().equals(MainActivity.mTabHost.getCurrentTabTag())
                && instance instanceof ApplicationActivity) {
            ((ApplicationActivity) instance).loadFirstPage(MainActivity.mainActivity.getH5VerApplication());
        } else {
            MainActivity.mTabHost.setCurrentTab(l);
        }
    }

    private void indexItem(int l) {
        MainActivity.showTab();
        if (instance instanceof CommonStatfishActivity) {
            finish();
            MainActivity.mTabHost.setCurrentTab(l);
        } else if (IndexActivity.class.getName().equals(MainActivity.mTabHost.getCurrentTabTag())
                && instance instanceof IndexActivity) {
            ((IndexActivity) instance).loadFirstPage(MainActivity.mainActivity.getH5VerIndex());
        } else {
            // These viewer activities stay open and instead reset whichever tab page is showing,
            // but only if it is not already on its first page type.
            if (instance instanceof PDFViewActivity || instance instanceof NativeLoadActivity) {
                Context mContext = MainActivity.mTabHost.getCurrentView().getContext();
                if (mContext instanceof IndexActivity) {
                    if (((IndexActivity) mContext).getHomePageType().getValue() == IndexActivity.HomePageType.OTHER.getValue()) {
                        ((IndexActivity) mContext).loadFirstPage(MainActivity.mainActivity.getH5VerIndex());
                    }
                } else if (mContext instanceof ApplicationActivity) {
                    if (((ApplicationActivity) mContext).getApplicationPageType().getValue() == ApplicationActivity.ApplicationPageType.OTHER.getValue()) {
                        ((ApplicationActivity) mContext).loadFirstPage(MainActivity.mainActivity.getH5VerApplication());
                    }
                }
            } else {
                MainActivity.mTabHost.setCurrentTab(l);
            }
        }
    }

    private void meetingItem(int l) {
        MainActivity.showTab();
        if (instance instanceof CommonStatfishActivity) {
            // Unlike the other items, this one only closes the activity and does not change the
            // tab.
            finish();
        } else {
            MainActivity.mTabHost.setCurrentTab(l);
        }
    }

    private void messageItem(int l) {
        MainActivity.showTab();
        if (instance instanceof CommonStatfishActivity) {
            finish();
            MainActivity.mTabHost.setCurrentTab(l);
        } else if (CommunicationActivity.class.getName().equals(MainActivity.mTabHost.getCurrentTabTag())
                || instance instanceof CommunicationActivity) {
        } else {
            MainActivity.mTabHost.setCurrentTab(l);
        }
    }

    /**
     * The toolbar is inflated again here, so title and icon visibility saved in onPause and onStop
     * are reapplied to the new views.
     */
    protected void onResume() {
        super.onResume();
        Alert.getInstance().init(this);
        boolean leftIconVisible = isToolBarLeftIconVisible;
        boolean rightIconVisible = isToolBarRightIconVisible;
        initToolBar();
        setTitle(title);
        showToolBarLeftIcon(leftIconVisible);
        showToolBarRightIcon(rightIconVisible);
        // An open popup is rebuilt so it reflects settings that may have changed while paused.
        if (pop != null && pop.isShowing()) {
            showViewFlow();
        }
        // Analytics are skipped when the "isTest" preference is set; the same check guards
        // onPause.
        if (!mSp.getBoolean("isTest", false)) {
            MobclickAgent.onResume(this);
        }
    }

    protected void onPause() {
        // Saved before pausing because onResume replaces the toolbar and would otherwise lose the
        // title.
        title = getActionBarTitle();
        super.onPause();
        UtilCommon.setAppStatusForegroundOrBackground(instance);
        if (!mSp.getBoolean("isTest", false)) {
            MobclickAgent.onPause(this);
        }
    }

    protected void onStop() {
        super.onStop();
        UtilCommon.setAppStatusForegroundOrBackground(instance);
        // Visibility is captured on stop so onResume can restore it on the new toolbar; a missing
        // icon counts as hidden.
        isToolBarLeftIconVisible = toolBarLeftIcon == null ? false : toolBarLeftIcon.getVisibility() == View.VISIBLE;
        isToolBarRightIconVisible = toolBarRightIcon == null ? false : toolBarRightIcon.getVisibility() == View.VISIBLE;
    }

    protected void onDestroy() {
        // Removed from the registry before the framework teardown; the dialog is dismissed only if
        // still showing.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes through finishActivity so the backward animation plays, and the key
        // is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity(instance);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the sharing library so share callbacks complete.
        ShareUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    public Utils_SharedPreferences getSp() {
        return mSp;
    }

    public void setSp(Utils_SharedPreferences mSp) {
        this.mSp = mSp;
    }

    public Resources getRes() {
        return mRes;
    }

    public void setRes(Resources mRes) {
        this.mRes = mRes;
    }


    public CurrentPageType getCurrentPageType() {
        return mCurrentPageType;
    }

    public void setCurrentPageType(CurrentPageType mCurrentPageType) {
        this.mCurrentPageType = mCurrentPageType;
    }

    public Context getMbContext() {
        return mbContext;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Receives every posted event type; subclasses override onEventBase to handle them.
     */
    @Subscribe
    public void onEvent(Object o) {
        onEventBase(o);
    }

    public void onEventBase(Object o) {

    }

    /**
     * Insertion-ordered so the popup item order, and the tab index derived from it, follow the
     * saved toolbar order.
     */
    LinkedHashMap<String, Object[]> map = new LinkedHashMap<String, Object[]>();
}
