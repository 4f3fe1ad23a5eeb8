/*
 * Hosts NewIndexFragment in a minimal AppCompat activity against LocalServer answers for the index
 * frame and two column details. setUp saves a logged-in user, sets the native home page flag,
 * initialises the API domain and the skin manager. Each test adds the fragment with commitNow,
 * marks it visible and awaits a view filled from the server. The second test also checks that an
 * article's name and summary are both shown and do not overlap.
 */
package com.zenletix.module.index.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/**
 * The home tab (the main screen's first page): the organisation's index frame from the server,
 * and each column's content asked for and shown under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class NewIndexFragmentTest {
    private LocalServer server;

    /**
     * Public and static so Robolectric can build it. The AppCompat theme is set before
     * super.onCreate, because AppCompat views need an AppCompat theme from the start.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The frame holds two columns, col1 and col2, with different columnTemplate and columnType
        // values. col1's detail supplies only the title, while col2's detail carries one item
        // whose name and remark the second test looks for.
        server = new LocalServer()
                .answer("new/index/frame", 200, "{\"id\":\"f1\",\"carouselRenderType\":0,\"contents\":["
                        + "{\"targetType\":3,\"columnTemplate\":0,\"columnType\":1,\"targetId\":\"col1\",\"schemeId\":\"s1\"},"
                        + "{\"targetType\":3,\"columnTemplate\":3,\"columnType\":0,\"targetId\":\"col2\",\"schemeId\":\"s1\",\"orderIndex\":1}]}")
                .answer("new/index/scheme/detail/col1", 200, "{\"id\":\"col1\",\"name\":\"Sales picks\",\"autoModel\":0}")
                .answer("new/index/scheme/detail/col2", 200, "{\"id\":\"col2\",\"name\":\"News\",\"autoModel\":0,\"columnItems\":["
                        + "{\"name\":\"Spring term opens\",\"remark\":\"Ten new courses this month\",\"type\":2,\"viewCount\":\"12\"}]}");
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        LocalDataTool.getInstance().putInt("isNewIndex", 1); // the native home page
        ApiDomainUtils.getInstance().initDomain(0);
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication()); // as the app start does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheOrganisationsColumns() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NewIndexFragment home = NewIndexFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the waits
        // start.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The fragment is marked visible, as the selected home page would be, before the content
        // is awaited.
        home.setUserVisibleHint(true);

        assertTrue(server.requests.toString(), LocalServer.await(() -> {
            TextView title = host.findViewById(R.id.scheme_title);
            return title != null && "Sales picks".contentEquals(title.getText());
        }));
    }

    @Test
    public void anArticlesNameAndSummaryAreShownOneUnderTheOther() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NewIndexFragment home = NewIndexFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);

        assertTrue(server.requests.toString(), LocalServer.await(() -> {
            TextView name = host.findViewById(R.id.column_item_type4_name);
            // A width above 0 shows the row has been laid out, so the positions compared below are
            // real.
            return name != null && "Spring term opens".contentEquals(name.getText()) && name.getWidth() > 0;
        }));
        TextView name = host.findViewById(R.id.column_item_type4_name);
        TextView summary = host.findViewById(R.id.column_item_type4_jianjie);
        assertTrue("Ten new courses this month".contentEquals(summary.getText()));
        assertTrue(name.isShown() && summary.isShown() && summary.getHeight() > 0);
        // Rect.intersects counts only overlapping interiors, so touching edges pass. For example,
        // a name at y 100 to 140 and a summary at 140 to 180 do not intersect.
        assertFalse(Rect.intersects(onScreen(name), onScreen(summary)));
    }

    /**
     * Turns the view's position in the window plus its size into a rectangle: a view at (32, 500)
     * that is 300 by 40 gives Rect(32, 500, 332, 540).
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
