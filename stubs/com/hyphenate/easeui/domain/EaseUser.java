package com.hyphenate.easeui.domain;

/*
 * Stand-in for EaseUI's EaseUser (the Hyphenate UI kit, which no registry here serves): a person
 * of a contact list, by Hyphenate user name, with the nickname shown and the letter it is filed
 * under.
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String initialLetter;
    private String pinYin;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the user name when none is set. */
    public String getNickname() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The letter the user is filed under: as set, else the first letter of the nickname. */
    public String getInitialLetter() {
        if (initialLetter == null || initialLetter.isEmpty()) {
            String name = getNickname();
            char first = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            // A name not starting with A to Z is filed under "#" here; EaseUI first turns Chinese
            // names into pinyin.
            return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return initialLetter.toUpperCase();
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}
