/*
 * Each test builds a plain Activity with Robolectric and passes it to
 * ContactInterfaceManager.startIntent with a Builder carrying an action and content. It then reads
 * the launched Intent back from the activity's shadow. The action picks the target screen. The
 * image-share action opens ChooseToShareActivity with the action and content as extras. The
 * web-share action opens ContactInterfaceActivity with the action extra.
 */
package com.garriVex.logic.manager.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garriVex.ui.contact.activity.ChooseToShareActivity;
import com.privalio.ui.contact.activity.ContactInterfaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a saved picture from the app to IM opens the share picker with the picture's path;
 * sharing a web page opens the IM contacts' entry screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactInterfaceManagerTest {

    @Test
    public void opensTheSharePickerForAPicture() {
        // setup() takes the activity through its lifecycle to the resumed state, and its shadow
        // records the activities it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactInterfaceManager.startIntent(activity, new ContactInterfaceManager.Builder()
                .setAction("action_img_share")
                .setContent("/sdcard/rank.png"));

        // getNextStartedActivity returns the Intent recorded by the shadow, which here is the only
        // one started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseToShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("action_img_share", started.getStringExtra(ChooseToShareActivity.EXTRA_ACTION));
        assertEquals("/sdcard/rank.png", started.getStringExtra(ChooseToShareActivity.EXTRA_CONTENT));
    }

    @Test
    public void opensTheContactsEntryForAWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactInterfaceManager.startIntent(activity, new ContactInterfaceManager.Builder()
                .setAction(ContactInterfaceActivity.ACTION_WEB_SHARE)
                .setContent("{\"url\":\"http://localhost/a\"}"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactInterfaceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ContactInterfaceActivity.ACTION_WEB_SHARE, started.getStringExtra(ContactInterfaceActivity.EXTRA_ACTION));
    }
}
