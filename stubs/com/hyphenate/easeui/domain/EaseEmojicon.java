package com.hyphenate.easeui.domain;

/*
 * Stand-in for EaseUI's EaseEmojicon (the Hyphenate UI kit, which no registry here serves): one
 * emoticon, its picture and the text it stands for in a message.
 */
public class EaseEmojicon {
    private final int icon;
    private final String emojiText;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() { return icon; }

    public String getEmojiText() { return emojiText; }
}
