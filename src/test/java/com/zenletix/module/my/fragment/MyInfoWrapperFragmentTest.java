package com.zenletix.module.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The my tab as the main screen holds it (MyInfoWrapperFragment, shown as the current page): the
 * learner's month figures from the server; the bench switch shows the work bench with the
 * server's roles and an empty to-do card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // ZenletixApp is not in the build yet
public class MyInfoWrapperFragmentTest {
    private LocalServer server;

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("my/info/personal", 200, "{\"monthStudyHour\":\"12\",\"monthStudyScroe\":\"3\",\"yearStudyScore\":\"40\","
                        + "\"monthUserPoint\":\"25\",\"userClassLevelNo\":2,\"fullName\":\"Ann Lee\"}")
                .answer("my/bench/label", 200, "{\"cnName\":\"Ann\",\"isTeacher\":\"1\",\"isTutor\":\"0\"}")
                .answer("my/bench/todo/list", 200, "{\"datas\":[]}");
        LocalDataTool.getInstance().putBoolean("isShowBench", true);
        ApiDomainUtils.getInstance().initDomain(0); // the app's domains (localhost settings), as the app start loads them
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsMonthFiguresThenTheBench() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MyInfoWrapperFragment tab = MyInfoWrapperFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        assertTrue(server.requests.toString(), LocalServer.await(() -> {
            TextView time = host.findViewById(R.id.my_info_personal_study_time);
            return time != null && "12".contentEquals(time.getText());
        }));
        assertEquals("25", ((TextView) host.findViewById(R.id.my_info_personal_points)).getText().toString());

        host.findViewById(R.id.my_info_switch_bench).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> {
            View teacher = host.findViewById(R.id.mybench_label1);
            View empty = host.findViewById(R.id.mybench_task_empty);
            return teacher != null && teacher.getVisibility() == View.VISIBLE && empty.getVisibility() == View.VISIBLE;
        }));
        assertTrue(LocalDataTool.getInstance().isMyInfoMode());
    }
}
