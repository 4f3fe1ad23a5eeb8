/*
 * Opens a course package's directory dialog over a bare activity. A local server returns two
 * chapters, one of two videos and one of three, plus a single knowledge detail. Once all seven
 * rows are listed, the first chapter is folded and item b1 is opened by id. The test then checks
 * that the detail request went out for b1 and not for b3. The app manager's current context is
 * this activity during the test and is cleared in finally.
 */
package com.zenletix.module.play.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.play.adapter.KnowledgeDirListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The directory dialog of a course package, opened from a play screen's float button. */
@RunWith(RobolectricTestRunner.class)
public class KngDirListDialogTest {

    @Test
    public void anItemOpenedByIdIsTheOneOpenedWhileAnEarlierChapterIsFolded() throws Exception {
        LocalServer server = new LocalServer()
                .answer("get/knowledge/package/url/p1", 200, "[{\"id\":\"A\",\"title\":\"Basics\",\"knowledgeList\":["
                        + "{\"id\":\"a1\",\"title\":\"Intro\",\"knowledgeType\":\"VideoKnowledge\",\"fileType\":\"video\"},"
                        + "{\"id\":\"a2\",\"title\":\"Setup\",\"knowledgeType\":\"VideoKnowledge\",\"fileType\":\"video\"}]},"
                        + "{\"id\":\"B\",\"title\":\"Practice\",\"knowledgeList\":["
                        + "{\"id\":\"b1\",\"title\":\"Drill\",\"knowledgeType\":\"VideoKnowledge\",\"fileType\":\"video\"},"
                        + "{\"id\":\"b2\",\"title\":\"Review\",\"knowledgeType\":\"VideoKnowledge\",\"fileType\":\"video\"},"
                        + "{\"id\":\"b3\",\"title\":\"Quiz\",\"knowledgeType\":\"VideoKnowledge\",\"fileType\":\"video\"}]}]")
                .answer("knowledge/url/", 200, "{\"title\":\"Drill\",\"fileType\":\"Video\"}");
        try {
            // A plain activity is enough to host the dialog.
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            AppManager.getAppManager().setNowContext(page);
            CoursePackageDetail detail = new CoursePackageDetail();
            detail.setId("pk1");
            detail.setSourceId("p1");
            detail.setMasterId("m1");
            detail.setKnowDetailFromH5(new KnowDetailFromH5());
            KngDirListDialog dialog = new KngDirListDialog(page, detail, false, null);
            dialog.showDialog();
            RecyclerView list = dialog.findViewById(R.id.kng_dir_list_recyclerview);
            KnowledgeDirListAdapter adapter = (KnowledgeDirListAdapter) list.getAdapter();
            // Seven rows means the list is fully expanded: two chapter rows plus five item rows.
            // The request log is printed if this times out.
            assertTrue(server.requests.toString(), LocalServer.await(() -> adapter.getData().size() == 7));
            // Folding chapter A takes a1 and a2 out of the adapter's rows, so every row after them
            // moves up by two.
            adapter.collapseMy(0, true); // the user folds the first chapter

            dialog.openKnowledge("b1");
            // Waits until a knowledge/url/ request has reached the server.
            assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("knowledge/url/"))));
            // A short pause lets any further request made while opening the player reach the
            // server before the checks.
            LocalServer.settle(300); // the answer opens the player
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST knowledge/url/b1")));
            // b1 is at row 4 of the expanded list (A, a1, a2, B, b1). After the fold, row 4 is b3
            // (A, B, b1, b2, b3). A request for b3 would therefore mean the row was found by its
            // position in the unfolded list.
            assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST knowledge/url/b3")));
        } finally {
            server.stop();
            // Cleared so that the test's activity does not stay the current context for later
            // tests.
            AppManager.getAppManager().setNowContext(null);
        }
    }
}
