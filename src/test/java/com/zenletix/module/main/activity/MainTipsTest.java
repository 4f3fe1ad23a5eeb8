/*
 * Exercises each screen the main activity can open over the home tab at start. Every test
 * registers the server answer that asks for one screen, starts the main screen through opened,
 * checks that the Intent it started names the expected class, and then builds that screen from the
 * same Intent to check its content and taps. Setup signs in user u1 of org o1 and stores a plain
 * two-tab tool bar. Teardown destroys the main screen, clears the user and stops both servers.
 */
package com.zenletix.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.main.utils.TipDataUtils;
import com.zenletix.module.my.activity.BirthdayShareActivity;
import com.zenletix.module.my.activity.My2018Activity;
import com.zenletix.module.promotion.activity.PromotionActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the main screen opens over the home tab at start: the organisation's advertisement, and,
 * once its start-up checks have answered, the festival animation, the birthday card, the annual
 * report, the home pop-up or the promotion, each from what the server says.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTipsTest {
    /**
     * A date window spliced into server answers. It runs from 2000 to 2999, so the current time of
     * any test run falls inside it.
     */
    private static final String ALWAYS = "\"startDate\":\"2000-01-01 00:00:00\",\"endDate\":\"2999-01-01 00:00:00\"";
    private LocalServer server;
    /**
     * A file server for pictures and animation packages. It is set only by serve, which is why
     * tearDown checks it for null.
     */
    private HttpServer files;
    /**
     * Kept so tearDown can end the main screen's lifecycle.
     */
    private ActivityController<NewMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("my/info/item", 200, "[]"); // the my tab's items: a failure makes a gone tab retry
        ConstantsData.isWelcomeInited = true;
        // The orgId o1 reappears in the advertisement path, and the userId u1 reappears in the
        // promotion key.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        toolBar("");
        TipDataUtils.setIsPosed(false); // as the sign-in does
        // Clearing sticky events stops one posted in an earlier test from being delivered to this
        // test's main screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy(); // else it still hears the next test's start-up checks
        // The signed-in user is cleared so the next test starts from its own sign-in.
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
        if (files != null) files.stop(0);
    }

    /** The organisation's tool bar, as the sign-in keeps it: home first, then my. */
    private static void toolBar(String homeExtra) {
        // homeExtra is spliced inside the home entry's object, so it must be empty or begin with a
        // comma. For example, ",\"isBirthday\":1" adds that field to the home tab.
        LocalDataTool.getInstance().putString("bottom_toolbar", "["
                + "{\"code\":\"index\",\"functionCode\":\"index\",\"enName\":\"Home\",\"definename\":\"Home\",\"trCnName\":\"Home\"" + homeExtra + "},"
                + "{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\",\"definename\":\"Me\",\"trCnName\":\"Me\"}]");
    }

    /** Starts the main screen and waits for the screen it opens; that screen, started from its Intent. */
    private <T extends Activity> T opened(Class<T> type) throws Exception {
        // setup runs the activity through create, start and resume, and the pop-up is then chosen
        // in the background.
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        assertTrue(LocalServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        // Taking the Intent consumes it, so a later peek on the same activity sees only newer
        // starts.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The opened screen is built from the exact Intent the main screen sent, so it sees the
        // same extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void advertisementFetchedAtSignInShowsItsCachedPictureAndItsTapOpensItsLink() throws Exception {
        // The handler serves the same bytes at every path, so "ad.png" only gives the URL a file
        // name.
        String img = serve(new byte[]{1, 2, 3}) + "ad.png";
        // The window is in seconds. For example, with now = 1000 the advertisement shows from 940
        // to 4600.
        long now = System.currentTimeMillis() / 1000;
        server.answer("get/avd/url/o1", 200, "{\"data\":[{\"imgUrl\":\"" + img + "\",\"linkUrl\":\"http://127.0.0.1:1/sale\","
                + "\"title\":\"Sale\",\"showTime\":\"5\",\"status\":1,\"selectStartDate\":" + (now - 60) + ",\"selectEndDate\":" + (now + 3600) + "}]}");
        UtilsMain.GETADV(); // as the sign-in does
        // The cached picture is named "adv" followed by the MD5 of its URL, and its length of 3
        // shows the three served bytes have all been written.
        File cached = new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER + "adv" + Utils.makeMD5(img));
        assertTrue(LocalServer.await(() -> cached.length() == 3));
        AdvertisementActivity ad = opened(AdvertisementActivity.class);
        // The advertisement screen is handed the cached file's path, not the remote URL.
        assertEquals(cached.getPath(), ad.getIntent().getStringExtra("url"));
        ad.findViewById(R.id.iv_advertisement).performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/sale", link.getStringExtra("url"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void festivalAnimationPlaysOnTheNextStartThenCloses() throws Exception {
        // A minimal Lottie composition, 15 frames at 30 per second with no layers, is stored as
        // data.json. That zip is then zipped again as springnormal.zip, so the served package is a
        // zip that holds a zip.
        byte[] animation = zip("data.json", "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":15,\"w\":100,\"h\":100,\"layers\":[]}".getBytes(StandardCharsets.UTF_8));
        server.answer("get/festival/info", 200, "{\"name\":\"spring\",\"eventResourceName\":\"spring.zip\",\"eventResourceUrl\":\""
                + serve(zip("springnormal.zip", animation)) + "spring.zip\"," + ALWAYS + "}");
        // The first start downloads the festival's package; its checks end as the download does,
        // before the package is unpacked, so the animation waits for the next start.
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        // The festival flag goes up once the first start has fetched the package.
        assertTrue(LocalServer.await(() -> LocalDataTool.getInstance().isNeedShowFestival()));
        // The first main screen is ended here, because opened replaces the field and tearDown then
        // destroys only the second one.
        main.pause().stop().destroy();
        TipDataUtils.setIsPosed(false); // the app starts anew

        FestivalActivity festival = opened(FestivalActivity.class);
        LottieAnimationView lottie = festival.findViewById(R.id.festival_lottie);
        // The composition loads from the unpacked package without waiting on the main looper, so
        // the test polls for it.
        assertTrue(LocalServer.await(() -> lottie.getComposition() != null));
        // The festival screen closes by itself once the short animation has played.
        assertTrue(LocalServer.await(festival::isFinishing));
    }

    @Test
    public void birthdayCardShowsTheWishes() throws Exception {
        // The isBirthday field on the home entry is what leads to the birthday card.
        toolBar(",\"isBirthday\":1");
        BirthdayShareActivity card = opened(BirthdayShareActivity.class);
        assertEquals(card.getString(R.string.birthday_wish_1), ((TextView) card.findViewById(R.id.birthday_to_user_msg1)).getText().toString());
        card.findViewById(R.id.common_birth_share_close).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife's click guard lets clicks through again
        assertTrue(card.isFinishing());
    }

    @Test
    public void annualReportShowsAndItsTapOpensTheReport() throws Exception {
        // Here data is a JSON string that holds escaped JSON. The window's quotes are escaped with
        // replace so it fits inside that string.
        server.answer("system/operate/parametersuspensionWindowSet", 200, "{\"data\":\"{\\\"status\\\":1," + ALWAYS.replace("\"", "\\\"")
                + ",\\\"imgUrl\\\":\\\"http://127.0.0.1:1/r.png\\\",\\\"imgBottomUrl\\\":\\\"http://127.0.0.1:1/b.png\\\",\\\"linkUrl\\\":\\\"http://127.0.0.1:1/report\\\"}\"}");
        My2018Activity report = opened(My2018Activity.class);
        // Tapping the report's check button starts a page whose url extra is the answer's linkUrl.
        report.findViewById(R.id.img_check).performClick();
        Intent page = shadowOf(report).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/report", page.getStringExtra("url"));
    }

    @Test
    public void homePopUpOpensItsLink() throws Exception {
        server.answer("app/index/dialog", 200, "{\"datas\":[{\"imgUrl\":\"http://127.0.0.1:1/p.png\",\"linkUrl\":\"http://127.0.0.1:1/news\","
                + ALWAYS + ",\"status\":\"1\",\"showType\":\"0\",\"showTime\":\"3\"}]}");
        HomePopWindowActivity popUp = opened(HomePopWindowActivity.class);
        popUp.findViewById(R.id.img_pop_window).performClick();
        Intent page = shadowOf(popUp).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/news", page.getStringExtra("url"));
        // Tapping the pop-up also closes it.
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void promotionShowsTheNewLevel() throws Exception {
        LocalDataTool.getInstance().putBoolean("isNeedPromotion" + "u1", true); // nothing in the app sets it
        server.answer("levelinfo", 200, "{\"orgName\":\"Acme\",\"levelName\":\"Senior\",\"shareUrl\":\"http://127.0.0.1:1/share\"}");
        PromotionActivity promotion = opened(PromotionActivity.class);
        // The level text is the promotion_level string with the answer's levelName put into it.
        assertEquals(promotion.getString(R.string.promotion_level, "Senior"), ((TextView) promotion.findViewById(R.id.tv_promotion_level)).getText().toString());
        promotion.findViewById(R.id.tv_promotion_share).performClick();
        assertEquals("http://127.0.0.1:1/share", shadowOf(promotion).getNextStartedActivity().getStringExtra("url"));
    }

    /** Serves the bytes at every path of a file server on this machine; its address, ending in "/". */
    private String serve(byte[] content) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address. The field holds one
        // server, and each test calls serve once.
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", ex -> {
            ex.sendResponseHeaders(200, content.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(content);
            }
        });
        files.start();
        // The returned address ends in "/", so callers append just a file name.
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/";
    }

    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream in the try writes the archive's end records, and only then is out
        // read.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
        }
        return out.toByteArray();
    }
}
