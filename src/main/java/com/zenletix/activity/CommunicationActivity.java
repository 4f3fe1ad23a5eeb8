package com.zenletix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenletix.R;
import com.zenletix.util.UtilCommon;
import com.privalio.ui.base.adapter.MenuAdapter;
import com.privalio.ui.chat.fragment.ConversationFragment;
import com.privalio.ui.contact.activity.ContactActivity;
import com.privalio.ui.contact.activity.CreateConversationActivity;
import com.privalio.ui.customize.RightMenuItem;
import com.privalio.ui.initial.view.InitialView;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.StarfishSDKApplication;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.common.EventLoginSuccess;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.ui.base.presenter.MaxwellPresenter;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通讯 Activity
 */
public class CommunicationActivity extends BaseActivity implements MaxwellPresenter.IViewListener {

    private RelativeLayout initialParentLayout;
    private RelativeLayout fragmentParentLayout;
    private InitialView initialView;
    private RelativeLayout loginLayout;
    private MaxwellPresenter maxwellPresenter;
    private ConversationFragment conversationFragment;
    private LoginListener loginListener;

    private ImageView titleLoadingIcon ;
    private String title = "";
    private Animation loadingAnimation = null;
    private boolean isLoadingAnimationRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated by the system, so the JMaxwell
        // service is started again here.
        if (savedInstanceState != null) {
            Log.i("onCreate() savedInstanceState != null");
            StarfishSDKApplication.getInstance().startJMaxwellService();
        }

        setContentView(R.layout.activity_communication);

        // 加载动画
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);

        title = getResources().getString(R.string.common_menu_chat);

        fragmentParentLayout = (RelativeLayout) findViewById(R.id.fragment_layout);
        conversationFragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.root_fragement_conversation);
        initialParentLayout = (RelativeLayout) findViewById(R.id.initial_layout);
        initialView = (InitialView) findViewById(R.id.initial_view);
        loginLayout = (RelativeLayout) findViewById(R.id.login_layout);

        maxwellPresenter = new MaxwellPresenter(this);
        // Login success arrives as an EventLoginSuccess and rebuilds the content view for the
        // owner who just logged in.
        loginListener = new LoginListener();
        EventDelegate.register(loginListener);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The action bar custom view is looked up on every resume, because the connection
        // callbacks below depend on titleLoadingIcon.
        titleLoadingIcon = (ImageView) getValidActionBar().getCustomView().findViewById(R.id.loading_icon);
        titleLoadingIcon.setImageResource(R.drawable.common_loading_bar);

        setTitle(title);
        onResumeMethod();
    }

    private void onResumeMethod() {
        setToolBarLeftIcon(R.drawable.common_contact_directory);
        setToolBarRightIcon(R.drawable.title_bar_add_icon_normal);

        // 设置左边按钮(通讯录)事件
        setToolBarLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunicationActivity.this, ContactActivity.class);
                startActivity(intent);
            }
        });

        // 设置右边按钮（发起对话）事件
        setToolBarRightIconListener(rightOnClick);

        // A positive owner id counts as already logged in. The content is shown at once, and
        // signIn is repeated only when getConnectState() returns CONNECT_NOT_CONNECTED.
        if (Owner.getInstance() != null && Owner.getInstance().getId() > 0) {
            loginLayout.setVisibility(View.GONE);
            showContentView();
            if (JMaxwellService.getConnectState() == JMaxwellService.CONNECT_NOT_CONNECTED) {
                RESTClient.getInstance().signIn(true, null);
            }
        } else {
            // With no owner yet, the login panel stays visible and the toolbar icons stay hidden
            // until sign-in succeeds. The LoginListener then switches to the content view.
            RESTClient.getInstance().signIn(true, new AsyncCallback() {
                @Override
                public void onFailure(int errorCode) {

                    // The callback can arrive off the main thread, so view and counter work is
                    // posted to the UI thread.
                    UiThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            if (errorCode == 101 || errorCode == 103){
                                // Token refresh runs only for error codes 101 or 103, only while
                                // failCount is below 4, and never when the "isTest" preference is
                                // true. Each attempt posts to the login endpoint again, so
                                // failCount is what bounds repeated refreshes.
                                if (failCount<4 && !getSp().getBoolean("isTest",false)){
                                    refreshToken();
                                }
                            }
                        }
                    });

                }

                @Override
                public void onSuccess(String strJsonData) {
                    super.onSuccess(strJsonData);

                    UiThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            loginLayout.setVisibility(View.GONE);// 登录成功，隐藏登录框
                            // A successful sign-in resets the refresh counter, so later failures
                            // again get the full number of token refresh attempts.
                            failCount =0;
                        }
                    });
                }
            });

            // 打开一个loading，会话和通讯录暂不显示
            hideToolBarRightIcon();
            hideToolBarLeftIcon();
            loginLayout.setVisibility(View.VISIBLE);
            initialParentLayout.setVisibility(View.GONE);
            fragmentParentLayout.setVisibility(View.GONE);
        }

        MainActivity.showTab();
    }

    private void showContentView() {
        // A logged-in owner whose global initial load is not done sees InitialView first. The
        // conversation list and toolbar icons appear only when InitialView reports onDestroy.
        if (Owner.getInstance() != null && Owner.getInstance().getId() > 0 && !InitialLogic.hasGlobalInitial(Owner.getInstance().getId()) ) {
            initialParentLayout.setVisibility(View.VISIBLE);
            fragmentParentLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            initialView.initView();
            initialView.updateView();
            hideToolBarRightIcon();
            hideToolBarLeftIcon();

            // This listener switches the layout to the conversation fragment and refreshes it,
            // like the else branch does for an owner already initialized.
            initialView.setOnDestroyListener(new InitialView.IDestroyListener () {
                @Override
                public void onDestroy() {
                    initialParentLayout.setVisibility(View.GONE);
                    fragmentParentLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                    conversationFragment.updateFragment();
                    showToolBarLeftIcon();
                    showToolBarRightIcon();
                }
            });

        } else {
            showToolBarLeftIcon();
            showToolBarRightIcon();
            initialParentLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            fragmentParentLayout.setVisibility(View.VISIBLE);
            conversationFragment.updateFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initialView != null)
            initialView.onDestroy();

        if (maxwellPresenter != null)
            maxwellPresenter.onDestroy();

        if (loginListener != null)
            EventDelegate.unregister(loginListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets every key press, Back included, go on to other handlers instead of
        // this activity.
        return false;
    }

    @Override
    public void showConnectingView() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Log.v("show connecting");
                titleLoadingIcon.setVisibility(View.VISIBLE);
                // The flag stops the spinner from restarting when both the connecting and
                // receiving states arrive in a row. The connected and unconnected views clear it.
                if (!isLoadingAnimationRunning) {
                    titleLoadingIcon.startAnimation(loadingAnimation);
                    isLoadingAnimationRunning = true;
                }
                title = getResources().getString(R.string.maxwell_connecting);
                setTitle(title);
            }
        });
    }

    @Override
    public void showReceivingView() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Log.v("show receiving");
                titleLoadingIcon.setVisibility(View.VISIBLE);
                if (!isLoadingAnimationRunning) {
                    titleLoadingIcon.startAnimation(loadingAnimation);
                    isLoadingAnimationRunning = true;
                }
                title = getResources().getString(R.string.maxwell_receiving);
                setTitle(title);
            }
        });
    }

    @Override
    public void showUnConnectedView() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Log.v("show un connected");
                loadingAnimation.cancel();
                titleLoadingIcon.clearAnimation();
                titleLoadingIcon.setVisibility(View.GONE);
                isLoadingAnimationRunning = false;
                // The unconnected title is the chat title followed by the status in parentheses,
                // so it reads like "chat(unconnected)".
                title = getResources().getString(R.string.common_menu_chat) +
                        "(" + getResources().getString(R.string.maxwell_unconnected) + ")";
                setTitle(title);
            }
        });
    }

    @Override
    public void showConnectedView() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Log.v("show connected");
                loadingAnimation.cancel();
                titleLoadingIcon.clearAnimation();
                titleLoadingIcon.setVisibility(View.GONE);
                isLoadingAnimationRunning = false;
                title = getResources().getString(R.string.common_menu_chat);
                setTitle(title);
            }
        });
    }

    // 右边按钮点击弹出菜单
    Dialog rightClickPopupDialog;
    private View.OnClickListener rightOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<RightMenuItem> menuItemList = new ArrayList<RightMenuItem>();
            RightMenuItem addGroupItem = new RightMenuItem(1, R.drawable.icon_send_chat,
                    getString(R.string.member_general_send_message));
            addGroupItem.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(CommunicationActivity.this, CreateConversationActivity.class);
                    startActivity(intent);
                }
            });
            menuItemList.add(addGroupItem);

            RightMenuItem saoyisao = new RightMenuItem(2, R.drawable.common_scan_im,
                    getString(R.string.common_btn_scan));
            addGroupItem.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(CommunicationActivity.this, CreateConversationActivity.class);
                    startActivity(intent);
                }
            });

            rightClickPopupDialog = new Dialog(CommunicationActivity.this);
            rightClickPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rightClickPopupDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            WindowManager.LayoutParams p = rightClickPopupDialog.getWindow().getAttributes();
            p.gravity = Gravity.TOP;
            // The dialog is pinned to the top, then moved down by 35dp plus dialogmore_margin_top,
            // so it opens below the toolbar. On a 2.0 density screen the 35dp alone is 70px.
            p.y = (int) (p.y + (dip2px(35)+ getResources().getDimension(R.dimen.dialogmore_margin_top)));
            rightClickPopupDialog.getWindow().setAttributes(p);
            rightClickPopupDialog.setContentView(R.layout.overflow_popwindow);

            if (rightClickPopupDialog != null) {
                final ListView list = (ListView) rightClickPopupDialog.findViewById(R.id.overflow_list);
                final MenuAdapter menuAdapter = new MenuAdapter(getApplicationContext());
                menuAdapter.setMenuList(menuItemList);

                list.setAdapter(menuAdapter);
                list.setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RightMenuItem item = (RightMenuItem) menuAdapter.getItem(position);
                        // The dialog is dismissed before the item's own listener runs, so an
                        // activity started from the item does not open over it.
                        rightClickPopupDialog.dismiss();
                        item.getItemClickListener().onItemClick(list, view, position, id);
                    }
                });
            }
            rightClickPopupDialog.show();
            // The dialog is given the full screen width after show(), once its window is laid out.
            rightClickPopupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    };
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(float dipValue) {
        // The dp value is multiplied by the screen density and rounded. For example, 35dp at
        // density 1.5 gives 52.5, which rounds to 53px.
        final float scale = getResources().getDisplayMetrics().density;
        return  Math.round(dipValue * scale);
    }

    int failCount =0;//重连数量
    private void refreshToken() {
        // Refresh needs both a stored client key and a stored token. Each is rejected when empty
        // or when it holds the literal text "null". The client key is also rejected when absent.
        if(Utils_SharedPreferences.getInstance().getString("CLIENTKEY") == null || "null".equals(Utils_SharedPreferences.getInstance().getString("CLIENTKEY")) || "".equals(Utils_SharedPreferences.getInstance().getString("CLIENTKEY","")) || "null".equals(Utils_SharedPreferences.getInstance().getString("TOKEN")) || "".equals(Utils_SharedPreferences.getInstance().getString("TOKEN", "")) )
        {
            return;
        }

        Map<String, Object> paramsEntity;

        String deviceId = Utils.getUUId(instance); //手机设备串号
        String appVersion = Utils.getAppBaseVersion();
        paramsEntity = new HashMap<String, Object>();
        paramsEntity.put("userId", Utils_SharedPreferences.getInstance().getString("USERID"));
        paramsEntity.put("clientKey", Utils_SharedPreferences.getInstance().getString("CLIENTKEY"));
        paramsEntity.put("token", Utils_SharedPreferences.getInstance().getString("TOKEN"));
        paramsEntity.put("deviceId", deviceId);
        paramsEntity.put("appVersion", appVersion);

        // Both outcomes go through the same handler. A successful response is turned back into a
        // string and parsed there, just like a failure body.
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "users/mobilelogin", paramsEntity, new JsonHttpHandler() {

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                ReTryReshToken(statusCode, responseString);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ReTryReshToken(statusCode, response.toString());
            }
        });
    }
    /**
     * token失效重连
     */
    void ReTryReshToken(int statusCode, String responseString) {
        try {
            final JSONObject jsonObject = new JSONObject(responseString);
            // A 200 response stores the new token and its timestamp. The client key is replaced
            // only when the response carries a non-null "clientKey".
            if (statusCode == 200) {
                getSp().putLong("TOKENPASSTIME", System.currentTimeMillis());
                getSp().putString("TOKEN", jsonObject.getString("token"));
                if (!jsonObject.isNull("clientKey")) {
                    getSp().putString("CLIENTKEY", jsonObject.optString("clientKey"));
                }
                // When ISLOGIN is set, the new token is copied into PrefConfig and signIn is run
                // again. Setting "last_owern_id" to -1 comes first, so the new sign-in does not
                // reuse the previous owner id.
                if (getSp().getBoolean("ISLOGIN")) {
                    PrefConfig.setLong("last_owern_id", -1);
                    PrefConfig.setString("user_domain", Utils_SharedPreferences.getInstance().getString("domain"));
                    PrefConfig.setString("remember_token", jsonObject.getString("token"));
                    RESTClient.getInstance().signIn(true, null);
                }
                failCount = 0;
            } else if (statusCode == 400) {
                getSp().putLong("TOKENPASSTIME", System.currentTimeMillis());
                String key = jsonObject.getJSONObject("error").getString("key");
                if ("apis.user.clientkey.erro".equals(key)) {
                    showToast(getString(R.string.common_msg_wait));
                    UtilCommon.clearUserInfo();
                    Intent intent = new Intent();
                    Log.e("退出啦！！！");
                    intent.setClass(this, WelcomeActivity.class);
                    // CLEAR_TASK takes effect only together with NEW_TASK. The pair removes this
                    // activity and the rest of its task, so back navigation cannot return to the
                    // chat screen after logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if ("apis.user.validation.not.enabled".equals(key)) {
                    showToast(getString(R.string.common_msg_accountdisable));
                    UtilCommon.clearUserInfo();
                    Intent intent = new Intent();
                    Log.e("退出啦！！！");
                    intent.setClass(this, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.common_msg_serverexception));
                    UtilCommon.clearUserInfo();
                    Intent intent = new Intent();
                    Log.e("退出啦！！！");
                    intent.setClass(this, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
    }

    /**
     * This listener is registered with EventDelegate in onCreate. Its onEvent runs showContentView
     * on the UI thread for each login success. EventBus calls it by reflection from its own
     * package, which the JVM allows only on a public class.
     */
    public class LoginListener {
        public void onEvent(EventLoginSuccess event) {
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    showContentView();
                }
            });
        }
    }
}
