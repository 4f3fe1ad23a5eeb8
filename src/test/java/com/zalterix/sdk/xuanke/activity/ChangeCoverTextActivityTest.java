/*
 * Gives the cover chooser two paragraphs, each with a picture path and a mark, with mark-a as the
 * current cover. It taps the select image on the second row and checks that the activity finishes
 * with result code 1 and extras res and mark naming that paragraph.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.AddListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Choosing a work's cover among its paragraphs' pictures: the tapped picture is answered with its mark. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCoverTextActivityTest {

    @Test
    public void answersTheTappedPicture() {
        ArrayList<AddListItemBean> paragraphs = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            AddListItemBean bean = new AddListItemBean();
            bean.setPhotoPath("/sdcard/DCIM/" + name + ".jpg");
            bean.setMark("mark-" + name);
            paragraphs.add(bean);
        }
        ChangeCoverTextActivity activity = Robolectric.buildActivity(ChangeCoverTextActivity.class,
                new Intent().putExtra("photo_list_bean", paragraphs).putExtra("now_mark", "mark-a")).setup().get();
        RecyclerView list = activity.findViewById(R.id.change_list);
        // An exact 480 by 2000 layout is forced so both rows get view holders; without it the
        // lookup at position 1 returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // The click goes to the row's head_select_img child rather than the row itself.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.head_select_img).performClick();

        // The expected code is the literal 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("/sdcard/DCIM/b.jpg", result.getStringExtra("res"));
        assertEquals("mark-b", result.getStringExtra("mark"));
        assertTrue(activity.isFinishing());
    }
}
