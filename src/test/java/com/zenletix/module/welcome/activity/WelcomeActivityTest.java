/*
 * Exercises the app's start and sign-in paths against LocalServer with the real application class.
 * setUp registers answers for the start-up, sign-in, safety check, organisation and toolbar
 * requests, and grants the phone and storage permissions. Each test then overrides what it needs,
 * such as a failing login or a token renewal answer, before starting its first screen. Screens are
 * chained by taking the intent a screen started from its shadow and building the next activity
 * from it, so each step passes only if the previous one started the expected screen.
 */
package com.zenletix.module.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.ZenletixApp;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.activity.NativeLoginActivity;
import com.zenletix.module.main.activity.NewMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user does: the manifest's launcher under ZenletixApp. A first-time user of
 * the general package is asked to agree to the privacy terms; after agreeing the start goes on to
 * sign-in, where the user signs in with account and password against the local server and comes
 * to the main screen with the organisation's tabs. Pictures of the welcome and main screens are
 * saved to target/screens/welcome.png and main.png. A signed-in user who opens the app's clean-up
 * link has the caches emptied and goes on to the main screen, still signed in. A signed-in user
 * whose organisation has expired is signed out on the server's refusal and comes, through the
 * start, to sign-in with its expiry notice; so is one whose token renewal at the start answers that
 * the organisation has expired, while another answer keeps the renewed token.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {
    /**
     * Fresh in every test. An answer registered later for the same path takes over from the setUp
     * one, which the failing-login and renewal tests rely on.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The login answer grants the permissions my and meeting, and the toolbar lists the same
        // two codes. Both tabs are therefore expected on the main screen.
        server = new LocalServer()
                .answer("post/qidacentreapi", 200, "{}")
                .answer("login/new", 200, "{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\","
                        + "\"userPermission\":{\"permissionSet\":[\"my\",\"meeting\"],\"isAdmin\":0}}")
                .answer("get/h5/url", 200, "{\"data\":\"http://127.0.0.1/h5/\"}")
                .answer("user/safe/check", 200, "{}")
                .answer("orgs/", 200, "[]")
                .answer("orgs/o1/toolBar", 200, "[{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\",\"definename\":\"Me\",\"trCnName\":\"Me\"},"
                        + "{\"code\":\"meeting\",\"functionCode\":\"meeting\",\"enName\":\"Meetings\",\"definename\":\"Meetings\",\"trCnName\":\"Meetings\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherAsksForPrivacyThenSignInOpensTheMainScreen() throws Exception {
        // Confirms that Robolectric created the application class from the manifest, since the
        // start relies on it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZenletixApp);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.iv_welcome));
        saveScreen(activity.getWindow().getDecorView(), new File("target/screens/welcome.png"));

        // The privacy dialog appears after setup, so the test waits for it.
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_privacy_agree).performClick();

        assertTrue("the launcher went nowhere", LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeLoginActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself once it has handed over to sign-in.
        assertTrue(activity.isFinishing());

        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, next).setup().get();
        login.findViewById(R.id.switch_login_kind).performClick(); // from phone code to account
        // Runs the work posted by the switch before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("ann");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret-9");
        login.findViewById(R.id.tv_login).performClick();
        // The request list is the failure message, so a sign-in that never leaves shows which
        // requests were made.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());

        NewMainActivity mainScreen = Robolectric.buildActivity(NewMainActivity.class, main).setup().get();
        List<String> tabs = new ArrayList<>();
        // Gathers the visible, non-empty labels depth first in child order.
        collectTexts(mainScreen.findViewById(R.id.main_bottom_navigation), tabs);
        // Me then Meetings, in the toolbar answer's order.
        assertEquals(List.of("Me", "Meetings"), tabs);
        saveScreen(mainScreen.getWindow().getDecorView(), new File("target/screens/main.png"));
    }

    @Test
    public void disagreeingToThePrivacyTermsLeavesTheStart() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        // Disagreeing finishes the start without opening any other screen, so no started intent is
        // recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnSignIn() throws Exception {
        // The expected toast is the app's own text looked up by the error key, not the server's
        // message field.
        server.answer("login/new", 400, "{\"error\":{\"key\":\"apis.user.validation.password.wrong\",\"message\":\"wrong password\"}}");
        // Sign-in is built directly with an empty intent, without going through the welcome
        // screen.
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.switch_login_kind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("ann");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("wrong-1");
        login.findViewById(R.id.tv_login).performClick();

        String message = Utils.getErrorMsgForApi("apis.user.validation.password.wrong");
        assertTrue(LocalServer.await(() -> message.equals(ShadowToast.getTextOfLatestToast())));
        // Gives any late start of another screen time to happen before checking that none did.
        LocalServer.settle(300);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theCleanUpLinkEmptiesTheCachesAndTheSignedInUserGoesOnToTheMainScreen() throws Exception {
        // isExpire 1 keeps the user signed in with the new token t2, while the next test's
        // isExpire 0 signs the user out.
        server.answer("users/mobilelogin", 200, "{\"isExpire\":1,\"token\":\"t2\"}"); // the start renews the token
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        LocalDataTool.getInstance().putBoolean("isShowPrivacy", true); // agreed at an earlier start
        AppManager.getAppManager().finishAllActivity(); // a fresh start: no screen of the app is open
        // A file in the cache directory that the clean-up must delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(1);
        }
        // resolveActivity confirms that the manifest routes this link to the welcome screen, which
        // the test then starts directly.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yxtstartapp://startapp/cleanup"));
        assertEquals(WelcomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name); // the link opens the app's start
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();

        assertTrue(LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The cache file is gone while the user stays signed in, so the clean-up empties caches
        // without clearing the saved user.
        assertFalse(cached.exists());
        assertTrue(LocalDataTool.getInstance().isLogined());
        assertEquals(NewMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The renewed token t2 replaced t1.
        assertEquals("t2", ZenletixDbUtils.getInstance().getToken());
        // Clears the user so later tests start with nobody signed in, whatever order they run in.
        ZenletixDbUtils.getInstance().clearUserInfo();
    }

    @Test
    public void aSignedInStartWhoseRenewalSaysTheOrganisationHasExpiredEndsOnSignInWithTheExpiryNotice() throws Exception {
        // The 200 renewal answer with isExpire 0 is what signs the user out here, even though it
        // carries a token.
        server.answer("users/mobilelogin", 200, "{\"isExpire\":0,\"token\":\"t2\"}");
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        LocalDataTool.getInstance().putBoolean("isShowPrivacy", true);
        AppManager.getAppManager().finishAllActivity();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertFalse(LocalDataTool.getInstance().isLogined()); // signed out: the new token is not kept
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeLoginActivity.class.getName(), next.getComponent().getClassName());
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, next).setup().get();
        ConstantsData.isKicked = false; // signing in again starts anew

        // The expiry notice is the out-of-date panel on the sign-in screen.
        assertEquals(View.VISIBLE, login.findViewById(R.id.relative_platform_out_of_date).getVisibility());
    }

    @Test
    public void anExpiredOrganisationsRefusalSignsTheUserOutToSignInWithTheExpiryNotice() throws Exception {
        // A 400 with the org-expired key makes the renewal a refusal. The app is expected to sign
        // out and restart from the launcher.
        server.answer("users/mobilelogin", 400, "{\"error\":{\"key\":\"apis.org.isExpire\",\"message\":\"expired\"}}");
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        LocalDataTool.getInstance().putBoolean("isShowPrivacy", true);
        // Renews the token with no screen open, so the restart is read from the application's
        // shadow rather than an activity's.
        UtilsMain.refreshToken();

        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertFalse(LocalDataTool.getInstance().isLogined());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName()); // the launcher
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        // With nobody signed in and privacy already agreed, the welcome screen passes straight on
        // to sign-in.
        assertTrue(LocalServer.await(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NativeLoginActivity.class.getName(), next.getComponent().getClassName());
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, next).setup().get();
        ConstantsData.isKicked = false; // signing in again starts anew

        assertEquals(View.VISIBLE, login.findViewById(R.id.relative_platform_out_of_date).getVisibility());
        // While the expiry notice is shown, the sign-in button is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.tv_login).getVisibility());
    }

    /**
     * Adds a text view's text if that view is visible and has text, and walks every child of a
     * ViewGroup in index order. A TextView is never descended into.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void saveScreen(View root, File file) throws Exception {
        // Sized to the decor view as laid out by setup, since createBitmap throws on a zero width
        // or height. The class's native graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens if needed before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that the picture was actually written.
        assertTrue(file.length() > 0);
    }
}
