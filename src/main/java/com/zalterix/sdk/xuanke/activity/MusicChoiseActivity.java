/*
 * Lets the user pick background music from the device, with "no music" at the top and the work's
 * current music listed first. onCreate reads the current "url" and previous MusicBean, and
 * loadMusics fills musics. The list then shows the names with the current url's row checked. A tap
 * answers RESULT_OK at once, and the row index is shifted by one to account for the "no music"
 * row.
 */
package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.ImagAndVoiceBean;
import com.zalterix.sdk.xuanke.bean.ImageText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chooses the background music of a work from the music on the device (AddNewVoiceActivity opens
 * it for result 999 with the current "musicBeanFrom" and its "url"). The answer's "musicBean"
 * extra is the chosen ImageText.MusicBean, or null for "no music"; back answers nothing, which
 * keeps the music as it was.
 */
public class MusicChoiseActivity extends BaseActivity {

    /** The volume a newly chosen music starts with. */
    private static final String DEFAULT_VOLUME = "50";

    /**
     * Row i+1 of the list is musics.get(i), and row 0 is "no music"; onCreate and the click
     * handler rely on this offset.
     */
    private final List<ImageText.MusicBean> musics = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_choise_xk_yxtsdk);
        findViewById(R.id.music_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String current = getIntent().getStringExtra("url");
        ImagAndVoiceBean.MusicBean from = (ImagAndVoiceBean.MusicBean) getIntent().getSerializableExtra("musicBeanFrom");
        loadMusics(from);

        List<String> names = new ArrayList<>();
        names.add(getString(R.string.music_none_xk));
        int checked = 0;
        for (int i = 0; i < musics.size(); i++) {
            names.add(musics.get(i).getText());
            // The last match wins; for example, a current url equal to musics.get(2)'s url checks
            // row 3. With no match, "no music" stays checked.
            if (current != null && current.equals(musics.get(i).getUrl())) {
                checked = i + 1;
            }
        }
        ListView list = (ListView) findViewById(R.id.music_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setItemChecked(checked, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Position 0 answers a null extra, which stands for no music.
                data.putExtra("musicBean", position == 0 ? null : musics.get(position - 1));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** The current music first (when it is set), then the device's music files. */
    private void loadMusics(ImagAndVoiceBean.MusicBean from) {
        // The current music is copied into an ImageText.MusicBean with its own times and volume,
        // rather than the default volume.
        if (from != null && from.getUrl() != null) {
            ImageText.MusicBean music = new ImageText.MusicBean();
            music.setText(from.getText());
            music.setUrl(from.getUrl());
            music.setTimes(from.getTimes());
            music.setVolume(from.getVolume());
            musics.add(music);
        }
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // The cursor is closed by try-with-resources. Only rows marked as music are read, sorted
        // by title, and a null cursor simply ends the loop.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Skips rows without a path, and the current music's file, since that file is
                // already listed first.
                if (path == null || (from != null && path.equals(from.getUrl()))) {
                    continue;
                }
                ImageText.MusicBean music = new ImageText.MusicBean();
                music.setText(cursor.getString(0));
                music.setUrl(path);
                // DURATION is in milliseconds; for example, 215000 becomes 215 seconds, shown as
                // "03:35".
                long seconds = cursor.getLong(2) / 1000;
                music.setTimes(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                music.setVolume(DEFAULT_VOLUME);
                musics.add(music);
            }
        } catch (Exception e) {
            // A failing query leaves musics with whatever was added before the failure, so the
            // list still opens.
            e.printStackTrace();
        }
    }
}
