package com.zenletix.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The old version's small tabs, each in a plain host screen as the old main screen holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // ZenletixApp is not in the build yet
public class OldFragmentsTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
    }

    private static Fragment show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void courseSummaryShowsTheTextOrTheEmptyView() {
        Fragment withText = show(CourseSummaryFragment.newInstance("Ten lessons on sales"));
        assertEquals("Ten lessons on sales",
                ((TextView) withText.getView().findViewById(R.id.course_package_summary)).getText().toString());
        ViewGroup layout = withText.getView().findViewById(R.id.course_package_summary_layout);
        assertEquals(1, layout.getChildCount());

        Fragment empty = show(CourseSummaryFragment.newInstance(""));
        ViewGroup emptyLayout = empty.getView().findViewById(R.id.course_package_summary_layout);
        assertEquals("the empty view is added", 2, emptyLayout.getChildCount());
    }

    @Test
    public void studyHomeLoadsTheWebHomePage() {
        Fragment study = show(StudyFragment.newInstance());
        study.setUserVisibleHint(true); // the tab comes into view
        assertEquals(android.view.View.VISIBLE, study.getView().findViewById(R.id.old_index).getVisibility());
        assertEquals(android.view.View.GONE, study.getView().findViewById(R.id.new_index).getVisibility());
        com.zalterix.webview.RefreshWebViewNew page = study.getView().findViewById(R.id.old_webview);
        assertEquals(com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_WEB + "#/index", page.getMyWebView().getUrl());
    }

    @Test
    public void noPermissionTitleNamesTheTab() {
        Fragment fragment = show(NoPermissionFragment.newInstance("knowledges"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_title_enterprise_knowledge),
                ((TextView) fragment.getView().findViewById(R.id.nav_toolbar_title)).getText().toString());
    }
}
