package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;
import com.zenletix.module.play.activity.AudioPlayActivity;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import skin.support.SkinCompatManager;

/**
 * A knowledge item opened from a list (type, classify id, id) lands on the screen of its kind,
 * with the details the server gave, and that screen starts on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenMediaTest {
    private LocalServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // what the start does: the web domains and the skins
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(host);
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    /** Opens the item as a list does (origin 2: no permission call) and returns what was started. */
    private Intent open(String type, String classifyId, Class<?> screen) throws Exception {
        OpenMedia.openKnowledge(host, type, classifyId, "k1", "", "", 2);
        return next(screen);
    }

    /** The screen started next (within ten seconds), which must be that one. */
    private Intent next(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(server.requests.toString(), LocalServer.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.document_head_title)).getText().toString();
    }

    @Test
    public void aVideoOpensThePlayer() throws Exception {
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Safety basics\",\"fileType\":\"Video\",\"isNewModel\":1,\"knowledgeFileUrl\":\"video/k1.mp4\"}");
        Intent intent = open("Video", "VideoKnowledge", NewVideoPlayActivity.class);
        assertTrue(server.requests.get(0).contains("\"knowledgeId\":\"k1\""));
        NewVideoPlayActivity player = Robolectric.buildActivity(NewVideoPlayActivity.class, intent).setup().get();
        assertEquals("Safety basics", title(player));
    }

    @Test
    public void anAudioOpensTheAudioPlayer() throws Exception {
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Morning talk\",\"fileType\":\"Audio\",\"isNewModel\":1,\"knowledgeFileUrl\":\"audio/k1.mp3\"}");
        Intent intent = open("Audio", "VideoKnowledge", AudioPlayActivity.class);
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();
        assertEquals("Morning talk", title(player));
    }

    @Test
    public void aDocumentOpensItsPages() throws Exception {
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Handbook\",\"fileType\":\"pdf\",\"isNewModel\":1,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"newPlayListItem\":{\"imageList\":[{\"pageIndex\":1,\"url\":\"http://127.0.0.1:1/p1.png\"},{\"pageIndex\":2,\"url\":\"http://127.0.0.1:1/p2.png\"}]}}");
        Intent intent = open("Pdf", "DocumentKnowledge", PdfVerticalReaderActivity.class);
        assertEquals(2, com.zalterix.base.frame.constants.ConstantsData.imgLists.size());
        PdfVerticalReaderActivity reader = Robolectric.buildActivity(PdfVerticalReaderActivity.class, intent).setup().get();
        assertEquals("Handbook", title(reader));
    }

    @Test
    public void anOlderDocumentIsDownloadedAndOpensThePdfView() throws Exception {
        String pdf = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_API + "files/k1.pdf";
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Rules\",\"fileType\":\"pdf\",\"isNewModel\":0,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"pdfFullUrl\":\"" + pdf + "\"}")
                .answer("files/k1.pdf", 200, "%PDF-1.4 rules");
        Intent intent = open("Pdf", "DocumentKnowledge", com.zenletix.module.play.activity.PDFViewActivity.class);
        assertEquals("%PDF-1.4 rules", new String(java.nio.file.Files.readAllBytes(new java.io.File(intent.getStringExtra("url")).toPath())));
        com.zenletix.module.play.activity.PDFViewActivity reader = Robolectric.buildActivity(com.zenletix.module.play.activity.PDFViewActivity.class, intent).setup().get();
        assertFalse(reader.isFinishing());
        assertTrue(reader.findViewById(R.id.app_pdfView).isShown());
    }

    @Test
    public void anArticleOpensTheReader() throws Exception {
        server.answer("knowledge/url/k1", 200, "{\"title\":\"News\",\"fileType\":\"Article\",\"content\":\"<p>Hello</p>\"}");
        // A web page's openKnowledge call (ProxyCallBackUtil.openKnowledge) names the file type.
        OpenMedia.openKnowledgeProtocol(host, "article", new org.json.JSONObject("{\"id\":\"k1\",\"type\":\"article\",\"fileType\":\"Article\",\"origin\":2}"));
        Intent intent = next(NativeLoadActivity.class);
        NativeLoadActivity reader = Robolectric.buildActivity(NativeLoadActivity.class, intent).setup().get();
        android.view.ViewGroup container = reader.findViewById(R.id.reader_container);
        android.webkit.WebView page = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof android.webkit.WebView) page = (android.webkit.WebView) container.getChildAt(i);
        }
        assertEquals("<p>Hello</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aPictureFromAWebPageOpensTheViewer() throws Exception {
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Floor plan\",\"fileType\":\"Image\",\"relativeFileUrl\":\"img/k1.png\"}")
                .answer("common/get/knowledge/detail", 200, "{\"imageFullUrl\":\"http://127.0.0.1:1/k1.png\"}");
        // What a web page's openKnowledge call hands on (ProxyCallBackUtil.openKnowledge).
        OpenMedia.openKnowledgeProtocol(host, "photo", new org.json.JSONObject("{\"id\":\"k1\",\"type\":\"photo\",\"fileType\":\"Image\",\"origin\":2}"));
        NativeLoadActivity viewer = Robolectric.buildActivity(NativeLoadActivity.class, next(NativeLoadActivity.class)).setup().get();
        assertEquals("Floor plan", title(viewer));
    }

    @Test
    public void aCoursePackageOpensItsScreen() throws Exception {
        server.answer("knowledge/package/url", 200, "{\"id\":\"k1\",\"title\":\"Onboarding\",\"knowledgeType\":\"CourseKnowledge\",\"fileType\":\"CoursePackage\"}");
        Intent intent = open("CoursePackage", "CourseKnowledge", CoursePackageActivity.class);
        CoursePackageActivity screen = Robolectric.buildActivity(CoursePackageActivity.class, intent).setup().get();
        assertEquals("Onboarding", ((TextView) screen.findViewById(R.id.course_package_title)).getText().toString());
    }

    @Test
    public void aPageOfTheSiteOpensTheWebScreen() throws Exception {
        OpenMedia.loadInner("http://127.0.0.1:1/#/app/news", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), intent.getComponent().getClassName());
        MainWebViewActivity web = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:1/#/app/news", shadowOf(web.getMyWebView()).getLastLoadedUrl());
    }
}
