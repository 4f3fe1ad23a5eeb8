/*
 * Opens a course package screen with a package detail in its intent and waits until its list shows
 * the chapter and lesson served for that package. setUp answers the package list, its comments and
 * a comment post, and points the app's main API at the test server before the screen is built. The
 * screen is therefore created once per test in setUp. tearDown stops the server and restores the
 * start-up domains.
 */
package com.zenletix.module.coursepackage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** A course package lists its chapters and lessons from the server. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageActivityTest {
    private LocalServer server;
    private CoursePackageActivity screen;

    @Before
    public void setUp() throws Exception {
        // The list path is keyed by the detail's sourceId "src1", the comment paths by its id
        // "k1". Chapter "Chapter one" holds the single lesson "Lesson A".
        server = new LocalServer()
                .answer("get/knowledge/package/url/src1", 200, "[{\"id\":\"c1\",\"title\":\"Chapter one\",\"knowledgeList\":"
                        + "[{\"id\":\"n1\",\"title\":\"Lesson A\",\"fileType\":\"Video\",\"knowledgeType\":\"VideoKnowledge\"}]}]")
                .answer("newcomments/knowledge/k1/kngcomments", 200, "{\"paging\":{\"count\":1,\"offset\":0,\"limit\":10},"
                        + "\"datas\":[{\"id\":\"m1\",\"userCName\":\"Ann\",\"commentContent\":\"Clear and short\"}]}")
                .answer("newcomments", 200, "{\"id\":\"m2\",\"userCName\":\"Me\",\"commentContent\":\"Useful\"}");
        InitConfig.initUrlConfig(); // what the start does: the web domains and the skins
        // as the sign-in does: the answer's cluster names the main API (the comments), this machine's server
        InitConfig.initCenterUrl(new JSONObject().put("clusterConfig",
                new JSONObject().put("MainApiDomain", com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_API)));
        // The skin manager is set up on the application before any screen is built.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // What OpenMedia.openPackage puts in the intent: the server's package detail and the item.
        CoursePackageDetail detail = JsonToBean.getBean("{\"id\":\"k1\",\"sourceId\":\"src1\",\"title\":\"Onboarding\","
                + "\"knowledgeType\":\"CourseKnowledge\",\"fileType\":\"CoursePackage\",\"studyPersonCount\":\"12\",\"readCount\":\"30\"}", CoursePackageDetail.class);
        // The detail carries its KnowDetailFromH5 item inside it, so the single "packageDetail"
        // extra holds both.
        detail.setKnowDetailFromH5(JsonToBean.getBean("{\"id\":\"k1\",\"type\":\"package\",\"origin\":2}", KnowDetailFromH5.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePackageActivity.class).putExtra("packageDetail", detail);
        // Built in setUp, after the URL config, so the screen's first requests already go to the
        // test server.
        screen = Robolectric.buildActivity(CoursePackageActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // initCenterUrl in setUp changed the main API domain. Re-running initUrlConfig resets the
        // domains for later tests.
        InitConfig.initUrlConfig(); // the start's domains again
        AppManager.getAppManager().setNowContext(null);
    }

    /**
     * Collects the text of every TextView under a view, depth-first in child order, each followed
     * by a newline. A group holding "Chapter one" and "Lesson A" gives "Chapter one\nLesson A\n".
     * Views that are neither a TextView nor a group add nothing, and a TextView's own children are
     * not visited.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void listsItsChaptersAndLessons() throws Exception {
        RecyclerView list = screen.findViewById(R.id.course_list_recyclerview);
        // The text is collected afresh on each check, because the rows appear only after the
        // server's answer is bound.
        assertTrue(LocalServer.await(() -> texts(list).contains("Chapter one") && texts(list).contains("Lesson A")));
    }
}
