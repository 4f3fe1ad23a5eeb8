/*
 * Drives the chat's "more" panel through its pickers under Robolectric and checks what each picker
 * hands back. setUp points the app's singletons at one organisation and owner, saves a one-to-one
 * conversation, and swaps the REST client for a fake map service that answers each request through
 * the request's own callback before sendRequest returns. Each test opens the chat with tapMore,
 * follows it into a picker and drives the picker's views, using ImScreens.waitFor wherever a list
 * fills later. It then reads the result intent from the picker's shadow. The placesDown flag is
 * shared by the tests and the fake client, which reads it on every request, so flipping it changes
 * the next answer.
 */
package com.privalio.ui.select.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.map.location.LocationInfo;
import com.privalio.R;
import com.privalio.ui.ImScreens;
import com.privalio.ui.chat.activity.ChatActivity;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * What the chat's "more" panel picks to send: files from the phone's storage, photos of its
 * albums, a place found by search; and a picture to confirm.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectScreensTest {
    /**
     * Organisation that is made current and that the conversation is built and saved under.
     */
    private static final long ORG_ID = 9;
    /**
     * Matched in tapMore against the more panel's adapter item ids, not its positions.
     */
    private static final int ITEM_PHOTO = 0;
    private static final int ITEM_FILE = 2;
    private static final int ITEM_LOCATION_SHARE = 5;
    /**
     * Starts and follows the activities of a test; tearDown stops everything it started.
     */
    private final ImScreens screens = new ImScreens();
    private Conversation conversation;
    /** Whether the map service fails to answer. */
    private boolean placesDown;

    @Before
    public void setUp() throws Exception {
        ImScreens.awaitAppStart();
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(app);
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // The pool is a singleton, so it is reset to keep conversations from an earlier test from
        // carrying over.
        ConversationPool.getInstance().reset();
        // Granted up front so the screens' permission checks pass: storage for the file and photo
        // pickers, coarse location for the map.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The map service's places: one found by words, two around a point.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                // Any URL with neither marker gets an empty object.
                String answer = "{}";
                try {
                    // A "keyword=" URL is a search by words and gets one place; a "boundary=" URL
                    // is a search around a point and gets both, with the searched place first.
                    if (reqBody.getRequestUrl().contains("keyword=")) {
                        answer = places(new String[]{"City Library", "1 Book Street"});
                    } else if (reqBody.getRequestUrl().contains("boundary=")) {
                        answer = places(new String[]{"City Library", "1 Book Street"}, new String[]{"Book Cafe", "3 Book Street"});
                    }
                } catch (Exception e) {
                    // JSONObject.put declares the checked JSONException, so it is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                // The callback runs here on the caller's thread, so a screen has its answer as
                // soon as the request is sent.
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                if (placesDown) {
                    // With placesDown set, every request fails with status 500 and gets no body;
                    // onFinish follows in both cases.
                    callback.onFailure(500);
                } else {
                    callback.onSuccess(answer);
                }
                callback.onFinish();
            }

            @Override
            public void saveWebCookies() {
            }
        });
        // The conversation's peer goes into the member pool under the same id, 2002, that the
        // conversation's JSON names.
        Member member = new Member(2002);
        member.setName("Li Lei");
        MemberPool.getInstance().addMember(member);
        conversation = Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", 2002).put("peer_type", Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())
                .put("peer_name", "Li Lei"), ORG_ID);
        // Saved under ORG_ID; the chat is later started with only this conversation's key.
        conversation.saveToDBNow(ORG_ID);
    }

    @After
    public void tearDown() {
        // Stops every screen a test started, so none stays alive into the next test.
        screens.stopAll();
    }

    /**
     * Builds the map service's answer: status 0, a count and a data array with one entry per title
     * and address pair, all at the same point. With one pair, count is 1 and data holds that
     * single place.
     */
    private static String places(String[]... places) throws Exception {
        JSONArray data = new JSONArray();
        for (String[] place : places) {
            data.put(new JSONObject().put("title", place[0]).put("address", place[1])
                    .put("location", new JSONObject().put("lat", 39.9).put("lng", 116.4)));
        }
        return new JSONObject().put("status", 0).put("count", data.length()).put("data", data).toString();
    }

    /** Opens the chat and taps the item of its "more" panel with the id given. */
    private ChatActivity tapMore(int itemId) {
        // Each call starts a new chat on the saved conversation.
        ChatActivity chat = screens.start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("extra_conversation_key", conversation.getKey()));
        GridView more = chat.findViewById(R.id.chat_bootom_more_gridview);
        // Every item whose id matches is clicked; if none matches, nothing is clicked and the chat
        // is returned unchanged.
        for (int i = 0; i < more.getAdapter().getCount(); i++) {
            if (more.getAdapter().getItemId(i) == itemId) {
                // The view passed is built fresh by the adapter rather than taken from the grid's
                // children.
                more.performItemClick(more.getAdapter().getView(i, null, more), i, itemId);
            }
        }
        return chat;
    }

    private static ListView list(Activity activity, int id) {
        // The location lists are pull-to-refresh wrappers. The inner ListView holds the adapter,
        // and its count includes header and footer views, so callers subtract those to get the
        // number of places.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void filesPickedInTheStorageAreHandedBack() throws Exception {
        // The loop below reaches this folder by tapping the storage root's own name first.
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        docs.mkdirs();
        File plan = new File(docs, "plan.pdf");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            // Three bytes, so the picked file is not empty.
            out.write(new byte[]{1, 2, 3});
        }
        ChatActivity chat = tapMore(ITEM_FILE);
        ChooseFileActivity files = screens.follow(chat, ChooseFileActivity.class);
        ListView list = files.findViewById(R.id.file_list);
        // From the storage's root down to the folder, then the file is ticked.
        for (String name : new String[]{Environment.getExternalStorageDirectory().getName(), "Docs", "plan.pdf"}) {
            // The list fills again after each tap, so the test waits for a row showing the next
            // name before clicking it.
            ImScreens.waitFor(() -> list.getAdapter().getCount() > 0 && row(list, name) != null);
            row(list, name).performClick();
        }
        TextView send = files.getRightText();
        // The send button counts the ticked files: the im_send string followed by "(1)" for the
        // one file.
        assertEquals(files.getString(R.string.im_send) + "(1)", send.getText().toString());
        ImScreens.saveScreen(files, "privalio-choose-file");
        send.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        // The picker hands back absolute paths in a string array list; its only entry is the file
        // written above.
        assertEquals(plan.getAbsolutePath(), shadowOf(files).getResultIntent()
                .getStringArrayListExtra(ChooseFileActivity.EXTRA_SELECT_FILES).get(0));
    }

    /** The row of the file list that shows the name given. */
    private static View row(ListView list, String name) {
        // Each row is made anew by the adapter and matched on its file_name text. Null means no
        // row shows the name yet, which the wait above rules out before any click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.file_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    // The picker reads each photo's size from its file, which the native graphics can't open
    // under this JVM (java.io is not opened to it).
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void photosPickedInAnAlbumAreHandedBack() throws Exception {
        // A real 4 by 3 PNG, so the picker can read the photo's size from its file.
        File photo = File.createTempFile("beach", ".png");
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // Set before the provider is registered; the provider returns this file on every query.
        Photos.photo = photo;
        // Registers Photos under the MediaStore authority, so the picker's queries for the phone's
        // photos reach it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);

        ChatActivity chat = tapMore(ITEM_PHOTO);
        SelectPhotoActivity picker = screens.follow(chat, SelectPhotoActivity.class);
        ListView albums = picker.findViewById(R.id.listView);
        // All photos, then the Camera album.
        ImScreens.waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 2);
        // Position 1 is the Camera album, the bucket name that Photos gives its only row.
        albums.performItemClick(albums.getAdapter().getView(1, null, albums), 1, 1);
        ImScreens.idle();
        GridView grid = picker.findViewById(R.id.gridview);
        // The album holds only the one photo, at position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picker.getRightText().performClick();
        // The result is read only once the picker is finishing, after the tap has set it.
        ImScreens.waitFor(picker::isFinishing);
        // The extra is a serialized list; the unchecked cast assumes its elements are PhotoInfo.
        List<PhotoInfo> picked = (List<PhotoInfo>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(SelectPhotoActivity.EXTRA_RESULT_PHOTO_DATA);
        assertEquals(1, picked.size());
        assertEquals(photo.getPath(), picked.get(0).getPathAbsolute());
    }

    @Test
    public void aPlaceFoundBySearchIsSent() throws Exception {
        // Opens the map picker, whose search bar leads to a separate search screen.
        ChatActivity chat = tapMore(ITEM_LOCATION_SHARE);
        ChooseLocationActivity choose = screens.follow(chat, ChooseLocationActivity.class);
        choose.findViewById(R.id.search_layout).performClick();
        // The intent the map screen sent is taken and the search screen started from it here, so
        // its result can later be fed back with that same intent.
        Intent searchIntent = ImScreens.next(choose, SearchLocationActivity.class);
        SearchLocationActivity search = screens.start(SearchLocationActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.search_input)).setText("library");
        ListView found = list(search, R.id.location_listview);
        // Only data rows count, so header and footer views are taken off the adapter's count.
        ImScreens.waitFor(() -> found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 1);
        ImScreens.saveScreen(search, "privalio-search-location");
        // The first data row sits right after the header views.
        int first = found.getHeaderViewsCount();
        found.performItemClick(found.getAdapter().getView(first, null, found), first, first);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Back on the map, the places around the one found are listed, the first one chosen.
        shadowOf(choose).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ListView around = list(choose, R.id.location_listview);
        // The map screen then asks for "boundary=" places and lists both of them.
        ImScreens.waitFor(() -> around.getAdapter().getCount() - around.getHeaderViewsCount() - around.getFooterViewsCount() == 2);
        ImScreens.saveScreen(choose, "privalio-choose-location");
        // Confirms the chosen place. Finishing comes later, so the test waits for it before
        // reading the result.
        choose.getRightText().performClick();
        ImScreens.waitFor(choose::isFinishing);
        LocationInfo sent = shadowOf(choose).getResultIntent().getParcelableExtra("extra_location_info");
        assertEquals("City Library", sent.getTitle());
        // The place is sent with the path of an image file, which must already exist.
        assertTrue(new File(sent.getImgPath()).exists());
    }

    @Test
    public void aPlaceIsFoundWhenAFailedSearchIsRetried() throws Exception {
        ChatActivity chat = tapMore(ITEM_LOCATION_SHARE);
        ChooseLocationActivity choose = screens.follow(chat, ChooseLocationActivity.class);
        choose.findViewById(R.id.search_layout).performClick();
        SearchLocationActivity search = screens.start(SearchLocationActivity.class, ImScreens.next(choose, SearchLocationActivity.class));
        // Set before typing, so the first keyword search fails and the error layout appears.
        placesDown = true;
        ((EditText) search.findViewById(R.id.search_input)).setText("library");
        View error = search.findViewById(R.id.error_layout);
        ImScreens.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // Cleared so the next request, sent by the retry button, gets the one place.
        placesDown = false;
        ListView found = list(search, R.id.location_listview);
        // Taps closer than half a second apart count once, so retry is tapped until a place shows.
        ImScreens.waitFor(() -> {
            // The wait ends as soon as one data row shows; otherwise retry is tapped again and the
            // wait polls once more.
            if (found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 1) {
                return true;
            }
            error.findViewById(R.id.retry_btn).performClick();
            return false;
        });
    }

    @Test
    public void aPictureIsConfirmedWithItsSize() throws Exception {
        // Nothing in the app opens this screen: it is started with the extra its code reads.
        File picture = new File(FileSystem.getImagePath(), "card.png");
        // The image folder may not exist yet, so it is created before the picture is written into
        // it.
        picture.getParentFile().mkdirs();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        // The extra carries only the file name, while the picture itself is written under
        // FileSystem.getImagePath().
        ChooseImageActivity confirm = screens.start(ChooseImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class).putExtra("extra_file_image_path", "card.png"));
        View loading = confirm.findViewById(R.id.loading);
        // The loading view is gone once the picture has been read.
        ImScreens.waitFor(() -> loading.getVisibility() == View.GONE);
        ImScreens.saveScreen(confirm, "privalio-choose-image");
        confirm.findViewById(R.id.btn_show_image_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The "wh" extra holds width then height, 8 and 6 as drawn.
        int[] size = shadowOf(confirm).getResultIntent().getIntArrayExtra("wh");
        assertEquals(8, size[0]);
        assertEquals(6, size[1]);
    }

    /** The phone's photos: one photo in the Camera album. */
    public static class Photos extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; it must be set
         * before the first query.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; there is nothing to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its uri, projection or selection, gets the same one-row cursor
            // of id, path, bucket and display name. The picker therefore sees one photo in one
            // album, Camera.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{1, photo.getPath(), "Camera", photo.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The other operations do nothing: getType and insert return null, and delete and
            // update return 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
