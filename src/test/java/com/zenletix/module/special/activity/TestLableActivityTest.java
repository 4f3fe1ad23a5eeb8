/*
 * Builds TestLableActivity on its own and checks that its FlowLabelLayout holds labels, the first
 * with a fixed text, over a pager of five pages. Two clicks on the button hide the labels and then
 * show them again.
 */
package com.zenletix.module.special.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The labels screen (nothing opens it): its labels over five tabbed pages; the button hides and shows the labels. */
@RunWith(RobolectricTestRunner.class)
public class TestLableActivityTest {

    @Test
    public void labelsOverTabsAndTheButtonTogglesThem() {
        TestLableActivity screen = Robolectric.buildActivity(TestLableActivity.class).setup().get();
        FlowLabelLayout labels = screen.findViewById(R.id.kingoit_flow_layout);
        assertTrue(labels.getChildCount() > 0);
        // The first label's text is fixed by the screen itself, with no server involved.
        assertEquals("企业培训", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.special_viewpager)).getAdapter().getCount());

        screen.findViewById(R.id.btn).performClick();
        assertEquals(View.GONE, labels.getVisibility());
        // A second click returns the labels to VISIBLE, so the button toggles rather than only
        // hiding them.
        screen.findViewById(R.id.btn).performClick();
        assertEquals(View.VISIBLE, labels.getVisibility());
    }
}
