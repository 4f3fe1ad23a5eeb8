/*
 * Puts each older tab fragment into a bare AppCompat host and checks what it shows. setUp prepares
 * the shared state the fragments read: the app context in AppManager, the preference store and the
 * app database. show builds a fresh host for every call and commits the fragment synchronously, so
 * its view exists when show returns. Tabs that fetch data talk to a LocalServer with canned
 * answers matched by path. These tests poll with LocalServer.await, pass the logged requests as
 * the failure message, and stop the server in finally. The comment and my-page tests first save a
 * logged-in user.
 */
package com.zenletix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old version's small tabs, each in a plain host screen as the old main screen holds them. */
@RunWith(RobolectricTestRunner.class)
public class OldFragmentsTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme. The theme is set before super.onCreate,
            // so it is in place before the window and decor are built.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        // Prepares the preference store with the app context before any fragment reads it.
        LocalDataTool.getPreferences(app);
        // Sets up the app database with the application before any fragment is shown.
        ZenletixDbUtils.getInstance().initDB(app, null);
    }

    private static Fragment show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow runs the transaction at once, so onCreateView has run and getView() is
        // non-null. android.R.id.content is the activity's content root.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void courseSummaryShowsTheTextOrTheEmptyView() {
        Fragment withText = show(CourseSummaryFragment.newInstance("Ten lessons on sales"));
        assertEquals("Ten lessons on sales",
                ((TextView) withText.getView().findViewById(R.id.course_package_summary)).getText().toString());
        ViewGroup layout = withText.getView().findViewById(R.id.course_package_summary_layout);
        // When the summary has text, the summary layout keeps only its single child.
        assertEquals(1, layout.getChildCount());

        Fragment empty = show(CourseSummaryFragment.newInstance(""));
        ViewGroup emptyLayout = empty.getView().findViewById(R.id.course_package_summary_layout);
        // An empty summary adds an empty view next to that child, giving two children.
        assertEquals("the empty view is added", 2, emptyLayout.getChildCount());
    }

    @Test
    public void studyHomeLoadsTheWebHomePage() {
        Fragment study = show(StudyFragment.newInstance());
        study.setUserVisibleHint(true); // the tab comes into view
        // The web home is used here: the old index is visible and the new one is gone.
        assertEquals(android.view.View.VISIBLE, study.getView().findViewById(R.id.old_index).getVisibility());
        assertEquals(android.view.View.GONE, study.getView().findViewById(R.id.new_index).getVisibility());
        com.zalterix.webview.RefreshWebViewNew page = study.getView().findViewById(R.id.old_webview);
        // The loaded address is DEFAULT_BASE_WEB followed by "#/index".
        assertEquals(com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_WEB + "#/index", page.getMyWebView().getUrl());
    }

    @Test
    public void noPermissionTitleNamesTheTab() {
        // The tab key "knowledges" gives the enterprise-knowledge title string.
        Fragment fragment = show(NoPermissionFragment.newInstance("knowledges"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_title_enterprise_knowledge),
                ((TextView) fragment.getView().findViewById(R.id.nav_toolbar_title)).getText().toString());
    }

    @Test
    public void courseCommentsLoadAndACommentIsSent() throws Exception {
        // Three answers serve this test. The comment list for k1 holds one comment. The post
        // returns the new comment c2 by u1. The mark check for k1 reports no score yet.
        LocalServer server = new LocalServer()
                .answer("kngcomments/k1", 200, "{\"datas\":[{\"id\":\"c1\",\"userId\":\"u2\",\"userCName\":\"Bob\",\"commentContent\":\"Clear and short\"}]}")
                .answer("newcomments", 200, "{\"id\":\"c2\",\"userId\":\"u1\",\"userCName\":\"Ann\",\"commentContent\":\"Thanks\"}")
                .answer("checkmark/k1", 200, "{\"markFlag\":false}");
        try {
            // Saves user u1 with a token, so the fragment's requests and the posted comment belong
            // to a logged-in user.
            UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
            CoursePackageDetail detail = new CoursePackageDetail();
            KnowDetailFromH5 knowledge = new KnowDetailFromH5();
            knowledge.setId("k1");
            detail.setKnowDetailFromH5(knowledge);
            // The knowledge id k1 set on the detail is the id the request paths end with, as in
            // kngcomments/k1 and checkmark/k1.
            detail.setCommentCount(1);
            CourseCommentFragment comments = (CourseCommentFragment) show(CourseCommentFragment.newInstance(detail));
            comments.setUserVisibleHint(true); // the comment tab comes into view
            // The logged requests are the failure message, so a timeout shows what was actually
            // asked.
            assertTrue(server.requests.toString(), LocalServer.await(() -> comments.courseCommentAdapter.getData().size() == 1));
            assertEquals("Clear and short", comments.courseCommentAdapter.getData().get(0).getCommentContent());

            // The write-comment button lives in the adapter's header, not in a list row.
            comments.courseCommentAdapter.getHeaderLayout().findViewById(R.id.course_package_edit_comment).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // a user who has not scored the package yet is asked for a score
            assertTrue(server.requests.toString(), LocalServer.await(() -> dialog.findViewById(R.id.rating_score).getVisibility() == android.view.View.VISIBLE));
            ((TextView) dialog.findViewById(R.id.edit_comment)).setText("Thanks");
            // Committing posts the text typed in the dialog.
            dialog.findViewById(R.id.btn_commit).performClick();
            assertTrue(server.requests.toString(), LocalServer.await(() -> comments.courseCommentAdapter.getData().size() == 2));
            // The new comment comes first in the list, ahead of the loaded one, with the content
            // the server returned.
            assertEquals("Thanks", comments.courseCommentAdapter.getData().get(0).getCommentContent());
            // The posted body must carry the knowledge id as masterId.
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST newcomments") && r.contains("\"masterId\":\"k1\"")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void olderHomeShowsTheServersFunctionsAndATapOpensOne() throws Exception {
        // The home answers give one function, with code kng and url "#/kng/list", a message count
        // of 2 and one system notice.
        LocalServer server = new LocalServer()
                .answer("index/info", 200, "{\"carousels\":[],\"functions\":[{\"name\":\"Courses\",\"enName\":\"Courses\",\"trCnName\":\"Courses\",\"functionCode\":\"kng\",\"functionUrl\":\"#/kng/list\"}]}")
                .answer("my/count", 200, "{\"msgCount\":2}")
                .answer("system/notice", 200, "[{\"id\":\"n1\",\"content\":\"Office closed Friday\"}]");
        try {
            // The preference is reset to 0 in finally, so the native home page is chosen only for
            // this test.
            LocalDataTool.getInstance().putInt("isNewIndex", 1); // the organisation's native home page
            StudyWebViewFragment home = (StudyWebViewFragment) show(StudyWebViewFragment.newInstance());
            androidx.recyclerview.widget.RecyclerView grid = home.getView().findViewById(R.id.index_functions);
            assertTrue(server.requests.toString(), LocalServer.await(() -> grid.getAdapter().getItemCount() == 1));
            // Robolectric does not lay out views by itself. Measuring the grid and laying it out
            // at 1080 by 400 makes it create its first child, so getChildAt(0) is not null.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 400);
            assertEquals("Courses", ((TextView) grid.getChildAt(0).findViewById(R.id.function_name)).getText().toString());
            // the server's notice shows in the bar above
            assertTrue(LocalServer.await(() -> home.getView().findViewById(R.id.system_notice).getVisibility() == android.view.View.VISIBLE));
            assertEquals("Office closed Friday", ((TextView) home.getView().findViewById(R.id.index_system_notice)).getText().toString());

            // Tapping the function opens InnerWebViewActivity, whose url extra is DEFAULT_BASE_WEB
            // followed by the function's own url.
            grid.getChildAt(0).performClick();
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.zenletix.activity.InnerWebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_WEB + "#/kng/list", opened.getStringExtra("url"));
        } finally {
            LocalDataTool.getInstance().putInt("isNewIndex", 0);
            server.stop();
        }
    }

    @Test
    public void olderMyPageShowsTheCourseEntryAndItsCommentCountAndOpensAnEntry() throws Exception {
        // The my-page answers give one server item with code courses, a comment count of 3 and a
        // vip picture url.
        LocalServer server = new LocalServer()
                .answer("my/info/item/", 200, "[{\"code\":\"courses\"}]")
                .answer("my/count", 200, "{\"commentCount\":3}")
                .answer("my/userinfo/detail/", 200, "{\"vipPic\":\"http://127.0.0.1:9/vip.png?v=2\"}");
        try {
            UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
            MyInfoFragment my = (MyInfoFragment) show(MyInfoFragment.newInstance());
            my.setUserVisibleHint(true); // the tab comes into view
            com.zenletix.adapter.MyInfoAdapter menu = (com.zenletix.adapter.MyInfoAdapter)
                    ((android.widget.HeaderViewListAdapter) my.layoutListView.getAdapter()).getWrappedAdapter();
            // The test waits until the menu entry at position 2 reports button type 2. Position 2
            // is the courses entry that is tapped at the end.
            assertTrue(server.requests.toString(), LocalServer.await(() -> ((com.zenletix.module.my.bean.MyItemBean) menu.getItem(2)).getBtnType() == 2));
            // Position 0 of the wrapping adapter is the header view, which holds the vip picture.
            android.view.View header = my.layoutListView.getAdapter().getView(0, null, my.layoutListView);
            // The vip picture becomes visible once the user detail answer with vipPic has arrived.
            assertTrue(LocalServer.await(() -> header.findViewById(R.id.my_info_vip_pic).getVisibility() == android.view.View.VISIBLE));
            // The entry at position 3 shows the comment count, "3", taken from the count answer.
            assertTrue(LocalServer.await(() -> "3".equals(((TextView) menu.getView(3, null, my.layoutListView).findViewById(R.id.myinfo_count)).getText().toString())));

            // Tapping the courses entry opens a web screen whose url is DEFAULT_BASE_WEB followed
            // by "#/my/courses".
            menu.getView(2, null, my.layoutListView).findViewById(R.id.my_info_item_layout).performClick();
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_WEB + "#/my/courses", opened.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }
}
