/*
 * Opens MoreFunctionsActivity for scheme s9, whose LocalServer answer holds two groups, Study with
 * two functions and Tools with one. The test registers on EventBus for FunctionsBean events and
 * waits for the group list. It then lays out the outer list and the Study group's inner list by
 * hand, so their view holders exist, and clicks the second function's icon. It expects exactly one
 * event, carrying that function's viewCode.
 */
package com.zenletix.module.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.index.bean.FunctionsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** All functions of a home scheme, in their groups; tapping one opens it (the home screen hears which). */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionsActivityTest {
    private LocalServer server;
    /**
     * Receives FunctionsBean events from the default bus while registered; tearDown unregisters so
     * no later test adds to it.
     */
    private final List<FunctionsBean> opened = new ArrayList<>();

    @Subscribe
    public void onOpen(FunctionsBean function) {
        opened.add(function);
    }

    @Before
    public void setUp() throws Exception {
        // The request path ends with the schemeId extra passed at 573.
        server = new LocalServer().answer("get/new/index/more/function/s9", 200, "{\"datas\":["
                + "{\"funName\":\"Study\",\"list\":[{\"name\":\"Exams\",\"enName\":\"Exams\",\"trCnName\":\"Exams\",\"viewCode\":\"exam\"},"
                + "{\"name\":\"Tasks\",\"enName\":\"Tasks\",\"trCnName\":\"Tasks\",\"viewCode\":\"task\"}]},"
                + "{\"funName\":\"Tools\",\"list\":[{\"name\":\"Scan\",\"enName\":\"Scan\",\"trCnName\":\"Scan\",\"viewCode\":\"scan\"}]}]}");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void showsTheGroupsAndOpensAFunction() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreFunctionsActivity.class).putExtra("schemeId", "s9");
        MoreFunctionsActivity activity = Robolectric.buildActivity(MoreFunctionsActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.new_index_function);

        // The adapter count is awaited because the list fills only after the server answer
        // arrives.
        assertTrue(LocalServer.await(() -> groups.getAdapter().getItemCount() == 2));
        // findViewHolderForAdapterPosition returns holders only for laid-out children, so the list
        // is measured and laid out here; measure(0, 0) passes unspecified specs for both sizes.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        View study = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Study", ((TextView) study.findViewById(R.id.function_group_name)).getText().toString());
        RecyclerView functions = study.findViewById(R.id.function_child_list);
        assertEquals(2, functions.getAdapter().getItemCount());
        functions.measure(0, 0);
        // 400 pixels of height is enough to lay out the row at position 1.
        functions.layout(0, 0, 1080, 400);
        // Position 1 in Study is Tasks, so the posted bean's viewCode is "task".
        functions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.function_icon).performClick();

        // Exactly one event means the click posted once and nothing else reached the subscriber.
        assertEquals(1, opened.size());
        assertEquals("task", opened.get(0).getViewCode());
    }
}
