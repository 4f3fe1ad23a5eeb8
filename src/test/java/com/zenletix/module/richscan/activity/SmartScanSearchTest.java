/*
 * Checks the picture search of the scan screen from end to end. Taking a picture hands its file to
 * the result screen, which searches with it; tapping the picture opens the crop screen, and the
 * crop's result goes back to the result screen for a second search. Config registers PictureCamera
 * among the shadows and graphics run in native mode, so saved pictures have real content. setUp
 * clears the image search client through reflection and tearDown puts it back; one test installs
 * LocalImageSearch so that the search is answered by the local server. A third case switches to a
 * camera the device lacks, takes a picture and checks that the screen stays open.
 */
package com.zenletix.module.richscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.http.AipRequest;
import com.baidu.aip.imagesearch.AipImageSearch;

import com.elteVia.common.util.task.DataThreadPool;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.cropper.CropImage;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;
import com.zenletix.module.PictureCamera;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.richscan.fragment.SmartScanResultFragment;
import com.zenletix.module.richscan.utils.ImageSearchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The picture search of the scan screen: the camera's picture goes to the result page, which searches with it (the
 * image search service is out of reach here, so the page offers to try again); tapping the picture crops it, and
 * the result page searches again. With the service on the local server, the page lists the knowledge of the
 * close matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartScanSearchTest {
    private LocalServer server;
    /**
     * The ImageSearchManager field reached through reflection, kept so that tearDown can write the
     * original client back.
     */
    private Field client;
    /**
     * The client the singleton held before setUp cleared it. tearDown restores it because the
     * singleton outlives the test.
     */
    private Object searchClient;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig();
        ConstantsData.isWelcomeInited = true;
        // The camera permission is granted up front so that the scan screen can use the camera
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PictureCamera.addCameras();
        Field pool = DataThreadPool.class.getDeclaredField("instance"); // a fresh process's worker threads
        pool.setAccessible(true);
        // The field is static, so it is set with a null target. The next use of DataThreadPool
        // then builds a new instance.
        pool.set(null, null);
        // the image search service is out of reach: its client is left out, as when it can't be set up
        client = ImageSearchManager.class.getDeclaredField("client");
        client.setAccessible(true);
        searchClient = client.get(ImageSearchManager.getInstance());
        // Both calls go through getInstance, so the get and the set act on the same singleton.
        client.set(ImageSearchManager.getInstance(), null);
    }

    @After
    public void tearDown() throws Exception {
        // The client is restored first, so a later step of tearDown that throws cannot leave the
        // singleton without it.
        client.set(ImageSearchManager.getInstance(), searchClient);
        // Removes the camera info that setUp or a test added, because ShadowCamera keeps it in
        // static state.
        ShadowCamera.clearCameraInfo();
        ConstantsData.isWelcomeInited = false;
        // Removes the user that the second test stores, so it does not carry over into other
        // tests.
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void thePictureIsSearchedAndCroppedToSearchAgain() throws Exception {
        // the scan screen on its picture search, as the knowledge search's scan button opens it
        RichScanActivity scan = Robolectric.buildActivity(RichScanActivity.class,
                new Intent().putExtra(RichScanActivity.EXTRA_SELECT_INDEX, 1)).setup().get();
        scan.findViewById(R.id.take_picture).performClick();
        // Taking a picture is asynchronous. The test polls with peek, which leaves the intent
        // queued for the next call.
        assertTrue(LocalServer.await(() -> shadowOf(scan).peekNextStartedActivity() != null));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(SmartScanResultActivity.class.getName(), next.getComponent().getClassName());
        String picture = next.getStringExtra(SmartScanResultFragment.EXTRA_IMAGE_PATH);
        // A length above zero proves the file exists and has content, because File.length returns
        // 0 for a missing file.
        assertTrue(new File(picture).length() > 0);

        SmartScanResultActivity result = Robolectric.buildActivity(SmartScanResultActivity.class, next).setup().get();
        View retry = result.findViewById(R.id.error_layout);
        // With the client left out, the search fails and the page shows the error layout that
        // offers a retry.
        assertTrue(LocalServer.await(() -> retry.getVisibility() == View.VISIBLE));
        ScreenPicture.save(result, "smart_scan_result");

        result.findViewById(R.id.search_image).performClick();
        // The crop screen is started for a result, so its intent is taken from the for-result
        // starts.
        Intent cropIntent = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(SmartScanImgCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(picture, cropIntent.getStringExtra(SmartScanImgCropActivity.EXTRA_IMAGE_PATH));

        SmartScanImgCropActivity crop = Robolectric.buildActivity(SmartScanImgCropActivity.class, cropIntent).setup().get();
        LocalServer.settle(300); // the picture loads
        ScreenPicture.save(crop, "smart_scan_crop");
        crop.findViewById(R.id.ok).performClick();
        assertTrue(LocalServer.await(crop::isFinishing));
        // The message is the crop's error turned into a string, so a failed crop shows its error
        // rather than only a mismatched result code. String.valueOf makes a null error read
        // "null".
        assertEquals(String.valueOf(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getError()), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        CropImage.ActivityResult cropped = CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        // The cropped picture's uri holds a file path, and that file must have content.
        assertTrue(new File(cropped.getUri().getPath()).length() > 0);

        // The crop's result is handed to the result screen as if the crop screen had returned it,
        // with the same request intent. This starts the second search.
        shadowOf(result).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(LocalServer.await(() -> retry.getVisibility() == View.VISIBLE)); // searched again, with the cropped picture, and out of reach again
    }

    @Test
    public void theCameraPictureShowsTheKnowledgeThatLooksLikeIt() throws Exception {
        // The user stored in the local database supplies the user id, token and org. org1 matches
        // the orgID in the briefs of the search answer below. The permission set is empty, not
        // null.
        UserDB user = new UserDB();
        user.setUserId("u1");
        user.setToken("t1");
        user.setOrgId("org1");
        user.setUserPermission(new UserDB.UserPermissionBean());
        user.getUserPermission().setPermissionSets("");
        ZenletixDbUtils.getInstance().updateUser(user);
        // With this client installed, the image search reaches the local server instead of being
        // left out.
        client.set(ImageSearchManager.getInstance(), new LocalImageSearch());
        // the image search service answers fractional scores: only the close match of this org counts
        server.answer("image/similar/search", 200, "{\"log_id\":1,\"result_num\":2,\"result\":["
                + "{\"brief\":\"{\\\"orgID\\\":\\\"org1\\\"}\",\"score\":0.87,\"cont_sign\":\"11,12\"},"
                + "{\"brief\":\"{\\\"orgID\\\":\\\"org1\\\"}\",\"score\":0.31,\"cont_sign\":\"21,22\"}]}")
                .answer("knowledges/image/search", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"id\":\"k1\","
                        + "\"title\":\"Shelf layout\",\"fileType\":\"pdf\",\"knowledgeType\":\"DocumentKnowledge\"}]}");
        RichScanActivity scan = Robolectric.buildActivity(RichScanActivity.class,
                new Intent().putExtra(RichScanActivity.EXTRA_SELECT_INDEX, 1)).setup().get();
        scan.findViewById(R.id.take_picture).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(scan).peekNextStartedActivity() != null));

        SmartScanResultActivity result = Robolectric.buildActivity(SmartScanResultActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        ConnectivityManager cm = (ConnectivityManager) result.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result screen's connectivity manager is set to report an active, connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RecyclerView list = result.findViewById(R.id.item_list);
        // The list of requests is the failure message, so an empty list reports which calls
        // reached the server.
        assertTrue(server.requests.toString(), LocalServer.await(() -> list.getChildCount() > 0));
        assertEquals("Shelf layout", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Takes the first POST to the knowledge search. get throws if no such request was made.
        String search = server.requests.stream().filter(r -> r.startsWith("POST knowledges/image/search")).findFirst().get();
        // Of the two matches, the one scoring 0.87 is kept and the one scoring 0.31 is dropped.
        // The body therefore sends only the first cont_sign, "11,12", as its single image.
        assertTrue(search, search.endsWith("{\"images\":[\"11,12\"]}"));
        ScreenPicture.save(result, "smart_scan_found");
    }

    @Test
    public void aPictureTakenAfterSwitchingToAMissingCameraKeepsTheScreen() throws Exception {
        // Drops the cameras that setUp added, so the one added next is the only camera known.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 faces back, so the switch has no front camera to reach.
        ShadowCamera.addCameraInfo(0, back); // a device with a back camera only
        RichScanActivity scan = Robolectric.buildActivity(RichScanActivity.class,
                new Intent().putExtra(RichScanActivity.EXTRA_SELECT_INDEX, 1)).setup().get();
        scan.findViewById(R.id.camera_switch).performClick();
        scan.findViewById(R.id.take_picture).performClick();
        // There is no condition to await, so a fixed wait lets the picture attempt run before the
        // check that the screen stays open.
        LocalServer.settle(300);
        assertFalse(scan.isFinishing());
    }

    /** The image search client with the service on the local server. */
    private class LocalImageSearch extends AipImageSearch {
        LocalImageSearch() {
            super("1", "key", "secret");
        }

        @Override
        protected Boolean needAuth() {
            return false;
        }

        @Override
        protected JSONObject requestServer(AipRequest request) {
            // Every request, whatever its uri, is pointed at the image search path on the app's
            // base API, where the local server answers it. The base client then sends it as usual.
            request.setUri(ConstantsData.DEFAULT_BASE_API + "image/similar/search");
            return super.requestServer(request);
        }
    }
}
