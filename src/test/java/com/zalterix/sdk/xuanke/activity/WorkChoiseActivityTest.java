/*
 * Checks the last publishing step. The screen opens with the form built so far, a preset class and
 * a visibility, and the user changes both and presses publish. The form, the class and the
 * visibility go together to "work/push". After the answer, the screen finishes with RESULT_OK and
 * hands the new class and visibility back to its caller.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.bean.SerializableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The last step of publishing: the form goes to the service with the class and visibility chosen, which are answered. */
@RunWith(RobolectricTestRunner.class)
public class WorkChoiseActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("work/push", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"w4\"}}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void publishesTheFormWithTheChosenSettings() throws Exception {
        // The form travels as a SerializableMap under the "map" extra, and its "title" must
        // reappear in the push body.
        Map<String, Object> form = new HashMap<>();
        form.put("title", "Closing a sale");
        form.put("workType", "005");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(form);
        WorkChoiseActivity activity = Robolectric.buildActivity(WorkChoiseActivity.class, new Intent()
                .putExtra("map", serializableMap).putExtra("text", "其他").putExtra("ispublic", 1)).setup().get();
        // The class box is filled from the "text" extra.
        assertEquals("其他", ((EditText) activity.findViewById(R.id.work_choise_class)).getText().toString());
        ((EditText) activity.findViewById(R.id.work_choise_class)).setText("Sales");
        ((CheckBox) activity.findViewById(R.id.work_choise_public)).setChecked(false);
        // Unticking "public" becomes "isPrivate":"1" in the body and ispublic 0 in the result, as
        // the assertions below show.
        activity.findViewById(R.id.work_choise_publish).performClick();

        String push = server.next("work/push");
        assertNotNull("the work was published", push);
        assertTrue(push, push.contains("\"title\":\"Closing a sale\"") && push.contains("\"myWorkClass\":\"Sales\"") && push.contains("\"isPrivate\":\"1\""));
        // Finishing follows the push asynchronously, so the test polls isFinishing before it reads
        // the result.
        XuankeTestServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Sales", shadowOf(activity).getResultIntent().getStringExtra("text"));
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("ispublic", -1));
    }
}
