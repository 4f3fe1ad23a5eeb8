package com.zenletix.module.accountManagement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import java.util.List;

/** A manager without rights over the whole organisation sees the tops of the departments given to them, in their order. */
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
        server.answer("user/department", 200, "{\"isQueryAll\":0,\"managerUserCount\":0,\"data\":["
                + "{\"id\":\"d1\",\"parentId\":\"p0\",\"ouName\":\"Sales\",\"orderIndex\":2},"
                + "{\"id\":\"d2\",\"parentId\":\"p0\",\"ouName\":\"Finance\",\"orderIndex\":1},"
                + "{\"id\":\"d3\",\"parentId\":\"d1\",\"ouName\":\"Sales East\",\"orderIndex\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountManagementSelectActivity.class);
        AccountManagementSelectActivity activity =
                Robolectric.buildActivity(AccountManagementSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.contact_list);

        assertTrue(LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        List<AccountManagementContactAdapter.Item> items = ((AccountManagementContactAdapter) list.getAdapter()).getData();
        assertEquals(2, items.size());
        assertEquals("Finance", items.get(0).getDepData().getOuName());
        assertEquals("Sales", items.get(1).getDepData().getOuName());
    }
}
