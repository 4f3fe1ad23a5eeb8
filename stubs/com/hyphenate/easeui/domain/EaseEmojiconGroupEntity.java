package com.hyphenate.easeui.domain;

import java.util.List;

/*
 * Stand-in for EaseUI's EaseEmojiconGroupEntity (the Hyphenate UI kit, which no registry here
 * serves): one tab of the emoticon menu, its icon and its emoticons.
 */
public class EaseEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() { return icon; }

    public List<EaseEmojicon> getEmojiconList() { return emojiconList; }
}
