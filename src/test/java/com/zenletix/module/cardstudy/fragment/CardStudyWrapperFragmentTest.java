/*
 * Runs CardStudyWrapperFragment inside a minimal Host activity against a LocalServer that answers
 * the study list and one mixed-training detail. setUp puts LocalDataTool in list mode with the
 * "mixed" permission; the dash test overrides both, and the list answer, before building its host.
 * Each test adds the fragment with commitNow, sets the visible hint as the pager would, and waits
 * for views the server fills. The tests check row text and sizes, the click that starts
 * MixTrainCardActivity, the dash for a missing principal, and removal without a crash.
 */
package com.zenletix.module.cardstudy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.mixtrain.activity.MixTrainCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card-study tab of the main screen, in its list mode: the user's study items come from the server; a mixed
 * training of the card kind opens the training's card screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardStudyWrapperFragmentTest {

    /**
     * The theme is set before super.onCreate because AppCompatActivity requires an AppCompat
     * theme.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            com.zalterix.log.AppManager.getAppManager().addActivity(this); // as the app's screens (BaseActivity) do
            com.zalterix.log.AppManager.getAppManager().setNowContext(this);
        }
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The type 4 item carries masterId m1, the id the detail path is keyed by, and its
        // principal field holds two comma-separated names.
        server = new LocalServer()
                .answer("card/study", 200, "[{\"type\":4,\"id\":\"c1\",\"masterId\":\"m1\",\"name\":\"Store opening camp\",\"principal\":\"Li,Wang\"}]")
                .answer("mix/train/detail/info/m1", 200, "{\"id\":\"m1\",\"name\":\"Store opening camp\",\"status\":1,\"sceneType\":3}");
        // These are singleton settings, set before any host is built so the fragment sees them
        // from the start.
        LocalDataTool.getInstance().setLexueListMode(true);
        LocalDataTool.getInstance().setPermission("mixed");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCardTrainingOpensItsCardScreen() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CardStudyWrapperFragment tab = CardStudyWrapperFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true); // as the main screen's pager does for the tab shown
        RecyclerView list = host.findViewById(R.id.card_study_recycler);
        // findViewHolderForAdapterPosition stays null until position 0 has a bound row, so this
        // waits for both the server answer and layout.
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Store opening camp", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.card_study_list_item_title)).getText().toString());
        // Only the first name of "Li,Wang" appears in the row.
        assertEquals("Li", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.card_study_list_item_name)).getText().toString());

        // the list takes the room under the title bar, its row only its own height
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The decor view height stands for the screen: the list must take more than half of it,
        // and a row must be taller than zero but less than a third of it.
        int screen = host.getWindow().getDecorView().getHeight();
        assertTrue(list.getHeight() + " of " + screen, list.getHeight() > screen / 2);
        assertTrue(row.getHeight() + " of " + screen, row.getHeight() > 0 && row.getHeight() * 3 < screen);
        assertTrue(host.findViewById(R.id.nav_toolbar_right2_btn).isShown()); // back to the cards

        // The click goes to the row's inner view with id content, not to itemView itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        // peek leaves the intent in place so getNextStartedActivity below can take it.
        assertTrue(LocalServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MixTrainCardActivity.class.getName(), next.getComponent().getClassName());
        // The training's masterId m1 travels as taskId, not the card's own id c1.
        assertEquals("m1", next.getStringExtra("taskId"));
    }

    @Test
    public void aCardWithoutPrincipalShowsADash() throws Exception {
        // The list answer is replaced before the host is built, with a type 1 item that has no
        // principal field.
        server.answer("card/study", 200, "[{\"type\":1,\"id\":\"c2\",\"masterId\":\"p2\",\"name\":\"Spring plan\"}]");
        LocalDataTool.getInstance().setLexueListMode(false);
        LocalDataTool.getInstance().setPermission("plans");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CardStudyWrapperFragment tab = CardStudyWrapperFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        assertTrue(LocalServer.await(() -> host.findViewById(R.id.card_study_task_director) != null));
        // Only the trailing dash is checked; any label text in front of it is not.
        assertTrue(((TextView) host.findViewById(R.id.card_study_task_director)).getText().toString().endsWith("-"));
    }

    @Test
    public void theTabIsRemovedWithoutACrash() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CardStudyWrapperFragment tab = CardStudyWrapperFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(tab.isAdded());
    }
}
