/*
 * Builds HomeworkHistoryActivity from an intent that carries a WorkDetails with status 4, a text
 * and one jpg attachment, plus the isHistory flag. The text must fill the result field, and the
 * photo list adapter must hold exactly one item. No answers are registered on the server.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.module.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** An earlier homework submission opens with its text and its pictures. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkHistoryActivityTest {

    @Test
    public void showsTheSubmission() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        LocalServer server = new LocalServer(); // the app's setup; this screen asks the server nothing
        // The submission is built in memory and handed over whole, so the screen's content comes
        // from the intent alone.
        WorkDetails work = new WorkDetails();
        work.setStatus(4);
        work.setContent("Soup, fish, cake");
        TaskAttachement photo = new TaskAttachement();
        photo.setName("menu.jpg");
        photo.setFileType("jpg");
        photo.setUrl("http://127.0.0.1/menu.jpg");
        work.setStudentWorkAttachements(Arrays.asList(photo));
        // WorkDetails travels as an intent extra, so it has to be Parcelable or Serializable.
        Intent start = new Intent().putExtra("workDetails", work).putExtra("isHistory", true);
        HomeworkHistoryActivity activity = Robolectric.buildActivity(HomeworkHistoryActivity.class, start).setup().get();

        assertEquals("Soup, fish, cake", ((TextView) activity.findViewById(R.id.homework_result_content)).getText().toString());
        // One attachment gives one item in the photo list.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.homework_result_photo_layout)).getAdapter().getItemCount());
        server.stop();
    }
}
