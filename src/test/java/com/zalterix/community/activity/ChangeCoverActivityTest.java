/*
 * Follows the cover choice across two screens in one test. The post form opens with two picked
 * pictures, and its first row's "head_change" starts the cover screen. A tap there changes the
 * form's adapter directly, since both activities stay alive side by side. Rows are reached through
 * a helper that lays each list out first.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalterix.community.R;
import com.zalterix.community.adapter.AddListAdapter;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** In a photo post "change cover" lists the post's pictures; the one tapped becomes the cover. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCoverActivityTest {

    /**
     * A RecyclerView has no view holders until it is measured and laid out, so the list gets an
     * exact 1080 by 1920 frame first; a position with no laid-out row would give a null holder and
     * fail here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theTappedPictureBecomesTheCover() throws Exception {
        try (LocalServer server = new LocalServer()) {
            Application app = CommunityPage.start(server);
            ArrayList<PhotoInfo> picked = new ArrayList<>(); // as the community page hands over the picker's pictures
            picked.add(new PhotoInfo("/sdcard/DCIM/a.jpg"));
            picked.add(new PhotoInfo("/sdcard/DCIM/b.jpg"));
            AddNewActivity post = Robolectric.buildActivity(AddNewActivity.class,
                    new Intent(app, AddNewActivity.class).putExtra("photo_list", picked)).setup().get();
            RecyclerView pages = post.findViewById(R.id.add_list);
            // Before any choice the cover is the first picture, a.jpg.
            assertEquals("/sdcard/DCIM/a.jpg", ((AddListAdapter) pages.getAdapter()).getHeadImg());

            row(pages, 0).findViewById(R.id.head_change).performClick();
            // The cover screen is built from the intent the click started, taken off the app's
            // queue.
            ChangeCoverActivity covers = Robolectric.buildActivity(ChangeCoverActivity.class, CommunityPage.next(ChangeCoverActivity.class)).setup().get();
            RecyclerView list = covers.findViewById(R.id.change_list);
            assertEquals(2, list.getAdapter().getItemCount());
            // While a.jpg is still the cover, the first row shows its zhezhao view.
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.zhezhao).getVisibility());
            row(list, 1).findViewById(R.id.head_select_img).performClick();

            assertTrue(covers.isFinishing());
            // Tapping row 1 closes the cover screen and makes b.jpg, the second picture, the
            // form's cover.
            assertEquals("/sdcard/DCIM/b.jpg", ((AddListAdapter) pages.getAdapter()).getHeadImg());
        }
    }
}
