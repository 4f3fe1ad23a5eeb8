/*
 * Exercises the download database helper inside a Robolectric application: courseware saved under
 * a user id is read back, filtered by status within a course and deleted, and two users holding
 * the same courseware keep separate rows. Both tests work through the object returned by
 * getInstance, and each deletes the rows it wrote before it returns.
 */
package com.zalterix.sdk.course.download.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadDBHelperDaoImpTest {
    private static final String USER = "u1";
    private DownLoadDBHelperDaoImp db;

    @Before
    public void setUp() {
        // The helper comes from getInstance rather than a constructor, and every call in the test
        // goes through this one object.
        db = DownLoadDBHelperDaoImp.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Every task gets course id c1, and its title is built from the knowledge id, so k1 gives
     * Lesson k1, the title the first test checks.
     */
    private DownloadTaskInfo task(String knowledgeId, String url) {
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.setKnowledgeId(knowledgeId);
        info.setCourseId("c1");
        info.setKngUrl(url);
        info.setTitle("Lesson " + knowledgeId);
        return info;
    }

    @Test
    public void aSavedCourseWareIsFoundAgainAndItsStatusFollowsTheDownload() {
        db.saveCourseWare(USER, task("k1", "http://localhost/v/1.mp4"), "http://localhost/v/1.mp4", "/data/v/1.mp4", "{}");

        // The lookup keys on user and knowledge id, with the third argument left null; the next
        // lookup under another user id must come back empty.
        DownloadTaskInfo found = db.getCourseWare(USER, "k1", null);
        assertNotNull(found);
        assertEquals("http://localhost/v/1.mp4", found.getKngUrl());
        assertEquals("Lesson k1", found.getTitle());
        // another user's list does not hold it
        assertNull(db.getCourseWare("someone-else", "k1", null));

        // Status 15 is written for this user, knowledge id and url, and getPackageTask filters
        // course c1 on the same value, so exactly one task comes back.
        db.updateDownloadTaskStatue(USER, "k1", "http://localhost/v/1.mp4", 15);
        List<DownloadTaskInfo> finished = db.getPackageTask(USER, "c1", 15);
        assertEquals(1, finished.size());
        assertEquals("k1", finished.get(0).getKnowledgeId());

        // deleteCourseWare must report true, and the lookup after it must then find nothing for
        // this user.
        assertTrue(db.deleteCourseWare(USER, "k1", "http://localhost/v/1.mp4", "c1"));
        assertNull(db.getCourseWare(USER, "k1", null));
    }

    @Test
    public void savingOneUsersListLeavesAnotherUsersCopyOfTheSameCourseWare() {
        String url = "http://localhost/v/2.mp4";
        // User u2 saves the courseware first, under the default title Lesson k2.
        db.saveCourseWare("u2", task("k2", url), url, "/data/v/2.mp4", "{}");
        DownloadTaskInfo mine = task("k2", url);
        mine.setTitle("My lesson");

        // insertOrReplace gets the same knowledge id and url but a different user, so it must add
        // a row for USER rather than overwrite u2's; the two lookups below check that both titles
        // survive.
        db.insertOrReplace(USER, Collections.singletonList(mine));

        DownloadTaskInfo theirs = db.getCourseWare("u2", "k2", null);
        assertNotNull("the other user still holds the courseware", theirs);
        assertEquals("Lesson k2", theirs.getTitle());
        assertEquals("My lesson", db.getCourseWare(USER, "k2", null).getTitle());

        // Both users' rows are removed, so the helper holds no k2 rows once the test ends.
        db.deleteCourseWare("u2", "k2", url, "c1");
        db.deleteCourseWare(USER, "k2", url, "c1");
    }
}
