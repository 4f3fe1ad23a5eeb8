/*
 * Tests that CheckPicTextDialog.setDisplayData shows a title, a standard text and a picture list,
 * and reports a tapped entry through the callback it is given. Two models are passed: an image,
 * and a video with status "2". The list is measured and laid out by hand so that its child views
 * exist. The second child is then checked for the processing text and clicked.
 */
package com.zalterix.sdk.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.widgit.CheckPicTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A check item's dialog shows its standard and pictures; tapping a picture hands it on. */
@RunWith(RobolectricTestRunner.class)
public class CheckPicTextDialogTest {

    @Test
    public void showsTheItemAndHandsOnTheTappedPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PicInfoModel> pics = new ArrayList<>();
        PicInfoModel pic = new PicInfoModel();
        pic.setFileType("image");
        pics.add(pic);
        PicInfoModel video = new PicInfoModel();
        video.setFileType("video");
        video.setStatus("2");
        pics.add(video);
        AtomicReference<PicInfoModel> tapped = new AtomicReference<>();

        // setDisplayData returns the dialog, which isShowing must report as shown once the looper
        // has been idled below.
        Dialog dialog = new CheckPicTextDialog(activity).setDisplayData("Counter clean", "No dust on the counter",
                pics, (position, model) -> tapped.set(model));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Counter clean", ((TextView) dialog.findViewById(R.id.tv_check_title)).getText().toString());
        assertEquals("No dust on the counter", ((TextView) dialog.findViewById(R.id.tv_check_info)).getText().toString());

        RecyclerView list = dialog.findViewById(R.id.dialog_recycler_view);
        // Plain ints used as measure specs have mode UNSPECIFIED with those sizes. The layout call
        // that follows gives the list 1000 by 200 bounds, so the RecyclerView binds both children.
        list.measure(1000, 200);
        list.layout(0, 0, 1000, 200);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView videoText = list.getChildAt(1).findViewById(R.id.dialog_item_text);
        // The video entry with status "2" must show the processing string instead of a picture
        // caption.
        assertEquals(activity.getString(R.string.check_editor_msg_processing), videoText.getText().toString());

        list.getChildAt(1).performClick();
        // assertSame checks identity: the callback receives the very model object that was passed
        // in.
        assertSame(video, tapped.get());
    }
}
