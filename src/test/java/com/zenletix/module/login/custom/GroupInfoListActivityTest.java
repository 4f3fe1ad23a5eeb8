/*
 * Checks that picking one organisation in a group account's list posts an event that carries the
 * sign-in on with that organisation's details. The test builds the list's bean from JSON with the
 * app's own Gson and hands it to the activity in the "list" extra. The test subscribes itself to
 * the default EventBus only around the tap, so the posted event lands in a field that the
 * assertions then read.
 */
package com.zenletix.module.login.custom;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventLoginGoOn;
import com.zenletix.module.login.bean.CustomGroupInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group account picks one of its organisations; the pick carries on the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoListActivityTest {

    /**
     * Set by onEvent when the activity posts. It stays null if nothing is posted, and then the
     * first getter in the assertions throws instead of comparing.
     */
    private EventLoginGoOn posted;

    @Subscribe
    public void onEvent(EventLoginGoOn event) {
        posted = event;
    }

    @Test
    public void pickingAnOrgGoesOnWithItsDomain() {
        Application app = RuntimeEnvironment.getApplication();
        // The app context is set before the activity is built, and Alert is set up only once an
        // activity exists to show alerts on.
        AppManager.getAppManager().setAppContext(app);
        CustomGroupInfoBean bean = HttpUtil.getGson().fromJson("{\"groupToken\":\"tk\",\"orgs\":["
                + "{\"id\":\"o1\",\"orgName\":\"North\",\"domainName\":\"north.local\"},"
                + "{\"id\":\"o2\",\"orgName\":\"South\",\"domainName\":\"south.local\"}]}", CustomGroupInfoBean.class);
        Intent intent = new Intent(app, GroupInfoListActivity.class).putExtra("list", bean);
        GroupInfoListActivity activity = Robolectric.buildActivity(GroupInfoListActivity.class, intent).setup().get();
        Alert.getInstance().init(activity);

        RecyclerView list = activity.findViewById(R.id.group_info_list);
        // Both organisations in the JSON become rows, so the count is 2.
        assertEquals(2, list.getAdapter().getItemCount());

        EventBus.getDefault().register(this);
        try {
            // Position 1 is the second organisation, so the expected domain and id are o2's. The
            // group token comes from the bean's top level, which all organisations share. Both
            // views are null, so the handler can only go by the position.
            activity.onItemClick(null, (View) null, 1);
        } finally {
            // Unregistering in finally means a tap that throws still leaves no subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("south.local", posted.getDomain());
        assertEquals("o2", posted.getOrgId());
        assertEquals("tk", posted.getGroupToken());
    }
}
