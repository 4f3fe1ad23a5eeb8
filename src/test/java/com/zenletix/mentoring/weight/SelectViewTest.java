/*
 * Builds a SelectView directly, gives it two titles and a selection, and then reads its tab views
 * and simulates taps. The listener appends each tab tap as "index title" and each dismissal as
 * "cancel", so the final list checks both which events fire and their order.
 */
package com.zenletix.mentoring.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.zenletix.mentoring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The mentoring two-tab chooser: it shows both titles, marks the chosen one and reports taps. */
@RunWith(RobolectricTestRunner.class)
public class SelectViewTest {

    @Test
    public void showsBothTabsAndReportsTheTappedOneOrADismissal() {
        SelectView view = new SelectView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        view.setViewListener(new SelectView.IViewListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onSelectIndex(int index, String title) {
                events.add(index + " " + title);
            }
        });
        view.setTitles(new String[]{"Ongoing", "Finished"});
        // After setSelect(1) and updateView, the test expects tip_1 in black and tip_2 in some
        // other colour.
        view.setSelect(1);
        view.updateView();

        TextView first = view.findViewById(R.id.tip_1);
        TextView second = view.findViewById(R.id.tip_2);
        assertEquals("Ongoing", first.getText().toString());
        assertEquals("Finished", second.getText().toString());
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        assertNotEquals(Color.BLACK, second.getCurrentTextColor());

        // Tapping the second tab should report index 1 with its title; the background tap that
        // follows should report a cancel.
        second.performClick();
        view.findViewById(R.id.background).performClick();
        assertEquals(List.of("1 Finished", "cancel"), events);
    }
}
