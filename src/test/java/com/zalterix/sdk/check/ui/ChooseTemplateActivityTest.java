/*
 * Opens the template picker with no template chosen and waits for the two server templates to be
 * bound as rows. It marks the second one by its tick icon and confirms through the toolbar. The
 * chosen template travels back in the result intent under the bean class's simple name, the same
 * key used for the input.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.TemplatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The templates come from the server; the one marked is handed back on confirm (result 12). */
@RunWith(RobolectricTestRunner.class)
public class ChooseTemplateActivityTest {

    @Test
    public void markedTemplateIsHandedBack() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            server.answer("inspection/templates", "{\"paging\":{\"count\":2,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"t1\",\"templateName\":\"Opening check\",\"standard\":0},"
                    + "{\"pid\":\"t2\",\"templateName\":\"Hygiene\",\"standard\":1}]}");
            // as the new-check screen opens it: with the template chosen so far (none yet)
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTemplateActivity.class);
            // The cast to the bean type makes the call pick the Serializable overload, so the
            // extra exists with a null value under the key the screen reads.
            intent.putExtra(TemplatBean.DatasBean.class.getSimpleName(), (TemplatBean.DatasBean) null);
            ChooseTemplateActivity activity = Robolectric.buildActivity(ChooseTemplateActivity.class, intent).setup().get();
            final RecyclerView list = activity.findViewById(R.id.template_list);

            // Row 1 must be laid out, not only counted, before its icon can be clicked.
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() >= 2 && CheckScreens.row(list, 1) != null, 15000));
            // Index 1 is Hygiene, whose pid is t2.
            CheckScreens.row(list, 1).findViewById(R.id.iv_template_selected).performClick();
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

            // 12 is the code for a confirmed pick, and the screen also finishes.
            assertEquals(12, Shadows.shadowOf(activity).getResultCode());
            Intent result = Shadows.shadowOf(activity).getResultIntent();
            TemplatBean.DatasBean chosen = (TemplatBean.DatasBean) result.getSerializableExtra(TemplatBean.DatasBean.class.getSimpleName());
            assertEquals("t2", chosen.getPid());
            assertTrue(activity.isFinishing());
        }
    }
}
