/*
 * Opens MusicChoiseActivity with type 0 and the current music Rain, passed both as musicBeanFrom
 * and as url. The ListView is laid out so its rows exist. The list must hold two rows, with row 1
 * checked as the current music. Tapping row 1 must return RESULT_OK with an ImageText.MusicBean
 * that keeps url and volume, and then finish. Tapping row 0 must return an intent whose musicBean
 * key is present but null.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.ImagAndVoiceBean;
import com.zalterix.sdk.xuanke.bean.ImageText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the background music: the current music is offered and marked; "no music" clears it. */
@RunWith(RobolectricTestRunner.class)
public class MusicChoiseActivityTest {

    private MusicChoiseActivity open() {
        // The input is an ImagAndVoiceBean.MusicBean, while the answer is cast to
        // ImageText.MusicBean, so the result extra must be of that type.
        ImagAndVoiceBean.MusicBean current = new ImagAndVoiceBean.MusicBean();
        current.setText("Rain");
        current.setUrl("/sdcard/music/rain.mp3");
        current.setTimes("02:10");
        current.setVolume("30");
        Intent intent = new Intent().putExtra("type", "0").putExtra("musicBeanFrom", current).putExtra("url", current.getUrl());
        return Robolectric.buildActivity(MusicChoiseActivity.class, intent).setup().get();
    }

    private static void click(ListView list, int position) {
        // The position is passed as the row id too. getChildAt returns null for a row that was not
        // laid out, which is why callers lay the list out first.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void answersTheChosenMusic() {
        MusicChoiseActivity activity = open();
        ListView list = activity.findViewById(R.id.music_list);
        // measure(0, 0) passes UNSPECIFIED for both sides. The layout call then gives the list 480
        // by 800 so it creates the row children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, list.getCheckedItemPosition());

        click(list, 1);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ImageText.MusicBean chosen = (ImageText.MusicBean) shadow.getResultIntent().getSerializableExtra("musicBean");
        assertEquals("/sdcard/music/rain.mp3", chosen.getUrl());
        assertEquals("30", chosen.getVolume());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noMusicAnswersNone() {
        MusicChoiseActivity activity = open();
        ListView list = activity.findViewById(R.id.music_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list, 0);
        Intent result = shadowOf(activity).getResultIntent();
        // hasExtra together with a null value separates an explicit no-music answer from a result
        // that leaves out the key.
        assertTrue(result.hasExtra("musicBean"));
        assertNull(result.getSerializableExtra("musicBean"));
    }
}
