/*
 * Hands the member editor two ItemEntry values in the data extra, taps the second row and confirms
 * with the navigation's right text. The result must carry RESULT_OK and a list holding only the
 * untapped member.
 */
package com.zalterix.sdk.selector;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.ui.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The member editor lists the members it was given; a tapped one is left out of the answer. */
@RunWith(RobolectricTestRunner.class)
public class SelectorUserEiditorActivityTest {

    @Test
    public void tappedMemberIsRemovedFromTheSelection() {
        ArrayList<ItemEntry> members = new ArrayList<>();
        members.add(new ItemEntry(false, "u1", "Ada"));
        members.add(new ItemEntry(false, "u2", "Ben"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectorUserEiditorActivity.class);
        intent.putExtra("data", members);
        SelectorUserEiditorActivity activity = Robolectric.buildActivity(SelectorUserEiditorActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.contactList);
        // measure(0, 0) passes unspecified specs; the layout call then gives the rows a 1080 by
        // 1920 area so their holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second member, u2. Tapping it drops it, so the answer keeps u1 alone.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((NavigationView) activity.findViewById(R.id.navigationView)).getRight1Tv().performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The extra is read back as Serializable, so the list and its ItemEntry values must
        // survive serialization.
        ArrayList<ItemEntry> kept = (ArrayList<ItemEntry>) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(1, kept.size());
        assertEquals("u1", kept.get(0).getId());
    }
}
