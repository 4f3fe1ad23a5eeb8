/*
 * Hosts MineItemSearchFragment in a bare AppCompat activity with Articles as mine and 004 as
 * workTypeCode, and answers work/list with no works. Once the request is seen and the list is laid
 * out, position 0 must hold the adapter's empty view holder.
 */
package com.zalterix.sdk.xuanke.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.adapter.MineWorksAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tab of the user's works by type, as the works page gives it its type. */
@RunWith(RobolectricTestRunner.class)
public class MineItemSearchFragmentTest {

    /**
     * It must be public and static so that Robolectric can create it by class.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat views need an AppCompat
            // theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // A fragment container must have an id, and a generated one cannot clash with the ids
            // in the app's layouts.
            root.setId(View.generateViewId());
            setContentView(root);
            MineItemSearchFragment fragment = new MineItemSearchFragment();
            Bundle args = new Bundle();
            args.putString("mine", "Articles");
            args.putString("workTypeCode", "004");
            fragment.setArguments(args);
            // commitNow adds the fragment synchronously, so it is in place when the activity
            // finishes setup.
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("work/list", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":[]}}}");
        // Signing in happens in setup, before the fragment is created and sends its works request.
        XuankeTestServer.signIn("t-7");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTypeWithoutWorksShowsTheEmptyPage() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertNotNull("asked for the works", server.next("work/list"));
        // Gives the empty answer time to reach the adapter before the list is laid out.
        XuankeTestServer.idleFor(300);
        RecyclerView list = activity.findViewById(R.id.rv_recyclerview_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // With no works, position 0 still holds a row, and it must be an EmptyViewHolder.
        assertTrue("the empty page is shown", list.findViewHolderForAdapterPosition(0) instanceof MineWorksAdapter.EmptyViewHolder);
    }
}
