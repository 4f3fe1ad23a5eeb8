/*
 * Feeds the older photo picker a fake media store. A provider registered under
 * MediaStore.AUTHORITY answers every query with one static cursor. setUp fills that cursor with
 * three real one-byte files: two in a Camera folder and one in a Downloads folder. The test starts
 * the picker with the older theme and waits for the album list. It checks the all-photos row and
 * the count for each album, opens one album, then presses back and checks the albums return under
 * the gallery title. LocalServer supplies the await and settle helpers, and the server is stopped
 * after each test.
 */
package com.zenletix.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * The older photo picker (nothing in the app opens it; started as its code starts): the device's
 * photos are listed as all photos first and then by album; an album opens under its name, and back
 * returns to the albums.
 */
@RunWith(RobolectricTestRunner.class)
public class AC_SelectPhotoTest {
    /**
     * The column order is id, file path, album name, display name. Each row added in setUp must
     * follow this order.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DISPLAY_NAME};
    /**
     * The cursor is static so that Photos, which the framework creates itself, can return it.
     */
    private static final MatrixCursor PHOTOS = new MatrixCursor(COLUMNS);
    private LocalServer server;

    /** The device's pictures, as the media store answers them (newest first). */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same cursor is returned whatever projection, selection or order is asked for.
            return PHOTOS;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Application app = RuntimeEnvironment.getApplication();
        String[][] photos = {{"Camera", "a.jpg"}, {"Downloads", "b.jpg"}, {"Camera", "c.jpg"}};
        for (int i = 0; i < photos.length; i++) {
            // Each file sits in a folder named after its album, under the app's files directory.
            File file = new File(app.getFilesDir(), photos[i][0] + "/" + photos[i][1]);
            file.getParentFile().mkdirs();
            // One byte is written so that each path points to an existing, non-empty file.
            Files.write(file.toPath(), new byte[]{1});
            // The ids run 1, 2, 3, in the order the photos are listed.
            PHOTOS.addRow(new Object[]{i + 1, file.getPath(), photos[i][0], photos[i][1]});
        }
        // Registers Photos for the media authority, so the picker's media-store queries reach this
        // provider.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void albumsListWithAllPhotosFirstAndOneOpensUnderItsName() throws Exception {
        ActivityController<AC_SelectPhoto> controller = Robolectric.buildActivity(AC_SelectPhoto.class);
        // The theme is set on the instance before setup runs onCreate, so it applies when the
        // window is built.
        controller.get().setTheme(R.style.OldAppTheme); // the older screens' theme: their title bar is the action bar
        AC_SelectPhoto picker = controller.setup().get();
        ListView albums = picker.findViewById(R.id.listView);
        // The albums load in the background, and the adapter is set only once they are ready.
        assertTrue("the albums are listed", LocalServer.await(() -> albums.getAdapter() != null));
        // There are three rows: all photos, Camera and Downloads.
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals(picker.getString(R.string.title_all_photo), name(albums, 0));
        // The all-photos count is the two Camera files plus the one Downloads file, which is 3.
        assertEquals("3", count(albums, 0));
        assertEquals("Camera", name(albums, 1));
        // Camera holds a.jpg and c.jpg, so it shows 2.
        assertEquals("2", count(albums, 1));
        assertEquals("Downloads", name(albums, 2));

        // Row 1, with id 1, is the Camera album.
        albums.performItemClick(albums.getChildAt(1), 1, 1);
        assertEquals("Camera", picker.getActionBarTitle());
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Gives the picker time to handle back before its views are checked.
        LocalServer.settle(200);
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals(picker.getString(R.string.title_gallery), picker.getActionBarTitle());
    }

    /**
     * Builds a fresh row from the adapter rather than reading an on-screen child, so it works
     * without layout.
     */
    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.album_name)).getText().toString();
    }

    private static String count(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.album_count)).getText().toString();
    }
}
