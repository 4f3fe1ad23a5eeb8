/*
 * Drives the study path screen's two tabs against a local server that answers the history list,
 * the calendar's study days and the day's track detail. recordsThenCalendarTrack checks the
 * records tab, switches to the calendar tab, and then uses window positions to check that the week
 * view, and after a toggle the taller month view, sit above the day list. The other two tests
 * check that one added page grows the records list by exactly its own size and that the track
 * presenter's next page keeps asking for the same single day. Requests are told apart by their
 * logged text: method, path and body.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.my.bean.StudyHistoryBean;
import com.zenletix.module.my.fragment.StudyHistoryFragment;
import com.zenletix.module.my.fragment.StudyTrackFragment;
import com.zenletix.module.my.presenter.StudyTrackPresenter;
import com.zalterix.base.frame.utils.JsonToBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study path screen, as the my tab opens it: the records tab lists the server's study
 * history; the calendar tab asks for this month's study days and lists the year's track.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyHistoryActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // History and track detail each report one page holding one row; the days route answers a
        // single date.
        server = new LocalServer()
                .answer("get/study/history", 200, "{\"paging\":{\"pages\":1},\"datas\":[{\"studyDateTime\":\"2026-12-01 10:00:00\","
                        + "\"fileType\":\"pdf\",\"knowledgeTitle\":\"Safety basics\",\"actualObtainedScore\":1,\"standardStudyScore\":2,"
                        + "\"standardStudyHours\":30,\"studySchedule\":\"50\"}]}")
                .answer("get/study/track/detail", 200, "{\"paging\":{\"pages\":1},\"datas\":[{\"createTime\":\"2026-12-01 10:00:00\","
                        + "\"studyDate\":\"2026-12-01\",\"targetType\":1,\"endProgress\":40,\"targetName\":\"Sales talk\",\"duration\":\"60\"}]}")
                .answer("get/study/track", 200, "{\"datas\":[\"2026-12-01\"]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordsThenCalendarTrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyHistoryActivity activity = Robolectric.buildActivity(StudyHistoryActivity.class, new Intent(app, StudyHistoryActivity.class)).setup().get();
        RecyclerView records = activity.findViewById(R.id.study_history_recycler);
        // The records tab is the one shown first, so its list fills without a tap.
        assertTrue(server.requests.toString(), LocalServer.await(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 1));
        assertEquals("Safety basics", ((TextView) row(records, 0)
                .findViewById(R.id.study_history_sub_item_title)).getText().toString());

        activity.findViewById(R.id.study_history_tab_track).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> {
            RecyclerView track = activity.findViewById(R.id.study_track_recycler);
            // The trailing space after the path keeps track-detail requests out of this match, and
            // "from" shows the days request carries a range.
            return track != null && track.getAdapter() != null && ((BaseQuickAdapter<?, ?>) track.getAdapter()).getData().size() == 1
                    && server.requests.stream().anyMatch(r -> r.startsWith("POST get/study/track ") && r.contains("\"from\""));
        }));
        // Opening the calendar tab also loads the selected day's track detail.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST get/study/track/detail ")));

        // the calendar sits above the day's list: first the week, then, switched, the month
        View week = activity.findViewById(R.id.study_track_week_view);
        View list = activity.findViewById(R.id.study_track_list_ptrclassicframeLayout);
        // The week view must be shown, have a height, and end at or above the top of the day list.
        assertTrue(LocalServer.await(() -> week.isShown() && week.getHeight() > 0 && bottom(week) <= top(list)));
        activity.findViewById(R.id.study_track_calendar_status).performClick();
        View month = activity.findViewById(R.id.study_track_month_view);
        // After the toggle the month view must be taller than the week view and still end above
        // the list.
        assertTrue(LocalServer.await(() -> month.isShown() && month.getHeight() > week.getHeight() && bottom(month) <= top(list)));
    }

    @Test
    public void aLoadedPageIsShownOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyHistoryActivity activity = Robolectric.buildActivity(StudyHistoryActivity.class, new Intent(app, StudyHistoryActivity.class)).setup().get();
        RecyclerView records = activity.findViewById(R.id.study_history_recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.getAdapter();
        assertTrue(server.requests.toString(), LocalServer.await(() -> adapter.getData().size() == 1));

        StudyHistoryFragment page = (StudyHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.study_history_container);
        // One more record is handed to the fragment directly; 1 loaded plus 1 added must give 2,
        // and any other count means rows were added more or fewer times than once.
        page.addStudyHistoryList(JsonToBean.getBeans("[{\"studyDateTime\":\"2026-11-30 09:00:00\",\"fileType\":\"pdf\","
                + "\"knowledgeTitle\":\"Fire drill\",\"studySchedule\":\"100\"}]", StudyHistoryBean.DatasBean.class));
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void theNextPageOfADayStaysOnThatDay() throws Exception {
        // The detail answer now reports two pages, so loadMore has a further page to ask for.
        server.answer("get/study/track/detail", 200, "{\"paging\":{\"pages\":2},\"datas\":[{\"createTime\":\"2026-12-01 10:00:00\","
                + "\"studyDate\":\"2026-12-01\",\"targetType\":1,\"endProgress\":40,\"targetName\":\"Sales talk\",\"duration\":\"60\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        StudyHistoryActivity activity = Robolectric.buildActivity(StudyHistoryActivity.class, new Intent(app, StudyHistoryActivity.class)).setup().get();
        activity.findViewById(R.id.study_history_tab_track).performClick();
        // Waits until the calendar fragment fills the container and has asked for details, so the
        // presenter built below works on a live fragment.
        assertTrue(server.requests.toString(), LocalServer.await(() ->
                activity.getSupportFragmentManager().findFragmentById(R.id.study_history_container) instanceof StudyTrackFragment
                        && server.requests.stream().anyMatch(r -> r.startsWith("POST get/study/track/detail "))));
        StudyTrackFragment page = (StudyTrackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.study_history_container);
        // A separate presenter on the same fragment lets the test call day selection and loadMore
        // itself.
        StudyTrackPresenter presenter = new StudyTrackPresenter(activity, page);

        // Selecting the day asks for its first page, page 0.
        presenter.clickDataGetCalendarTrackDetails("2026-12-01", 0, true);
        assertTrue(server.requests.toString(), LocalServer.await(() -> dayPages(server, "2026-12-01") == 1));
        // The pause lets the first page's answer be handled before the next page is asked for.
        LocalServer.settle(300);
        presenter.loadMore();
        // The second request must still be bounded to that same day.
        assertTrue(server.requests.toString(), LocalServer.await(() -> dayPages(server, "2026-12-01") == 2));
    }

    /** Track-detail requests that ask for the given day only. */
    private static long dayPages(LocalServer server, String day) {
        // Both from and to must equal the day, so a range that reaches other days is not counted.
        return server.requests.stream().filter(r -> r.startsWith("POST get/study/track/detail ")
                && r.contains("\"from\":\"" + day + "\"") && r.contains("\"to\":\"" + day + "\"")).count();
    }

    private static int top(View view) {
        int[] at = new int[2];
        // Index 1 holds the y position in the window, which lets views in different parents be
        // compared.
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        // The bottom edge is the window top plus the laid-out height.
        return top(view) + view.getHeight();
    }

    /** The list laid out on a phone-sized area, then the row at pos. */
    static View row(RecyclerView list, int pos) {
        // Scrolling first puts the wanted row among the children the next layout creates; the
        // forced layout at 1080 by 1920 binds it before the lookup.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
