package com.zalterix.sdk.course.bplayer.bplayermodulely;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MplayerViewTest {

    @Test
    public void aRateListStartsOnTheStandard480pSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MplayerView player = new MplayerView(activity);
        activity.setContentView(player);

        player.play(Arrays.asList("http://127.0.0.1/v/lesson_720p.mp4", "http://127.0.0.1/v/lesson_480p.mp4"),
                false, false, 0, "Lesson 1", false, null, false, true);

        assertEquals("http://127.0.0.1/v/lesson_480p.mp4", player.getbVideoView().getVideoPath());
    }
}
