/*
 * Checks the photo picker fragment's list: its last entry is an add tile, picked photos go before
 * it, the tile drops out once the limit is reached, and it returns when a photo is removed. The
 * host sets a limit of two with upload and compression off, so a pick goes straight to the adapter
 * and to the host's selected callback. The app manager, preferences, database helper and HTTP util
 * are set up in that order before the activity is built.
 */
package com.zalterix.base.frame.photoselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectFragmentTest {

    /** Holds the picker as the homework and apply screens do: no upload, no compression. */
    public static class HostActivity extends AppCompatActivity implements IPhotoSelectResult {
        /**
         * Kept so the test can call the fragment directly rather than looking it up.
         */
        PhotoSelectFragment fragment;
        /**
         * Starts empty, so size checks before the first callback never meet null.
         */
        List<PhotoInfoSelect> lastSelected = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            fragment = new PhotoSelectFragment();
            // A limit of two makes the second pick fill the list and push the add tile out.
            fragment.setMaxNum(2);
            fragment.setNeedUpLoad(false);
            fragment.setNeedCompress(false);
            fragment.setPhotoSelectResult(this);
            // commitNow makes the fragment's view exist by the time setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }

        @Override
        public void selected(List<PhotoInfoSelect> list) {
            // Copied, so later adds or removes in the fragment's own list don't change what was
            // reported.
            lastSelected = new ArrayList<>(list);
        }

        @Override
        public void delete(PhotoInfoSelect photoInfoSelect) {
        }

        @Override
        public void upload(PhotoInfoSelect photoInfoSelect) {
        }
    }

    /**
     * A picked photo needs only a path and the "image" file type here.
     */
    private static PhotoInfoSelect photo(String path) {
        PhotoInfoSelect p = new PhotoInfoSelect();
        p.setPhotoPath(path);
        p.setFileType("image");
        return p;
    }

    @Test
    public void pickedPhotosGoBeforeTheAddTileUntilTheLimitAndCloseGivesTheTileBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        RecyclerView list = a.fragment.getView().findViewById(R.id.photo_select_list);
        assertNotNull(list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount()); // the add tile

        a.fragment.PhotoSelected(Arrays.asList(photo("/tmp/a.jpg")));
        // After one pick the host receives two entries: the photo, then the add tile, which
        // carries photo id 585.
        assertEquals(2, a.lastSelected.size());
        assertEquals("/tmp/a.jpg", a.lastSelected.get(0).getPhotoPath());
        assertEquals(585, a.lastSelected.get(1).getPhotoId());

        a.fragment.PhotoSelected(Arrays.asList(photo("/tmp/b.jpg")));
        // Idling the main looper runs posted adapter updates before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount()); // full: no add tile

        PhotoSelectAdapter adapter = (PhotoSelectAdapter) list.getAdapter();
        // A bare view given the close id stands in for the item's close button, as the handler is
        // expected to branch on the clicked view's id.
        View close = new View(a);
        close.setId(R.id.base_photo_select_item_close);
        // Position 0 is the first photo, a.jpg.
        a.fragment.onItemChildClick(adapter, close, 0);
        assertEquals(2, adapter.getData().size());
        assertEquals("/tmp/b.jpg", adapter.getData().get(0).getPhotoPath());
        // Removing a photo from the full list brings the add tile back at the end, so the size
        // stays two: b.jpg, then the tile.
        assertEquals(585, adapter.getData().get(1).getPhotoId());
    }
}
