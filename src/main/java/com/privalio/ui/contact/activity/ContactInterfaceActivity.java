package com.privalio.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.BundleUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.initial.view.InitialView;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.common.EventLoginSuccess;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class ContactInterfaceActivity extends ParentActivity implements  TraceFieldInterface{

    public static final String ACTION_USER_MULTI_SELECT = "action_user_multi_select";
    public static final String ACTION_SHOW = "action_show";
    public static final String ACTION_WEB_SHARE = "action_web_share";
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_EXIST_UUIDS = "extra_exist_uuids";
    public static final String EXTRA_EXIST_UIDS = "extra_exist_uids";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_MAX_MEMBER_NUM = "extra_max_member_num";
    public static final String EXTRA_MAX_MEMBER_TIP = "extra_max_member_tip";

    public static final String RESULT_SELECT_UUIDS = "result_select_uuids";
    public static final String RESULT_SELECT_UIDS = "result_select_uids";

    public static final int REQUEST_GET_FROM_ORG_HIERARCHY = 1;

    private String action = "";
    private List<Long> existMemberIDs = new ArrayList<>();
    private String content = "";
    private int maxMemberNum;
    private String maxMemberTip;

    private RelativeLayout initialParentLayout;
    private InitialView initialView;

    private RelativeLayout  loginLayout;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_contact_interface);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString(EXTRA_ACTION, action);

        // Empty values are not written, so after a restore the intent's value for that key stays
        // in effect.
        if (CommonUtil.isValid(existMemberIDs)) {
            outState.putString(EXTRA_EXIST_UIDS, StringUtils.join(existMemberIDs, ","));
        }

        if (CommonUtil.isValid(content)) {
            outState.putString(EXTRA_CONTENT, content);
        }

        outState.putInt(EXTRA_MAX_MEMBER_NUM, maxMemberNum);

        outState.putString(EXTRA_MAX_MEMBER_TIP, maxMemberTip);

        super.onSaveInstanceState(outState);
    }

    private void initData(Bundle saveInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {

            initFromBundle(intent.getExtras());
        }

        // Runs after the intent extras so restored values replace the originals. Restoring only
        // writes keys the saved bundle holds, so content or an empty member list keeps whatever
        // the intent gave.
        if (saveInstanceState != null) {

            initFromBundle(saveInstanceState);
        }

        // Read from both bundles so a saved state can override the intent. With neither holding a
        // value there is no member limit (Integer.MAX_VALUE) and the tip is "".
        maxMemberNum = BundleUtil.getInt(EXTRA_MAX_MEMBER_NUM, Integer.MAX_VALUE, getIntent().getExtras(), saveInstanceState);
        maxMemberTip = BundleUtil.getString(EXTRA_MAX_MEMBER_TIP, "", getIntent().getExtras(), saveInstanceState);
    }

    private void initFromBundle(Bundle bundle) {

        if (bundle.containsKey(EXTRA_ACTION)) {
            action = bundle.getString(EXTRA_ACTION);
        }

        // Numeric ids take precedence over UUIDs when both are present. The ids are saved as
        // joined ids, so a restored activity never has to resolve UUIDs again.
        if (bundle.containsKey(EXTRA_EXIST_UIDS)) {

            existMemberIDs = StringUtils.getLongArrayFromSplit(bundle.getString(EXTRA_EXIST_UIDS), ",");

        } else if (bundle.containsKey(EXTRA_EXIST_UUIDS)) {

            List<String> existUUids = StringUtils.getStringListFromSplit(bundle.getString(EXTRA_EXIST_UUIDS), ",");
            // UUIDs with no user in UserPool are dropped silently, so the resulting id list can be
            // shorter than the input.
            existMemberIDs.clear();

            for (String uuid : existUUids) {

                if (CommonUtil.isValid(uuid)) {
                    User user = UserPool.getInstance().getUserByUUId(uuid);

                    if (user != null) {
                        existMemberIDs.add(user.getId());
                    }
                }
            }
        }

        if (bundle.containsKey(EXTRA_CONTENT)) {
            content = bundle.getString(EXTRA_CONTENT);
        }
    }

    private void initView() {

        setTitle(R.string.im_title_contact);

        showRightButton(false);

        this.initialParentLayout = (RelativeLayout) findViewById(R.id.initial_layout);
        this.initialView = (InitialView) findViewById(R.id.initial_view);

        loginLayout = (RelativeLayout) findViewById(R.id.login_layout);

        TextView login_tip = (TextView)findViewById(R.id.login_tip);
        login_tip.setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
    }

    private void updateView() {

        // A missing owner or a non-positive id counts as logged out. In that state the login
        // prompt is shown and a sign-in is started. The content view is shown later by onEvent
        // when EventLoginSuccess arrives.
        if (Owner.getInstance() == null ||  Owner.getInstance().getId() <= 0) {
            RESTClient.getInstance().signIn(true, new AsyncCallback() {
                @Override
                public void onFailure(int errorCode) {
                    ToastUtil.showToast(errorCode);
                }
            });

            loginLayout.setVisibility(View.VISIBLE);

            this.initialParentLayout.setVisibility(View.GONE);

            return;
        } else {
            loginLayout.setVisibility(View.GONE);
        }

        showContentView();
    }

    final void showContentView() {

        // A logged-out owner also goes straight to the contact view, so this can be called without
        // first checking the login state. The initial view is shown only for a logged-in owner
        // whose global initial data has not been loaded.
        if (Owner.getInstance() == null || Owner.getInstance().getId() <= 0L
                || InitialLogic.hasGlobalInitial(Owner.getInstance().getId())) {

            this.initialParentLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            showContactView();

        } else {

            this.initialParentLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);

            this.initialView.initView();
            this.initialView.updateView();

            // Once initialisation finishes, the listener hides the initial view and continues to
            // the contact view, just as the branch above does.
            this.initialView.setOnDestroyListener(new InitialView.IDestroyListener() {
                @Override
                public void onDestroy() {

                    initialParentLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.GONE);
                    showContactView();
                }
            });
        }
    }

    /**
     * An unknown or empty action matches no case, so the activity stays on this screen with
     * nothing happening.
     */
    private void showContactView() {

        switch (action) {

            case ACTION_USER_MULTI_SELECT:

                // This activity stays open and waits for the result, which handleOrgAction passes
                // back to the caller. The other two actions hand off and finish.
                Intent intentSelectDepartment = new Intent(ContactInterfaceActivity.this, SelectMemberFromOrgHierarchyActivity.class);
                // These keys are the receiving activity's own extras, not this class's EXTRA_
                // constants.
                intentSelectDepartment.putExtra("extra_exist_member", StringUtils.join(existMemberIDs, ","));
                intentSelectDepartment.putExtra("extra_max_member_num", maxMemberNum);
                intentSelectDepartment.putExtra("extra_max_member_tip", maxMemberTip);
                startActivityForResult(intentSelectDepartment, REQUEST_GET_FROM_ORG_HIERARCHY);
                overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                break;

            case ACTION_WEB_SHARE:

                Intent intent = new Intent(ContactInterfaceActivity.this, ChooseWebShareContactActivity.class);
                intent.putExtra(EXTRA_CONTENT, content);
                startActivity(intent);
                // Calling finish() before overridePendingTransition still applies the no-change
                // animation to this close.
                finish();
                overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                break;

            case ACTION_SHOW:

                Intent intentMain = new Intent(ContactInterfaceActivity.this, ContactActivity.class);
                startActivity(intentMain);
                finish();
                overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled selection returns nothing to this activity's caller, and this activity
        // closes.
        if (resultCode == RESULT_OK) {

            handleResult(requestCode, data);
        } else if (requestCode == REQUEST_GET_FROM_ORG_HIERARCHY) {

            finish();
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        }
    }

    private void handleResult(int requestCode, Intent data) {

        switch (requestCode) {

            case REQUEST_GET_FROM_ORG_HIERARCHY:

                handleOrgAction(data);
                break;

            default:

                Logger.w(TAG, "undefined value of switch/case,Activity.RESULT_OK:+requestCode" + requestCode);
                break;
        }
    }

    private void handleOrgAction(Intent data) {

        List<Long>  resultUids = new ArrayList<>();
        List<String> resultUUids = new ArrayList<>();

        // If OK was not clicked, an empty result is still returned with RESULT_OK and the activity
        // closes.
        if (data.getBooleanExtra("extra_click_ok", false)) {

            String contactKeys = data.getStringExtra("extra_selected_contact_keys");

            if (CommonUtil.isValid(contactKeys)) {

                ArrayList<String> contactKeyList = StringUtils.getStringListFromSplit(contactKeys, ",");

                Set<Long> memberIDs = DataStore.getMemberIDsFromKeyList(contactKeyList);

                // Members who were already selected are removed, so the caller only gets the newly
                // added ones. For example, selecting {1,2,3} with existing {2} returns "1,3".
                if (CommonUtil.isValid(existMemberIDs)) {
                    memberIDs.removeAll(existMemberIDs);
                }

                resultUids = new ArrayList<>(memberIDs);
            }

            // A user missing from UserPool keeps its id in RESULT_SELECT_UIDS but has no UUID. The
            // two result lists can therefore differ in length and do not line up by index.
            if (CommonUtil.isValid(resultUids)) {

                for (long userId : resultUids) {
                    User user = UserPool.getInstance().getUserById(userId);

                    if (user != null) {
                        resultUUids.add(user.getUuid());
                    }
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra(RESULT_SELECT_UIDS, StringUtils.join(resultUids, ","));
        intent.putExtra(RESULT_SELECT_UUIDS, StringUtils.joinArrayString(resultUUids, ","));
        setResult(RESULT_OK, intent);

        finish();
        overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
    }

    public void onEvent(EventLoginSuccess event) {

        // The event may arrive off the main thread, so the view change is posted to the UI thread.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {

                showContentView();
            }
        });
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, which presumably runs initOnCreateObject before
        // this point.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
