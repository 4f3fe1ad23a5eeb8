/*
 * A Robolectric test that hosts AccountManagementUserFragment in a bare AppCompat activity and
 * hands it a user id under the presenter's EXTRA_USER_ID key. The first recorded request is the
 * user lookup and the second the lock call. After each answer the test reads the view fields the
 * fragment exposes.
 */
package com.zenletix.ui.accountManagement.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.presenter.accountManagement.AccountManagementUserPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An account's page for its manager: the account comes from the server, and locking it goes to the server and flips the button. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementUserFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat views need an AppCompat
            // theme in place when the activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The account comes back with isLockedOut 0, so the button first offers to lock; the empty
        // 200 answers the lock call.
        server = new LocalServer()
                .answer("get/user/info/u7", 200, "{\"id\":\"u7\",\"cnName\":\"Li Lei\",\"userName\":\"lilei\",\"isLockedOut\":0,\"status\":1}")
                .answer("user/lock/or/unlock/u7/", 200, "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheAccountAndLocksIt() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Bundle args = new Bundle();
        args.putString(AccountManagementUserPresenter.EXTRA_USER_ID, "u7");
        AccountManagementUserFragment fragment = AccountManagementUserFragment.newInstance();
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its views exist when the next line runs.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(LocalServer.await(() -> fragment.nameTv.getText().toString().equals("Li Lei")));
        assertEquals(View.VISIBLE, fragment.contentLayout.getVisibility());
        assertEquals("lilei", fragment.accountTv.getText().toString());
        String lock = controller.get().getString(R.string.common_btn_lock_account);
        assertEquals(lock, fragment.lockAccountTipTv.getText().toString());

        // The tap sends the lock request; the label flips to unlock only once the answer is
        // handled, so it is polled.
        fragment.lockAccountLayout.performClick();
        String unlock = controller.get().getString(R.string.common_btn_unlock_account);
        assertTrue(LocalServer.await(() -> fragment.lockAccountTipTv.getText().toString().equals(unlock)));
        // Index 1 holds because the lookup is request 0; the lock call is a PUT whose path adds 1
        // after the user id.
        assertTrue(server.requests.toString(), server.requests.get(1).startsWith("PUT user/lock/or/unlock/u7/1"));
        // Runs any main-thread work still queued from the answers before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
