/*
 * Opens the trainings list and a training detail, then builds the deleted-training notice. The
 * test checks that creating the notice finishes the detail but leaves the list open. The order
 * matters: both pages must already exist when the notice starts.
 */
package com.zenletix.offline.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deleted-training notice (nothing in the app opens it; OfflineUtils leaves the choice to
 * show it empty): opening it closes the training pages still open, but not the trainings list.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrainingItemDeleteTipActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // No answers are registered, yet the server runs so that the list screen's request has
        // somewhere to go.
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNoticeClosesTheTrainingPagesButNotTheList() {
        OffLineTrainingListActivity list = Robolectric.buildActivity(OffLineTrainingListActivity.class).setup().get();
        // An empty intent is enough: the test only needs the page to exist, not to show data.
        OfflineTrainingDetailActivity detail = Robolectric.buildActivity(OfflineTrainingDetailActivity.class, new Intent()).setup().get();
        // Setting up the notice is what closes the other pages, so it has to come last.
        Robolectric.buildActivity(OfflineTrainingItemDeleteTipActivity.class).setup();
        assertTrue(detail.isFinishing());
        assertFalse(list.isFinishing());
    }
}
