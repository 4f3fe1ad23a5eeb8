/*
 * Checks the sign-up detail screen, built from a project detail passed in its intent, with no
 * server involved. In mode 0 it shows the name and the applied/maximum count, and its sign-up
 * button opens the preconditions screen with the same detail. In mode 1 the button is hidden.
 */
package com.zenletix.module.projectsign.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A project's sign-up detail: a project not yet signed up for offers the sign-up, which starts with its preconditions. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSignDetailActivityTest {

    /**
     * Opens the screen with a parsed detail bean and a mode. First it hands the application to
     * AppManager and opens the preferences, because no app start has done so in a unit test. The
     * bean is parsed with the app's own Gson, so its fields are set the same way they would be
     * from a server answer.
     */
    private ProjectSignDetailActivity open(int type) {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ProjectDetailBean bean = com.zalterix.http.HttpUtil.getGson().fromJson(
                "{\"id\":\"ap7\",\"name\":\"New store managers\",\"alreadyApplyCount\":12,\"maxUserCount\":30}", ProjectDetailBean.class);
        Intent intent = new Intent(app, ProjectSignDetailActivity.class).putExtra("projectDetail", bean).putExtra("type", type);
        return Robolectric.buildActivity(ProjectSignDetailActivity.class, intent).setup().get();
    }

    @Test
    public void signingUpGoesThroughThePreconditions() {
        ProjectSignDetailActivity activity = open(0);
        assertEquals("New store managers", ((TextView) activity.findViewById(R.id.project_detail_name)).getText().toString());
        // The count shows alreadyApplyCount over maxUserCount, so 12 and 30 give "12/30".
        assertEquals("12/30", ((TextView) activity.findViewById(R.id.project_detail_people_num)).getText().toString());

        activity.findViewById(R.id.project_detail_sign_btn).performClick();
        // The start is recorded during the click itself, so no waiting is needed before reading
        // it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenletix.module.projectsign.activity.ProjectPreconditionsActivity", next.getComponent().getClassName());
        assertEquals("ap7", ((ProjectDetailBean) next.getSerializableExtra("projectDetail")).getId());
    }

    @Test
    public void aSignedUpProjectOffersNoSignUp() {
        // Mode 1 hides the button with GONE, not INVISIBLE, so it takes up no space either.
        assertEquals(View.GONE, open(1).findViewById(R.id.project_detail_sign_btn).getVisibility());
    }
}
