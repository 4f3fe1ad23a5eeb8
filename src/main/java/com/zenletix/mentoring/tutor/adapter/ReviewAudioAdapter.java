package com.zenletix.mentoring.tutor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.ReviewAudioBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * 点评音频
 */

public class ReviewAudioAdapter extends BaseQuickAdapter<ReviewAudioBean, AutoBaseViewHolder> {

    private Context context;

    public ReviewAudioAdapter(Context context) {
        super(R.layout.mentoring_layout_activity_review_audio_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder baseViewHolder, ReviewAudioBean item) {
        // The value is read as seconds, capped at 60 and rounded up, so 12.3 shows 13" and 75
        // shows 60".
        double voicePLength = item.getPageSize();
        int seconds = (int)(Math.ceil((voicePLength > 60 ? 60 : voicePLength))); // 秒，最多显示60
        baseViewHolder.setText(R.id.mix_audio_time_tv, seconds  + "\"");

        // Both the row and its delete area report through the adapter's child-click listener.
        baseViewHolder.addOnClickListener(R.id.mix_audio_item_rl);
        baseViewHolder.addOnClickListener(R.id.mix_audio_delete_ll);
    }

}
