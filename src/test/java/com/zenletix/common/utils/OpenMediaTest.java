/*
 * Checks how knowledge items, tasks and site pages reach their screens. Each test sets what the
 * local server answers for given paths, calls an OpenMedia or PlayLogic entry point with the host
 * activity as current context, waits for the started intent with next, then builds that screen
 * from the intent and checks its views. server.requests keeps every request as method, path and
 * body, which the asserts search. tap, seen and detail work on the built screens, and served turns
 * a path into an address on the server; setUp and tearDown set and clear the course player's
 * server property and the current context.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.bplayer.bplayermodulely.MplayerVideoView;
import com.privalio.ui.ImScreens;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;
import com.zenletix.module.play.activity.AudioPlayActivity;
import com.zenletix.module.play.activity.KnowledgeNoPermissionActivity;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.play.activity.PDFViewActivity;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.task.activity.TaskDetailActivity;

import org.json.JSONObject;
import com.zalterix.sdk.course.download.logic.PlayLogic;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import skin.support.SkinCompatManager;

/**
 * A knowledge item opened from a list, a task or a web page reaches the screen of its kind with
 * the details and files the server gave; a page of the site opens in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenMediaTest {
    private LocalServer server;
    /**
     * Plain activity every opener is called from; its shadow reports what was started.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The course player's server is the component path under the default base API; tearDown
        // clears the property again.
        System.setProperty("zenletix.component.server", ConstantsData.DEFAULT_BASE_API + "component"); // the course player's server
        InitConfig.initUrlConfig(); // what the start does: the web domains and the skins
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(host);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("zenletix.component.server");
        AppManager.getAppManager().setNowContext(null);
    }

    /** Opens the item as a list does (origin 2: no permission call) and returns what was started. */
    private Intent open(String type, String classifyId, Class<?> screen) throws Exception {
        // Always item k1, the id every test's answers are keyed on; the two empty strings are
        // passed as they stand.
        OpenMedia.openKnowledge(host, type, classifyId, "k1", "", "", 2);
        return next(screen);
    }

    /** The screen started next (within ten seconds), which must be that one. */
    private Intent next(Class<?> screen) throws Exception {
        // Waits through LocalServer.await until something has been started, then takes it off the
        // queue so the next call sees a fresh one; the failure message lists the requests seen.
        assertTrue(LocalServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(server.requests.toString(), screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A tap at the middle of that view, as the finger gives it. */
    private static void tap(View view) {
        // Window position plus half the size gives the centre, e.g. a view 200 wide at x 40 is
        // tapped at x 140.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Sent to the root so normal touch dispatch finds the view under the point; down and up 50
        // ms apart make one tap.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Advancing past the double-tap timeout lets a tap that waits to rule out a second one be
        // delivered before the next tap starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** The detail the server gave, as the opened screen gets it. */
    private static KnowDetailFromApi detail(Intent intent, String key) {
        // The cast requires that the extra under that key is a KnowDetailFromApi.
        return (KnowDetailFromApi) intent.getSerializableExtra(key);
    }

    /** The view of that id is on the screen with a height, and shows that text where one is given. */
    private static void seen(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        // isShown needs the view and every parent visible and attached, and a height needs a
        // layout pass, so callers build the screen with visible(); the resource name is the
        // failure message.
        assertTrue(screen.getResources().getResourceEntryName(id), view.isShown() && view.getHeight() > 0);
        if (text != null) assertEquals(text, ((TextView) view).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoOrAudioOpensItsPlayerWithTheServersDetail() throws Exception {
        // Three answers: the item's detail with file id f1, the play model whose 480p source lies
        // on this server, and the token for source v1.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Safety basics\",\"fileType\":\"Video\",\"isNewModel\":1,\"fileid\":\"f1\",\"knowledgeFileUrl\":\"video/k1.mp4\"}")
                .answer("component/config/migrate", 200, "{\"fileType\":\"0\",\"newModel\":true,\"newPlayListItem\":{\"videoItems\":[{\"videoKeyId\":\"v1\",\"fileFullUrl\":\"" + served("video/k1_480p.m3u8") + "\",\"resolution\":\"480p\"}]}}")
                .answer("component/authex/bce/valid", 200, "{\"token\":\"t1\"}");
        Intent intent = open("Video", "VideoKnowledge", NewVideoPlayActivity.class);
        // The first request is the POST for the item's detail, with the id in its JSON body.
        assertTrue(server.requests.get(0).startsWith("POST knowledge/url/k1 ") && server.requests.get(0).contains("\"knowledgeId\":\"k1\""));
        assertEquals("video/k1.mp4", detail(intent, "videoInfo").getKnowledgeFileUrl());
        // visible() attaches the window and lays the views out, so they get heights.
        NewVideoPlayActivity video = Robolectric.buildActivity(NewVideoPlayActivity.class, intent).setup().visible().get();
        assertEquals("Safety basics", ((TextView) video.findViewById(R.id.document_head_title)).getText().toString());
        seen(video, R.id.mplayerView, null); // the player, the comment list with the title in its header, the comment bar
        seen(video, R.id.video_layout_comment_root, null);
        seen(video, R.id.video_head_title, "Safety basics");
        seen(video, R.id.video_layout_comment, null);
        // the player asked the course server for the play model, then for the token of its 480p source
        MplayerVideoView player = (MplayerVideoView) ((ViewGroup) video.findViewById(R.id.mplayerView)).getChildAt(0);
        assertTrue(server.requests.toString(), LocalServer.await(() -> served("video/k1_480p.m3u8").equals(player.getbVideoView().getVideoPath())));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET component/config/migrate?") && r.contains("fileId=f1")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET component/authex/bce/valid?") && r.contains("m=v1")));
        assertFalse(video.findViewById(R.id.ll_replay_view).isShown()); // no "Service error"
        View bar = video.findViewById(R.id.media_controller_bar), picture = video.findViewById(R.id.rl_video_player_container);
        assertFalse(bar.isShown());
        tap(picture); // a tap on the picture shows the control bar, the next hides it
        assertTrue(bar.isShown());
        tap(picture);
        assertFalse(bar.isShown());
        // The third tap brings the bar back before the screenshot.
        tap(picture);
        LocalServer.settle(200);
        ImScreens.saveScreen(video, "video_player_from_openmedia");
        // The host is made current again so the audio opening below is started from it.
        AppManager.getAppManager().setNowContext(host);

        // A new answer for the same path serves the audio detail for this second opening.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Morning talk\",\"fileType\":\"Audio\",\"isNewModel\":1}");
        intent = open("Audio", "VideoKnowledge", AudioPlayActivity.class);
        assertEquals("Morning talk", detail(intent, "videoInfo").getTitle());
        AudioPlayActivity audio = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().visible().get();
        assertEquals("Morning talk", ((TextView) audio.findViewById(R.id.document_head_title)).getText().toString());
        seen(audio, R.id.nav_toolbar_title, "Morning talk"); // the title bar over the player's list
        seen(audio, R.id.audio_container_layout, null);
        LocalServer.settle(200);
        ImScreens.saveScreen(audio, "audio_player_from_openmedia");
    }

    @Test
    @Config(application = com.zenletix.ZenletixApp.class)
    public void aDownloadedVideoPlaysFromItsLocalFile() throws Exception {
        // What the download list hands on for a finished video (the app registers its players at start).
        java.io.File file = java.io.File.createTempFile("video", ".mp4");
        // The temp file's path is passed as the play path; the JSON gives the title, type and id
        // k1.
        PlayLogic.getIns().startPlayVideo(host, "p1", "k1", "Safety basics", "k1.mp4", file.getPath(),
                "{\"title\":\"Safety basics\",\"fileType\":\"Video\",\"knowDetailFromH5\":{\"id\":\"k1\"}}");
        Intent intent = next(NewVideoPlayActivity.class);
        assertEquals(file.getPath(), detail(intent, "videoInfo").getKnowledgeFileUrl());
        // No request at all: the downloaded video needs nothing from the server.
        assertTrue(server.requests.isEmpty());
        NewVideoPlayActivity video = Robolectric.buildActivity(NewVideoPlayActivity.class, intent).setup().visible().get();
        MplayerVideoView player = (MplayerVideoView) ((ViewGroup) video.findViewById(R.id.mplayerView)).getChildAt(0);
        assertTrue(LocalServer.await(() -> file.getPath().equals(player.getbVideoView().getVideoPath()))); // with no ad it plays at once
    }

    @Test
    public void aDocumentShowsItsPagesAndReportsStudyTime() throws Exception {
        // A new-model pdf with 10 standard study hours; the page list holds two pictures on this
        // server, and the study-time submit answers success.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Handbook\",\"fileType\":\"pdf\",\"isNewModel\":1,\"standardStudyHours\":10,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"newPlayListItem\":{\"imageList\":[{\"pageIndex\":1,\"url\":\"" + served("p1.png") + "\"},{\"pageIndex\":2,\"url\":\"" + served("p2.png") + "\"}]}}")
                .answer("submit/studytime", 200, "{\"message\":\"success\"}");
        // What a web page's openKnowledge call hands on for an item that counts study time.
        OpenMedia.openKnowledgeProtocol(host, "doc", new JSONObject("{\"id\":\"k1\",\"type\":\"doc\",\"origin\":2,\"needSubmitStudy\":true}"));
        Intent intent = next(PdfVerticalReaderActivity.class);
        // The page addresses are left in the static ConstantsData.imgLists in page order.
        assertEquals(Arrays.asList(served("p1.png"), served("p2.png")), ConstantsData.imgLists);
        ActivityController<PdfVerticalReaderActivity> reader = Robolectric.buildActivity(PdfVerticalReaderActivity.class, intent).setup().visible();
        assertEquals("Handbook", ((TextView) reader.get().findViewById(R.id.document_head_title)).getText().toString());
        // "1/2" is the first page of two.
        seen(reader.get(), R.id.nav_toolbar_title, "Handbook (1/2)"); // the title bar over the pages
        seen(reader.get(), R.id.pdf_images, null);
        assertTrue(LocalServer.await(() -> server.requests.contains("GET p1.png "))); // the page pictures came from the server
        StudyUtils.saveDB("k1", 30, 1, 2, null, null, 0); // an earlier stay kept on the device
        // Ending the reader's life cycle must lead to the study-time POST, which the await looks
        // for with id k1 and a study time of 3.
        reader.pause().stop().destroy();
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST submit/studytime?encryption=")
                && r.contains("\"knowledgeId\":\"k1\"") && r.contains("\"studyTime\":3"))));
    }

    @Test
    public void anOlderDocumentIsDownloadedFromTheServer() throws Exception {
        // isNewModel 0 takes the older path: the detail gives a full pdf address, and the server
        // answers its bytes.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Rules\",\"fileType\":\"pdf\",\"isNewModel\":0,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"pdfFullUrl\":\"" + served("files/k1.pdf") + "\"}")
                .answer("files/k1.pdf", 200, "%PDF-1.4 rules");
        Intent intent = open("Pdf", "DocumentKnowledge", PDFViewActivity.class);
        // The url extra names a local file holding exactly the served bytes, so the download ended
        // before the screen was started.
        assertEquals("%PDF-1.4 rules", new String(Files.readAllBytes(new File(intent.getStringExtra("url")).toPath())));
        PDFViewActivity reader = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().visible().get();
        assertFalse(reader.isFinishing());
        seen(reader, R.id.nav_toolbar, null); // the title bar over the pages
        seen(reader, R.id.app_pdfView, null);
    }

    @Test
    public void aBrokenDocumentOpensNothingAndSaysSo() throws Exception {
        // files/gone.pdf has no answer set on the server.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Rules\",\"fileType\":\"pdf\",\"isNewModel\":0,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"pdfFullUrl\":\"" + served("files/gone.pdf") + "\"}");
        Alert.getInstance().init(host); // as the app's screens do
        OpenMedia.openKnowledge(host, "Pdf", "DocumentKnowledge", "k1", "", "", 2);
        String failed = host.getString(R.string.course_openfailure);
        // Failure shows as a toast with the course_openfailure text; nothing is started and
        // nothing is cached under k1.
        assertTrue(LocalServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(new File(ConstantsData.DEFAULT_PDF_CACHE_FOLDER + "k1").exists());
    }

    @Test
    public void anArticleOrPictureOpensTheReader() throws Exception {
        // An article carries its HTML in content, and its reader is built from that detail.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"News\",\"fileType\":\"Article\",\"content\":\"<p>Hello</p>\"}");
        // What a web page's openKnowledge call hands on (ProxyCallBackUtil.openKnowledge).
        OpenMedia.openKnowledgeProtocol(host, "article", new JSONObject("{\"id\":\"k1\",\"type\":\"article\",\"fileType\":\"Article\",\"origin\":2}"));
        Intent article = next(NativeLoadActivity.class);
        assertEquals("<p>Hello</p>", detail(article, "picArticleInfo").getContent());
        NativeLoadActivity reader = Robolectric.buildActivity(NativeLoadActivity.class, article).setup().get();
        WebView page = (WebView) ((ViewGroup) reader.findViewById(R.id.reader_container)).getChildAt(0);
        // The reader loads the content as data with a base URL, not as an address.
        assertEquals("<p>Hello</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("News", ((TextView) reader.findViewById(R.id.nav_toolbar_title)).getText().toString());

        // For the picture, the relative file URL goes URL-encoded as fileUrl to the detail call,
        // which answers the full image address.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Floor plan\",\"fileType\":\"Image\",\"relativeFileUrl\":\"img/k1.png\"}")
                .answer("common/get/knowledge/detail", 200, "{\"imageFullUrl\":\"" + served("k1.png") + "\"}");
        OpenMedia.openKnowledgeProtocol(host, "photo", new JSONObject("{\"id\":\"k1\",\"type\":\"photo\",\"fileType\":\"Image\",\"origin\":2}"));
        reader = Robolectric.buildActivity(NativeLoadActivity.class, next(NativeLoadActivity.class)).setup().get();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET common/get/knowledge/detail?") && r.contains("fileUrl=img%2Fk1.png")));
        assertEquals("Floor plan", ((TextView) reader.findViewById(R.id.nav_toolbar_title)).getText().toString());
        // the picture takes the screen under the title bar, one comment bar below it
        View picture = reader.findViewById(R.id.reader_container), bar = reader.findViewById(R.id.app_knowledge_comment);
        int[] pictureAt = new int[2], barAt = new int[2];
        picture.getLocationInWindow(pictureAt);
        bar.getLocationInWindow(barAt);
        // The picture takes more than half the window, and the bar's top is at or below the
        // picture's bottom.
        assertTrue(picture.getHeight() > reader.getWindow().getDecorView().getHeight() / 2);
        assertTrue(bar.isShown() && barAt[1] >= pictureAt[1] + picture.getHeight());
        // The layout_comment view is absent from this reader.
        assertNull(reader.findViewById(R.id.layout_comment));
    }

    @Test
    public void aCoursePackageOpensItsScreen() throws Exception {
        // A course package is fetched from the package endpoint, not the per-item one.
        server.answer("knowledge/package/url", 200, "{\"id\":\"k1\",\"title\":\"Onboarding\",\"knowledgeType\":\"CourseKnowledge\",\"fileType\":\"CoursePackage\",\"studyPersonCount\":\"3\",\"readCount\":\"9\"}");
        Intent intent = open("CoursePackage", "CourseKnowledge", CoursePackageActivity.class);
        assertTrue(server.requests.get(0).startsWith("POST knowledge/package/url ") && server.requests.get(0).contains("\"knowledgeId\":\"k1\""));
        CoursePackageActivity screen = Robolectric.buildActivity(CoursePackageActivity.class, intent).setup().visible().get();
        seen(screen, R.id.course_package_title, "Onboarding"); // the header over the tabs' pages
        seen(screen, R.id.course_package_play, screen.getString(R.string.common_studynow));
        seen(screen, R.id.course_package_viewpager, null);
    }

    @Test
    public void anItemTheUserMayNotOpenShowsTheNoPermissionScreen() throws Exception {
        // Origin 0 makes the permission call first; a 400 with this error key leads to the
        // no-permission screen and no detail request.
        server.answer("role/app/permission/k1/0", 400, "{\"error\":{\"key\":\"apis.knowledge.view.nopermission\"}}");
        OpenMedia.openKnowledge(host, "Video", "VideoKnowledge", "k1", "", "", 0);
        next(KnowledgeNoPermissionActivity.class);
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("POST knowledge/url")));
    }

    @Test
    public void aPermissionFailureWithoutAnErrorObjectOpensNothing() throws Exception {
        // A 500 with an empty object: after the permission request is seen and a further second
        // has passed, nothing has been started.
        server.answer("role/app/permission/k1/0", 500, "{}");
        OpenMedia.openKnowledge(host, "Video", "VideoKnowledge", "k1", "", "", 0);
        assertTrue(LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("role/app/permission/k1/0"))));
        LocalServer.settle(1000);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aTaskOpensItsDetailAndItsItems() throws Exception {
        // The task holds one phase with one video item; the status check answers 1 and the
        // sequence check 204 with no body, after which the item opens.
        server.answer("study/task/detail/p1", 200, "{\"plan\":{\"id\":\"p1\",\"parentPlanId\":\"p1\",\"name\":\"Safety course\",\"planStatus\":\"1\","
                        + "\"progress\":\"0\",\"createUsername\":\"Ann\",\"plannedEndDate\":\"2026-12-31 00:00:00\",\"studyOrderIndex\":\"1\",\"actualStudyScore\":\"0\",\"standardStudyScore\":\"1\"},\"details\":["
                        + "{\"phase_id\":\"ph1\",\"phase_name\":\"Start\",\"phase_orderIndex\":\"1\",\"knowledgeId\":\"k1\",\"knowledgeTitle\":\"Exits\",\"knowledgeType\":\"VideoKnowledge\",\"fileType\":\"Video\",\"parentPhaseId\":\"ph1\",\"studyPlanContentId\":\"c1\",\"studySchedule\":\"0\",\"standardStudyHours\":\"5\"}]}")
                .answer("study/task/status/check/p1", 200, "{\"status\":1}")
                .answer("check/stycontrol/sequence/p1/ph1/c1", 204, "")
                .answer("knowledge/url/k1", 200, "{\"title\":\"Exits\",\"fileType\":\"Video\",\"isNewModel\":1}");
        OpenMedia.openPlanDetail("p1");
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class, next(TaskDetailActivity.class)).setup().get();
        // The host is put back as current context so the item click opens from it.
        AppManager.getAppManager().setNowContext(host);
        RecyclerView list = task.findViewById(R.id.study_task_detail_recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The single phase with its single item yields two rows; position 1 is clicked.
        assertTrue(LocalServer.await(() -> adapter.getData().size() == 2));
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        assertEquals("Exits", detail(next(NewVideoPlayActivity.class), "videoInfo").getTitle());
        // Opened from a task, the detail request names masterType Plan.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST knowledge/url/k1 ") && r.contains("\"masterType\":\"Plan\"")));
    }

    /** An address on the tests' server. */
    private static String served(String path) {
        // e.g. p1.png becomes the default base API followed by p1.png.
        return ConstantsData.DEFAULT_BASE_API + path;
    }

    @Test
    public void aPageOfTheSiteOpensTheWebScreen() throws Exception {
        // Port 1 on the loopback address: the page is only handed to a Robolectric web view, which
        // fetches nothing.
        OpenMedia.loadInner("http://127.0.0.1:1/#/app/news", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), intent.getComponent().getClassName());
        MainWebViewActivity web = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:1/#/app/news", shadowOf(web.getMyWebView()).getLastLoadedUrl());
        View page = web.findViewById(R.id.main_webview); // the page fills the screen below the status bar's strip
        assertTrue(page.getHeight() + " high", page.getHeight() > web.getWindow().getDecorView().getHeight() / 2);
    }
}
