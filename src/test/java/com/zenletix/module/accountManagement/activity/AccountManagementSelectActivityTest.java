/*
 * Opens AccountManagementSelectActivity against a LocalServer that answers the user/department
 * path, then reads the items of the contact list's adapter and drives the search view's animation
 * with the paused main looper. The first test checks which departments appear and in what order;
 * the second checks that the search view opens and closes.
 */
package com.zenletix.module.accountManagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.accountManagement.adapter.AccountManagementContactAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * A manager without rights over the whole organisation sees the tops of the departments given to
 * them, in their order; the search bar opens the member search over the list, and its Cancel
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementSelectActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheManagedDepartmentsInOrder() throws Exception {
        // With isQueryAll 0, d3's parent d1 is in the list and so is not a top; d1 and d2 share
        // parent p0 and are sorted by orderIndex, 1 before 2, which puts Finance ahead of Sales.
        server.answer("user/department", 200, "{\"isQueryAll\":0,\"managerUserCount\":0,\"data\":["
                + "{\"id\":\"d1\",\"parentId\":\"p0\",\"ouName\":\"Sales\",\"orderIndex\":2},"
                + "{\"id\":\"d2\",\"parentId\":\"p0\",\"ouName\":\"Finance\",\"orderIndex\":1},"
                + "{\"id\":\"d3\",\"parentId\":\"d1\",\"ouName\":\"Sales East\",\"orderIndex\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountManagementSelectActivity.class);
        AccountManagementSelectActivity activity =
                Robolectric.buildActivity(AccountManagementSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.contact_list);

        // The wait is for at least two items; the exact count of 2 checked next proves that d3 was
        // left out.
        assertTrue(LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        List<AccountManagementContactAdapter.Item> items = ((AccountManagementContactAdapter) list.getAdapter()).getData();
        assertEquals(2, items.size());
        assertEquals("Finance", items.get(0).getDepData().getOuName());
        assertEquals("Sales", items.get(1).getDepData().getOuName());
    }

    @Test
    public void searchOpensOverTheListAndCancelClosesIt() throws Exception {
        server.answer("user/department", 200, "{\"isQueryAll\":0,\"managerUserCount\":0,\"data\":["
                + "{\"id\":\"d1\",\"parentId\":\"p0\",\"ouName\":\"Sales\",\"orderIndex\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountManagementSelectActivity.class);
        AccountManagementSelectActivity activity =
                Robolectric.buildActivity(AccountManagementSelectActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.contact_list);
        assertTrue(LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1));

        activity.findViewById(R.id.search_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the title bar slides away as the search fades in
        View search = activity.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        // An alpha of 1 means the fade-in had finished within the 500 ms of looper time.
        assertEquals(1f, search.getAlpha(), 0.01f);

        search.findViewById(R.id.cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Cancel should hide the search view entirely (GONE, not INVISIBLE) within the same 500
        // ms.
        assertEquals(View.GONE, search.getVisibility());
    }
}
