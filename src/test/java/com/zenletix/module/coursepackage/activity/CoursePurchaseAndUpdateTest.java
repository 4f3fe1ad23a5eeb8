/*
 * Covers two server-driven branches of the course package screen. In one the package must be
 * bought: the purchase screen shows the served title and price, and paying shows an "unpaid" toast
 * while staying open. In the other a new version exists: the update screen opens on its own, and
 * confirming sends a PUT and closes it. Both tests open the screen through openPackage after
 * adding their own answers. Robolectric only records started activities, so each next screen is
 * built from the captured intent.
 */
package com.zenletix.module.coursepackage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import skin.support.SkinCompatManager;

/**
 * A course package that the server says must be bought offers the purchase, whose screen shows the package's name and price
 * from the server's purchase detail and leaves it unpaid; one that has a new version asks to update it, and updating asks the server and closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursePurchaseAndUpdateTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // An empty package list is served in every test, so the screen's list request has an
        // answer while the tests look at other requests.
        server = new LocalServer().answer("get/knowledge/package/url/src1", 200, "[]");
        InitConfig.initUrlConfig();
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The package screen as OpenMedia.openPackage starts it: the server's package detail and the item (t "0": bought alone). */
    private CoursePackageActivity openPackage() {
        CoursePackageDetail detail = JsonToBean.getBean("{\"id\":\"k1\",\"sourceId\":\"src1\",\"title\":\"Onboarding\","
                + "\"knowledgeType\":\"CourseKnowledge\",\"fileType\":\"CoursePackage\",\"studyPersonCount\":\"12\",\"readCount\":\"30\"}", CoursePackageDetail.class);
        // Same detail as the package list test, except the item also carries t "0".
        detail.setKnowDetailFromH5(JsonToBean.getBean("{\"id\":\"k1\",\"type\":\"package\",\"t\":\"0\",\"origin\":2}", KnowDetailFromH5.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePackageActivity.class).putExtra("packageDetail", detail);
        return Robolectric.buildActivity(CoursePackageActivity.class, intent).setup().get();
    }

    @Test
    public void aPackageToBuyShowsThePurchaseDetail() throws Exception {
        // The purchase check path carries both id "k1" and sourceId "src1". The purchase detail
        // path carries only the id.
        server.answer("knowledge/packager/purchase/check/k1/src1", 200, "{\"needPurchase\":true}")
                .answer("knowledge/packager/purchase/detail/k1", 200, "{\"title\":\"Onboarding\",\"price\":\"19.90\"}");
        CoursePackageActivity screen = openPackage();
        View buy = screen.findViewById(R.id.course_package_purchase);
        assertTrue(LocalServer.await(() -> screen.findViewById(R.id.course_package_purchase_layout).getVisibility() == View.VISIBLE));

        buy.performClick();
        // The message lists the requests the server received, which shows which call was missing
        // if no screen starts.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CoursePurchaseActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start the recorded activity itself, so the test builds it from the
        // same intent.
        CoursePurchaseActivity purchase = Robolectric.buildActivity(CoursePurchaseActivity.class, next).setup().get();
        assertEquals("Onboarding", ((TextView) purchase.findViewById(R.id.course_purchase_name)).getText().toString());
        // The price is expected as the string resource filled with the served "19.90", not as the
        // raw number.
        assertEquals(purchase.getString(R.string.course_purchase_price, "19.90"),
                ((TextView) purchase.findViewById(R.id.course_purchase_price)).getText().toString());
        ScreenPicture.save(purchase, "course_purchase");

        // no payment service here: paying leaves the package unpaid
        purchase.findViewById(R.id.course_purchase_pay).performClick();
        String unpaid = purchase.getString(R.string.course_purchase_unpaid);
        assertTrue(LocalServer.await(() -> unpaid.equals(ShadowToast.getTextOfLatestToast())));
        // Still not finishing means the purchase screen stays open after the unpaid toast.
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void aNewVersionIsUpdatedOnRequest() throws Exception {
        // Both version paths are keyed by sourceId "src1".
        server.answer("check/knowledge/version/src1", 200, "{\"hasNewVersion\":true}")
                .answer("update/knowledge/version/src1", 200, "true");
        CoursePackageActivity screen = openPackage();
        // No tap comes before this wait. The package screen is expected to start the update screen
        // on its own once the check answers true.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(KnowledgeUpdateActivity.class.getName(), next.getComponent().getClassName());
        KnowledgeUpdateActivity update = Robolectric.buildActivity(KnowledgeUpdateActivity.class, next).setup().get();
        ScreenPicture.save(update, "knowledge_update");

        update.findViewById(R.id.uptogostudy).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(update::isFinishing));
        // The request log is matched by method and path prefix. The PUT path continues past
        // "src1/".
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("PUT update/knowledge/version/src1/")));
    }
}
