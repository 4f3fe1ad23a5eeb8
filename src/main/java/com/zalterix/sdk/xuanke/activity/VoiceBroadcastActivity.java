/*
 * Gives the shared editor base a voice broadcast's type, bar title and contents. contents splits
 * the text into one text-only paragraph per non-blank line.
 */
package com.zalterix.sdk.xuanke.activity;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.ImageText;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor of a voice broadcast (work type "006"): a title and the text that is read out; see
 * WorkEditorActivity for loading and publishing. Opened with "new" "0" for a new broadcast, or a
 * "workId" to edit one.
 */
public class VoiceBroadcastActivity extends WorkEditorActivity {

    @Override
    protected String workType() {
        return "006";
    }

    @Override
    protected int barTitle() {
        return R.string.work_editor_broadcast_title_xk;
    }

    @Override
    protected Object contents(String text) {
        List<ImageText.XuayeContentBean> contents = new ArrayList<>();
        // For example, "Hi\n\n  there " gives two paragraphs, "Hi" and "there"; an all-blank text
        // gives an empty list.
        for (String paragraph : text.split("\n")) {
            if (paragraph.trim().isEmpty()) {
                continue;
            }
            ImageText.XuayeContentBean bean = new ImageText.XuayeContentBean();
            bean.setText(paragraph.trim());
            contents.add(bean);
        }
        ImageText imageText = new ImageText();
        imageText.setContents(contents);
        return imageText;
    }
}
