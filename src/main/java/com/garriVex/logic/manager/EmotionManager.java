/*
 * Turns the emoticons EmotionUtil holds into a single group for the chat's emoticon menu, building
 * the group anew on each call.
 */
package com.garriVex.logic.manager;

import com.garriVex.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.privalio.common.emoji.ChatEmotion;
import com.privalio.common.emoji.EmotionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's emoticons (those EmotionUtil has read) as one group of the chat's emoticon menu; an
 * emoticon is typed as its description, e.g. "[smile]".
 */
public class EmotionManager {
    /**
     * Created once when the class loads, so getInstance needs no lock.
     */
    private static final EmotionManager instance = new EmotionManager();

    public static EmotionManager getInstance() {
        return instance;
    }

    public EaseEmojiconGroupEntity getEmotionGroup() {
        List<EaseEmojicon> emojicons = new ArrayList<>();
        // Pages are walked in order and flattened into one list, so the menu lists emoticons in
        // the order EmotionUtil pages them.
        for (List<ChatEmotion> page : EmotionUtil.getInstance().getEmotionPageList()) {
            for (ChatEmotion emotion : page) {
                emojicons.add(new EaseEmojicon(emotion.getId(), emotion.getDescription()));
            }
        }
        // The first argument is the group's icon.
        return new EaseEmojiconGroupEntity(R.drawable.im_session_more_picture, emojicons);
    }
}
