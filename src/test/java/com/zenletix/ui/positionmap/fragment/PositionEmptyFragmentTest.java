/*
 * Adds the empty position-map fragment to a minimal AppCompat host and checks its title, the
 * title's top margin and the empty container. The host applies an AppCompat theme before
 * super.onCreate, which the framework requires. commitNow attaches the fragment synchronously, so
 * its view exists straight after the transaction.
 */
package com.zenletix.ui.positionmap.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The position map without a position: its title sits below the status bar and the empty view fills the page. */
@RunWith(RobolectricTestRunner.class)
public class PositionEmptyFragmentTest {

    /**
     * Public static, so Robolectric can instantiate it without a manifest entry.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate; applying it afterwards would come too late
            // for the AppCompat decor.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void showsTitleBelowStatusBarAndTheEmptyView() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PositionEmptyFragment fragment = PositionEmptyFragment.newInstance();
        // Added under android.R.id.content and committed with commitNow, so getView is non-null on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View root = fragment.getView();
        assertEquals(app.getString(R.string.position_map_title),
                ((TextView) root.findViewById(R.id.nav_toolbar_title)).getText().toString());
        ViewGroup.MarginLayoutParams title = (ViewGroup.MarginLayoutParams) root.findViewById(R.id.position_map_title).getLayoutParams();
        // The title's top margin must equal the fragment's own status-bar height, which keeps it
        // clear of the status bar.
        assertEquals(fragment.getStatusBarHeight(), title.topMargin);
        // Expects exactly one child view inside the empty container.
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.position_empty)).getChildCount());
    }
}
