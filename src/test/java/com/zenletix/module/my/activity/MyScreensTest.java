/*
 * Opens each header destination of the my tab the way the tab itself does: it hosts the tab
 * fragment in a bare AppCompat activity, taps a header view and reads the intent that was started.
 * It then builds that screen from the intent and checks it against canned server answers. setUp
 * stores a signed-in user and sets the API domain before any screen is built; tearDown clears the
 * user and stops the server. Each test registers its routes before calling tapOnMyTab, so requests
 * made while the tab loads or the screen starts already find an answer. The feedback screen is
 * built directly, with no intent.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.my.fragment.MyInfoWrapperFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens the my tab opens from its header (card manager, profile, my shares) as the tab
 * starts them, and the feedback screen, which nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    private LocalServer server;

    /**
     * A plain host for the tab fragment. The AppCompat theme is set before super.onCreate because
     * AppCompatActivity refuses a theme that is not AppCompat and reads the theme while it creates
     * the window.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Saves a signed-in user so the screens run logged in; its id u1 reappears in the profile
        // route below.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        ApiDomainUtils.getInstance().initDomain(0);
    }

    @After
    public void tearDown() {
        // The stored user is cleared first, so no later test starts signed in.
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    /** The my tab, then a tap on the header view with this id: the screen it started. */
    private static Intent tapOnMyTab(int id) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MyInfoWrapperFragment tab = MyInfoWrapperFragment.newInstance();
        // commitNow attaches the fragment at once, so its header views exist when the click below
        // looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab is marked visible, as when its page is shown, and settle then gives it 300 ms
        // for whatever that starts.
        tab.setUserVisibleHint(true);
        LocalServer.settle(300);
        host.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each call to this helper sees only the
        // start caused by its own tap.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void cardManagerListsTheCardsAndAddsOne() throws Exception {
        // One existing card of type 2, and an add route that answers an empty object.
        server.answer("cardmanager/get/card/lisy", 200, "{\"datas\":[{\"id\":\"c1\",\"type\":2}]}")
                .answer("cardmanager/add/card", 200, "{}");
        Intent next = tapOnMyTab(R.id.myinfo_add_card);
        assertEquals(MyInfoCardManagerActivity.class.getName(), next.getComponent().getClassName());
        MyInfoCardManagerActivity cards = Robolectric.buildActivity(MyInfoCardManagerActivity.class, next).setup().get();
        RecyclerView list = cards.findViewById(R.id.list_card_manager);
        assertTrue(LocalServer.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, cards.findViewById(R.id.rel_mycard_fav).getVisibility()); // favorites is there already

        cards.findViewById(R.id.tv_mycard_add_study).performClick();
        // The study row hides once the add has gone through; the POST body must ask for card type
        // 0.
        assertTrue(server.requests.toString(), LocalServer.await(() -> cards.findViewById(R.id.rel_mycard_study).getVisibility() == View.GONE));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST cardmanager/add/card") && r.contains("\"type\":0")));
    }

    @Test
    public void profileShowsTheServersDetailAndOpensTheNameEditor() throws Exception {
        // The profile answer has a validated mobile and an unvalidated email; the edit-username
        // route answers PARAMETERVALUE 1, and with that the name row is expected to open the
        // editor.
        server.answer("my/userinfo/detail/u1", 200, "{\"cnName\":\"Ann Lee\",\"userName\":\"ann\",\"sex\":\"女\",\"departmentName\":\"Sales\","
                        + "\"currentPositionName\":\"Lead\",\"isMobileValidated\":1,\"mobile\":\"13800000000\",\"isEmailValidated\":0}")
                .answer("get/edit/username/", 200, "{\"PARAMETERVALUE\":1}");
        Intent next = tapOnMyTab(R.id.my_info_head_pic);
        assertEquals(MyInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        MyInfoDetailActivity detail = Robolectric.buildActivity(MyInfoDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.detail_name);
        assertTrue(LocalServer.await(() -> "Ann Lee".contentEquals(name.getText())));
        assertEquals("13800000000", ((TextView) detail.findViewById(R.id.detail_mobile)).getText().toString());
        // The server's sex value must show as the female label and the unvalidated email as the
        // not-bound label; both come from resources, so the check holds in any locale.
        assertEquals(detail.getString(R.string.mine_info_female), ((TextView) detail.findViewById(R.id.detail_gender)).getText().toString());
        assertEquals(detail.getString(R.string.mine_manage_notbind), ((TextView) detail.findViewById(R.id.detail_email)).getText().toString());

        detail.findViewById(R.id.layout_name).performClick();
        // peek waits for the start without consuming it, so the get below still finds the intent.
        assertTrue(LocalServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyInfoDetailModifyNameActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the displayed name in MODIFYKEY.
        assertEquals("Ann Lee", editor.getStringExtra("MODIFYKEY"));
    }

    @Test
    public void mySharesListTheServersSharesAndOpenOne() throws Exception {
        server.answer("get/my/share", 200, "{\"paging\":{\"pages\":1},\"datas\":[{\"id\":\"k1\",\"title\":\"Safety first\","
                + "\"knowledgeType\":\"ArticleKnowledge\",\"fileType\":\"Article\",\"readCount\":5,\"studyPersonCount\":\"3\"}]}");
        Intent next = tapOnMyTab(R.id.myinfo_study_share);
        assertEquals(MyShareActivity.class.getName(), next.getComponent().getClassName());
        MyShareActivity shares = Robolectric.buildActivity(MyShareActivity.class, next).setup().get();
        RecyclerView list = shares.findViewById(R.id.study_history_recycler);
        assertTrue(server.requests.toString(), LocalServer.await(() -> list.getAdapter().getItemCount() == 1));
        // Reuses the settings test's layout helper to bind the first row.
        View row = MySettingActivityTest.row(list, 0);
        assertEquals("Safety first", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick(); // the article is looked up before it opens
        // The share's id k1 must appear in a request the tap causes.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("k1"))));
    }

    @Test
    public void feedbackSendsTheTextAndClearsTheBox() throws Exception {
        server.answer("my/feedback", 200, ""); // the service answers with an empty body
        FeedBacActivity feedback = Robolectric.buildActivity(FeedBacActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.et_feedback_content);
        text.setText("More videos please");
        feedback.findViewById(R.id.tv_feedback_send).performClick();
        // An emptied box marks a finished send; the log must also hold a POST carrying the text,
        // and a dialog must have been shown.
        assertTrue(server.requests.toString(), LocalServer.await(() -> text.length() == 0));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST my/feedback") && r.contains("More videos please")));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
