/*
 * Drives a scan from the main screen through the QR page to the PC sign-in screen, and checks the
 * QR tab's layout on the way: its word is shown and sits entirely below the back button. setUp
 * loads the server domains and sets the static welcome flag. tearDown resets that flag and
 * unregisters the main screen from the default EventBus, so neither carries over into later tests
 * in the same process.
 */
package com.zenletix.module.richscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.activity.ScanLoginPCActivity;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.ui.richscan.fragment.NewQRCodeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scan screen opened from the main screen's home page: a code read by its QR page (the camera
 * is a stand-in, so the test hands the page the decoded text as the scanner would) closes the scan
 * screen, and the main screen handles the text by its rule: a PC sign-in code opens the PC sign-in
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RichScanActivityTest {
    private LocalServer server;
    /**
     * Kept as a field so that tearDown can unregister it even when the test fails partway through.
     */
    private NewMainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // the server domains, as the app start loads them
        ConstantsData.isWelcomeInited = true; // as the welcome flow leaves it
    }

    @After
    public void tearDown() {
        server.stop();
        ConstantsData.isWelcomeInited = false;
        // main is still null when the test failed before building it. Otherwise the default
        // EventBus would keep the activity registered.
        if (main != null) org.greenrobot.eventbus.EventBus.getDefault().unregister(main);
    }

    @Test
    public void aScannedPcSignInCodeOpensThePcSignIn() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        UtilsMain.setReceived(false); // as the home page does before it opens the scan screen
        RichScanActivity scan = Robolectric.buildActivity(RichScanActivity.class,
                new Intent(main, RichScanActivity.class)).setup().get();
        // The fragment is found by the tag it was added under. The cast fails if the scan screen
        // adds a different type under that tag.
        NewQRCodeFragment qr = (NewQRCodeFragment) scan.getSupportFragmentManager().findFragmentByTag("NewQRCodeFragment");
        // the QR code tab shows its word, below the back button
        ViewGroup qrTab = scan.findViewById(R.id.qr_scan_layout);
        // The word is expected to be the tab's first child.
        TextView qrWord = (TextView) qrTab.getChildAt(0);
        assertEquals(scan.getString(R.string.common_title_qrcode), qrWord.getText().toString());
        assertTrue(qrWord.isShown() && qrWord.getHeight() > 0);
        int[] tabAt = new int[2];
        int[] backAt = new int[2];
        qrTab.getLocationOnScreen(tabAt);
        scan.findViewById(R.id.back_icon).getLocationOnScreen(backAt);
        // Index 1 of each array is the y position. The tab's top must be at or below the back
        // button's bottom, which is its top plus its height, so the two cannot overlap.
        assertTrue(tabAt[1] >= backAt[1] + scan.findViewById(R.id.back_icon).getHeight());

        // The decoded text goes straight to handleDecode, with no raw bytes or result points,
        // marked as a QR code.
        qr.handleDecode(new Result("Yxt_code_key_pc=s42", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Takes started activities off the application's queue until the PC sign-in screen turns
        // up or the queue is empty, skipping any others started on the way. If next ends up null,
        // nothing matched, and the assertion below reports that by comparing against null.
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && !ScanLoginPCActivity.class.getName().equals(next.getComponent().getClassName())) { }
        assertEquals(ScanLoginPCActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // The scanned text is passed on unchanged under scanResult.
        assertEquals("Yxt_code_key_pc=s42", next.getStringExtra("scanResult"));
    }
}
