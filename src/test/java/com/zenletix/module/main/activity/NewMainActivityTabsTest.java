/*
 * Drives each tab of the main screen the way a user reaches it. openTab stores a two-entry tool
 * bar, builds NewMainActivity and taps the second button. Each test registers the tab's server
 * answers, waits through shown for a visible view with a given id and text, and saves a picture
 * with saveScreen. It then taps a row found with parentRow and checks the Intent that was started.
 * openTab and shown are package-visible so the sign-out and IM organisation tests reuse them.
 */
package com.zenletix.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.ixranix.justmoment.activity.MomentPublishActivity;
import com.zalterix.sdk.photoviewer.PhotoSelectActivity;
import com.zenletix.common.utils.InitConfig;
import io.bravitra.starfish.logic.client.RESTClient;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.privalio.ui.contact.activity.CreateConversationActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.sdk.meeting.ui.activity.Zoom_MeetingDetailsActivity;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.mixtrain.activity.MixTrainCardActivity;
import com.zenletix.module.task.activity.TaskDetailActivity;
import com.zenletix.presenter.examCenter.ExamDetailPresenter;
import com.zenletix.module.special.activity.SpecialActivity;
import com.zalterix.webview.RefreshWebViewNewYS;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Each tab of the main screen, reached as the user does: the organisation's tool bar has a web
 * page first and the tab second, the user taps the tab, the tab shows what the local server
 * answers, and its row opens the row's screen. A picture of each tab goes to
 * target/screens/tab-CODE.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewMainActivityTabsTest {
    /**
     * A fresh stub per test; stopped in tearDown.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        ConstantsData.isWelcomeInited = true;
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        ApiDomainUtils.getInstance().initDomain(0); // the app's domains (localhost settings)
    }

    @After
    public void tearDown() {
        server.stop();
        // the signed-in user stays in a static cache: sign out, as later classes of this sandbox start signed out
        ZenletixDbUtils.getInstance().clearUserInfo();
    }

    @Test
    public void homeShowsTheColumnsAndATopicOpensItsScreen() throws Exception {
        // The home frame holds one column, col1, and that column's detail lists one topic, s9.
        server.answer("new/index/frame", 200, "{\"id\":\"f1\",\"carouselRenderType\":0,\"contents\":["
                        + "{\"targetType\":3,\"columnTemplate\":0,\"columnType\":2,\"targetId\":\"col1\",\"schemeId\":\"s1\"}]}")
                .answer("new/index/scheme/detail/col1", 200, "{\"id\":\"col1\",\"name\":\"Sales picks\",\"autoModel\":0,"
                        + "\"columnItems\":[{\"type\":2,\"subjectType\":0,\"targetId\":\"s9\",\"name\":\"Fire safety\"}]}");
        // isSupportNative "1" makes the home tab native, where the web-page test below uses "0".
        NewMainActivity activity = openTab("index", ",\"isSupportNative\":\"1\"");
        // The recorded requests serve as the failure message, so a wait that fails shows what the
        // tab asked for.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.column_item_type1_text, "Fire safety") != null));
        assertTrue(shown(activity, R.id.scheme_title, "Sales picks") != null);
        saveScreen(activity, "index");

        // The tap goes to the whole row, not the text, because the row holds the click handler.
        parentRow(shown(activity, R.id.column_item_type1_text, "Fire safety")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), next.getComponent().getClassName());
        // The topic's targetId s9 becomes the subjectID extra.
        assertEquals("s9", next.getStringExtra("subjectID"));
    }

    @Test
    public void webPageTabsLoadTheOrganisationsPages() throws Exception {
        // a home that is not native, and a code the app does not know: both are web pages
        NewMainActivity activity = openTab("index", ",\"isSupportNative\":\"0\",\"appType\":\"1\",\"appUrl\":\"http://127.0.0.1/h5/home\"");
        // The home tab loads its absolute appUrl as it is. Tab 1 is awaited because its page is
        // null until its fragment's view exists.
        assertTrue(LocalServer.await(() -> "http://127.0.0.1/h5/home".equals(lastUrl(activity, 1))));
        // The help tab's relative "/help" is prefixed with the main web domain.
        assertEquals(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "/help", lastUrl(activity, 0));
        saveScreen(activity, "web");
    }

    @Test
    public void examsListTheServersExamsAndOneOpensItsDetail() throws Exception {
        server.answer("get/exam/list/info", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"arrangeId\":\"a1\",\"examId\":\"e1\","
                + "\"userExamMapId\":\"m1\",\"arrangeName\":\"Fire drill\",\"totalQuestionQty\":10,\"userStatus\":\"NotStarted\","
                + "\"arrangeStatus\":\"StartTest\",\"createUserName\":\"Li\"}]}");
        NewMainActivity activity = openTab("exams", "");
        assertTrue(LocalServer.await(() -> shown(activity, R.id.exam_name, "Fire drill") != null));
        saveScreen(activity, "exams");

        parentRow(shown(activity, R.id.exam_name, "Fire drill")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());
        // The arrangeId travels inside the "extra_params" bundle, not as a top-level extra.
        assertEquals("a1", next.getBundleExtra("extra_params").getString(ExamDetailPresenter.EXTRA_ARRANGE_ID));
    }

    @Test
    public void plansListTheTasksAndOneOpensItsDetail() throws Exception {
        server.answer("study/task/list", 200, "{\"paging\":{\"pages\":1},\"datas\":[{\"id\":\"p1\",\"name\":\"Safety course\","
                        + "\"createUserName\":\"Ann\",\"progress\":\"20\",\"leftDays\":\"3\"}]}")
                .answer("study/task/detail/p1", 200, "{\"id\":\"p1\",\"name\":\"Safety course\"}");
        NewMainActivity activity = openTab("plans", "");
        assertTrue(LocalServer.await(() -> shown(activity, R.id.study_task_item_name, "Safety course") != null));
        saveScreen(activity, "plans");
        // the adapter gives the row 301 design pixels (of 1920), scaled to the screen: not two thirds of it
        View row = parentRow(shown(activity, R.id.study_task_item_name, "Safety course"));
        // 301 of 1920 design pixels is about 16% of the height. For a 1920-pixel screen, the row
        // must be shorter than 384, one fifth of it.
        int screen = activity.getWindow().getDecorView().getHeight();
        assertTrue(row.getHeight() + " of " + screen, row.getHeight() * 5 < screen);

        row.performClick();
        // The detail screen starts only after a request, so the test waits for the start instead
        // of reading it at once.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(TaskDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the title's drop-down offers the task list's choices: the second asks for the completed tasks
        shown(activity, R.id.nav_toolbar_title, "In progress").performClick();
        // The second choice has to send status=3 in the list's query.
        shown(activity, R.id.tip_2, "Completed").performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream()
                .anyMatch(r -> r.startsWith("GET study/task/list") && r.contains("status=3"))));
    }

    @Test
    public void knowledgeListsTheBaseAndACoursePackageOpens() throws Exception {
        server.answer("myknowledges", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"id\":\"k1\",\"title\":\"Fire code\","
                        + "\"knowledgeType\":\"CourseKnowledge\",\"fileType\":\"CoursePackage\",\"isSupportApp\":1,\"studyPersonCount\":12}]}")
                .answer("role/app/permission/k1/1", 200, "true")
                .answer("knowledge/package/url", 200, "{\"id\":\"k1\",\"title\":\"Fire code\"}");
        NewMainActivity activity = openTab("knowledges", "");
        // on Wi-Fi a knowledge opens at once (on mobile data the tab asks first)
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set after the tab opens but before the tap, so the tap sees Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(LocalServer.await(() -> shown(activity, R.id.title, "Fire code") != null));
        saveScreen(activity, "knowledges");

        parentRow(shown(activity, R.id.title, "Fire code")).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(CoursePackageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theKnowledgeFolderPickerOpensAFoldersSubFolders() throws Exception {
        // The knowledge list is empty, so only the folder picker is exercised: folder f1 first,
        // then its sub-folder.
        server.answer("myknowledges", 200, "{\"paging\":{\"pages\":1,\"count\":0},\"datas\":[]}")
                .answer("mycatalogs/default", 200, "{\"datas\":[{\"id\":\"f1\",\"catalogname\":\"Safety\"}]}")
                .answer("mysubcatalogs/default/f1", 200, "{\"datas\":[{\"id\":\"f2\",\"catalogname\":\"Fire exits\"}]}");
        NewMainActivity activity = openTab("knowledges", "");
        activity.findViewById(R.id.select_directory_layout).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.path_name, "Safety") != null));
        View folder = (View) shown(activity, R.id.path_name, "Safety").getParent();
        // The text's parent must be the folder node itself, and it must be laid out with a height,
        // so a tap on it reaches a visible cell.
        assertTrue(folder.getId() == R.id.path_node_layout && folder.getHeight() > 0);

        folder.performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.path_name, "Fire exits") != null));
        saveScreen(activity, "knowledges-folders");
    }

    @Test
    public void myTabShowsMonthFiguresThenTheBench() throws Exception {
        server.answer("my/info/personal", 200, "{\"monthStudyHour\":\"12\",\"monthStudyScroe\":\"3\",\"yearStudyScore\":\"40\","
                        + "\"monthUserPoint\":\"25\",\"userClassLevelNo\":2,\"fullName\":\"Ann Lee\"}")
                .answer("my/bench/label", 200, "{\"cnName\":\"Ann\",\"isTeacher\":\"1\",\"isTutor\":\"0\"}")
                .answer("my/bench/todo/list", 200, "{\"datas\":[]}")
                .answer("my/info/item/my", 200, "[{\"code\":\"certificate\",\"enName\":\"Certificates\",\"isDisplay\":\"1\"},"
                        + "{\"code\":\"ranklist\",\"enName\":\"Rankings\",\"isDisplay\":\"1\"}]");
        // This flag enables switching from the figures to the bench.
        LocalDataTool.getInstance().putBoolean("isShowBench", true);
        NewMainActivity activity = openTab("my", "");
        assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.my_info_personal_study_time, "12") != null));
        // The points text shows the answer's monthUserPoint, 25.
        assertEquals("25", ((TextView) activity.findViewById(R.id.my_info_personal_points)).getText().toString());
        assertTrue(LocalServer.await(() -> shown(activity, R.id.my_item_name, "Certificates") != null));
        saveScreen(activity, "my");

        activity.findViewById(R.id.my_info_switch_bench).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> {
            View teacher = activity.findViewById(R.id.mybench_label1);
            View empty = activity.findViewById(R.id.mybench_task_empty);
            // The teacher label shows because isTeacher is "1", and the empty to-do list shows its
            // empty view.
            return teacher != null && teacher.getVisibility() == View.VISIBLE && empty.getVisibility() == View.VISIBLE;
        }));
        // After the switch, the stored mode reports the bench as shown.
        assertTrue(LocalDataTool.getInstance().isMyInfoMode());
    }

    @Test
    public void meetingsListTheServersMeetingsAndOneOpensItsDetail() throws Exception {
        String oldServer = ConstantsData.SERVER;
        // ConstantsData.SERVER is static, so it is restored in finally even when an assert fails.
        ConstantsData.SERVER = ConstantsData.DEFAULT_BASE_API.substring(0, ConstantsData.DEFAULT_BASE_API.length() - 1); // the meeting server ("mall") is this one
        try {
            server.answer("mall/meetings", 200, "{\"datas\":[{\"meetingId\":\"88123\",\"topic\":\"Weekly sync\",\"start_time\":\"09:30\","
                    + "\"hostName\":\"Li\",\"isHost\":0,\"userType\":0,\"dayType\":1}]}");
            NewMainActivity activity = openTab("meeting", "");
            ListView meetings = activity.findViewById(R.id.main_contacts_pull_plan_list);
            assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.meeting_name, "Weekly sync") != null));
            saveScreen(activity, "meeting");
            // The first row's bottom lies within the list, so the row is fully visible.
            assertTrue(meetings.getChildAt(0).getHeight() > 0 && meetings.getChildAt(0).getBottom() <= meetings.getHeight()); // the row is seen

            // The meetings tab is a ListView, so the tap goes through performItemClick at position
            // 0 rather than parentRow.
            meetings.performItemClick(meetings.getChildAt(0), 0, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Zoom_MeetingDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("88123", next.getStringExtra("meetingId"));

            // the detail shows the invitee's answers as worded buttons; Accept answers the invite
            server.answer("mall/meetings/88123", 200, "{\"id\":\"88123\",\"topic\":\"Weekly sync\",\"hostName\":\"Li\",\"isHost\":\"0\","
                    + "\"isCreator\":0,\"isHostOrAttendee\":\"1\",\"start_time\":\"2026-12-14 09:30\",\"end_time\":\"2026-12-14 10:30\"}");
            Zoom_MeetingDetailsActivity detail = Robolectric.buildActivity(Zoom_MeetingDetailsActivity.class, next).setup().get();
            TextView accept = detail.findViewById(R.id.linear_zoom_meet_bottom_accept);
            assertTrue(server.requests.toString(), LocalServer.await(() -> accept.isShown() && accept.getHeight() > 0));
            // For an invitee, the start button is worded as join.
            assertEquals(detail.getString(R.string.meeting_main_top_btn_join), ((TextView) detail.findViewById(R.id.tv_btn_start_meeting)).getText().toString());
            assertEquals("Accept", accept.getText().toString());
            accept.performClick();
            // Accepting sends a PUT to the invite's OK answer.
            assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT mall/meetings/88123/responseInvite/OK"))));
        } finally {
            ConstantsData.SERVER = oldServer;
        }
    }

    @Test
    public void cardStudyShowsTheFrontCardAndItsButtonOpensTheTraining() throws Exception {
        server.answer("card/study", 200, "[{\"type\":4,\"id\":\"c1\",\"masterId\":\"m1\",\"name\":\"Store opening camp\","
                        + "\"principal\":\"Li,Wang\",\"startDate\":\"2024-05-06 09:00:00\"}]")
                .answer("mix/train/detail/info/m1", 200, "{\"id\":\"m1\",\"name\":\"Store opening camp\",\"status\":1,\"sceneType\":3}");
        // The stored permissions include lexue and mixed, which the card tab is given.
        LocalDataTool.getInstance().setPermission("[help, lexue, mixed]");
        NewMainActivity activity = openTab("lexue", "");
        assertTrue(LocalServer.await(() -> shown(activity, R.id.card_study_mixtrain_title, "Store opening camp") != null));
        // The counter shows that the front card is the first of the list.
        assertEquals("1", ((TextView) activity.findViewById(R.id.card_study_current_item)).getText().toString());
        saveScreen(activity, "lexue");
        View cards = activity.findViewById(R.id.recycler_view_study_card);
        View card = activity.findViewById(R.id.card_study_mixtrain_start);
        // The card list must fill more than half the window, so the card is not squeezed.
        assertTrue(card.getHeight() > 0 && cards.getHeight() > cards.getRootView().getHeight() / 2); // the card is seen

        activity.findViewById(R.id.card_study_mixtrain_start).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MixTrainCardActivity.class.getName(), next.getComponent().getClassName());
        // The card's masterId m1 becomes the taskId extra.
        assertEquals("m1", next.getStringExtra("taskId"));
    }

    @Test
    public void messagesSignInToTheImListTheConversationsAndARowOpensTheChat() throws Exception {
        // the IM server hands out the user's Hyphenate account, tells its contacts' names and signs
        // the organisation's IM library in
        server.answer("imusers/self", 200, "{\"hxUserName\":\"12__u1\",\"hxPassword\":\"pw-1\"}")
                .answer("imusers/baseinfosearch", 200, "[{\"hxUserName\":\"12__u2\",\"name\":\"Li Na\"}]")
                .answer("sessions", 200, "{\"error\":{\"code\":0},\"data\":{\"user_id\":42,\"session_key\":\"s1\",\"remember_token\":\"t1\"}}")
                .answer("users/42/services", 200, "{\"error\":{\"code\":0},\"data\":{}}");
        // as the sign-in screen does: the answer's cluster names the IM server, then the user is kept
        InitConfig.initCenterUrl(new JSONObject().put("clusterConfig", new JSONObject().put("IMApiDomain", ConstantsData.DEFAULT_BASE_API)));
        UtilsMain.signInWithPwd();
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.setFrom("12__u2");
        received.setTo("12__u1");
        received.addBody(new EMTextMessageBody("See you at nine"));
        // The received message is imported before the tab opens, so the conversation list already
        // holds it.
        EMClient.getInstance().chatManager().importMessages(List.of(received));
        try {
            NewMainActivity activity = openTab("message", "");
            assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.conversation_item_name, "Li Na") != null));
            TextView title = shown(activity, R.id.nav_toolbar_title, activity.getString(R.string.commom_imcommunication_title));
            // The tab's title must show the IM title string, which the message says is not the
            // connecting state.
            assertTrue("still connecting", title != null);
            assertTrue(shown(activity, R.id.conversation_item_content, "See you at nine") != null);
            // the organisation's IM library signed in with the same token
            assertTrue(server.requests.toString(), LocalServer.await(() -> RESTClient.getInstance().isTokenValid()));
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST sessions ") && r.contains("\"token\":\"t1\"")));
            // The owner's id comes from the sessions answer.
            assertEquals(42, io.bravitra.starfish.logic.model.greendao.Owner.getInstance().getId());
            saveScreen(activity, "message");

            // The "+" button is looked up in the tool bar that holds the title.
            View add = ((View) title.getParent()).findViewById(R.id.nav_toolbar_right2_btn);
            assertEquals(View.VISIBLE, add.getVisibility());
            add.performClick();
            assertEquals(CreateConversationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            View row = shown(activity, R.id.conversation_item_name, "Li Na");
            while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
            ListView list = (ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("12__u2", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
            // The conversation opens as chat type 1.
            assertEquals(1, chat.getIntExtra(ChatActivity.EXTRA_CHAT_TYPE, 0));
            EaseChatInputMenu input = Robolectric.buildActivity(ChatActivity.class, chat).setup().get().findViewById(com.garriVex.R.id.input_menu);
            input.getPrimaryMenu().getEditText().setText("On my way");
            input.getPrimaryMenu().getChildAt(input.getPrimaryMenu().getChildCount() - 1).performClick(); // send
            assertEquals("On my way", ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("12__u2").getLastMessage().getBody()).getMessage());
        } finally {
            EMClient.getInstance().logout(true);
            // The account is signed out and the conversation deleted, so later tests start with
            // neither.
            EMClient.getInstance().chatManager().deleteConversation("12__u2", true);
        }
    }

    @Test
    public void communityListsThePostsAndALikeCountsAtOnce() throws Exception {
        // Community requests are sent to this local server.
        ApiDomainUtils.getInstance().getApiDomain().setCommunityApiDomain(ConstantsData.DEFAULT_BASE_API);
        server.answer("bbs/communities/config", 200, "{\"type\":1,\"isEnableCatalog\":0,\"datas\":[]}")
                .answer("bbs/communities/app/config", 200, "{\"datas\":[]}")
                .answer("bbs/communities/home", 200, "{\"paging\":{\"count\":1},\"datas\":[{\"pid\":\"q1\",\"itemType\":2,"
                        + "\"type\":1,\"content\":\"Where is the fire exit?\",\"createDate\":\"2026-12-02 10:00:00.0\",\"createUserName\":\"Kim\"}]}")
                .answer("bbs/global/praise", 201, "pr1");
        NewMainActivity activity = openTab("community", "");
        assertTrue(server.requests.toString(), LocalServer.await(() -> shown(activity, R.id.tv_com_post_name, "Kim") != null
                && shown(activity, R.id.trends_top_content, "Where is the fire exit?") != null));
        // the pinned row (the same answer) shows its text beside its icon
        TextView pinned = shown(activity, R.id.trends_top_content, "Where is the fire exit?");
        // A left edge above 0 places the pinned text beside its icon.
        assertTrue(pinned.getLeft() > 0);
        // no blank above the lists: a refresh header is hidden until pulled
        int[] row = new int[2], list = new int[2];
        parentRow(pinned).getLocationInWindow(row);
        activity.findViewById(R.id.lrv_community_trends).getLocationInWindow(list);
        // The pinned row's top equals the list's top, so nothing takes up space above it.
        assertEquals(list[1], row[1]);
        saveScreen(activity, "community");

        // a like plays its animation and counts
        View post = parentRow(shown(activity, R.id.tv_com_post_name, "Kim"));
        post.findViewById(R.id.ll_praise).performClick();
        // The count changes to "1" once the like's answer arrives.
        assertTrue(server.requests.toString(), LocalServer.await(() -> "1".contentEquals(((TextView) post.findViewById(R.id.tv_com_post_praise)).getText())));
    }

    @Test
    public void momentsPublishButtonOpensTheEditorWhoseAddCellStartsThePicker() throws Exception {
        // The attachment config is requested from this local server.
        ApiDomainUtils.getInstance().getApiDomain().setCommonApiDomain(ConstantsData.DEFAULT_BASE_API);
        server.answer("config/get/AppAttachConfigKey", 200, "{\"VideoMaxFileSize\":500}");
        NewMainActivity activity = openTab("moment", "");
        activity.findViewById(R.id.nav_toolbar_right2_btn).performClick();
        MomentPublishActivity publish = Robolectric.buildActivity(MomentPublishActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(publish.getString(R.string.moment_publish_hint), ((EditText) publish.findViewById(R.id.et_moment_publish)).getHint().toString());
        GridView grid = publish.findViewById(R.id.gv_moment);
        // With nothing picked, the grid holds only the add cell, and its icon must be drawn.
        assertTrue(LocalServer.await(() -> grid.getChildCount() == 1
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.img_common_publish)).getDrawable() != null));
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET config/get/AppAttachConfigKey"))));
        // The pause lets late layout and image work finish before the picture is taken.
        LocalServer.settle(200);
        saveScreen(publish, "moment-publish");

        // with nothing picked the add cell offers the kinds of media; the album opens the picker
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The media choice opens as a pop-up window, which is looked up through the application's
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_btn_select).performClick();
        assertEquals(PhotoSelectActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The main screen after sign-in with the tool bar [a web page "help", the tab], its second tab
     * tapped.
     */
    static NewMainActivity openTab(String code, String extra) throws Exception {
        // The first entry is a web page with a relative appUrl. code fills both code and
        // functionCode, and extra is spliced into the second object, so it must be empty or begin
        // with a comma.
        LocalDataTool.getInstance().putString("bottom_toolbar", "["
                + "{\"code\":\"help\",\"functionCode\":\"help\",\"enName\":\"Help\",\"appType\":\"1\",\"appUrl\":\"/help\"},"
                + "{\"code\":\"" + code + "\",\"functionCode\":\"" + code + "\",\"enName\":\"Tab\"" + extra + "}]");
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        ViewPager pages = activity.findViewById(R.id.new_main_fragments);
        // The pages are built only after the tool bar has been read, so the test waits for the
        // adapter before tapping.
        assertTrue(LocalServer.await(() -> pages.getAdapter() != null));
        ViewGroup bar = activity.findViewById(R.id.main_bottom_navigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        return activity;
    }

    /** A shown text view with this id and text, or null. */
    static TextView shown(NewMainActivity activity, int id, String text) {
        // The search covers only the activity's own window.
        return find(activity.getWindow().getDecorView(), id, text);
    }

    private static TextView find(View view, int id, String text) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
        // as a whole. The first match in depth-first order is the one returned.
        if (!view.isShown()) return null;
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that holds this view. */
    static View parentRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The address the web page of tab i last loaded. */
    private static String lastUrl(NewMainActivity activity, int i) {
        ViewPager pages = activity.findViewById(R.id.new_main_fragments);
        // page is null while the fragment has not created its view, so lastUrl returns null and
        // the waits above keep polling.
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(i).getView();
        if (page == null) return null;
        WebView web = ((RefreshWebViewNewYS) page.findViewById(R.id.custom_home_webview)).getMyWebView();
        // This is the last address the page's WebView was asked to load.
        return shadowOf(web).getLastLoadedUrl();
    }

    private static void saveScreen(Activity activity, String code) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The picture takes the size of the decor view, so the screen must be laid out: a width or
        // height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its folder is created if it is
        // missing.
        File file = new File("target/screens/tab-" + code + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
