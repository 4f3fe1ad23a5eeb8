/*
 * Nests background music and a list of content pages, each page holding text, rich text, an image
 * and an audio clip. All leaf values are strings, so widths, heights and other numbers must be
 * parsed by whoever reads them. Every nested class implements Serializable because Java
 * serialization of the outer bean fails on any field value whose class does not.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A picture-and-voice work as the service gives it back (the editable info of a work).
 */
public class ImagAndVoiceBean implements Serializable {

    /**
     * Stays null when unset; nothing here supplies an empty music object.
     */
    private MusicBean bgmusic;
    /**
     * Null rather than empty when unset, so code that iterates it must check first.
     */
    private List<XuayeContentBean> contents;

    public MusicBean getBgmusic() {
        return bgmusic;
    }

    public void setBgmusic(MusicBean bgmusic) {
        this.bgmusic = bgmusic;
    }

    public List<XuayeContentBean> getContents() {
        return contents;
    }

    public void setContents(List<XuayeContentBean> contents) {
        this.contents = contents;
    }

    /**
     * Has the same fields as ImageText.MusicBean but is a distinct class, so one cannot be
     * assigned to the other without copying field by field.
     */
    public static class MusicBean implements Serializable {

        private String text;
        private String url;
        private String times;
        private String volume;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

    }

    /**
     * One page. Nothing here requires any of its four parts, so each may be null.
     */
    public static class XuayeContentBean implements Serializable {

        private String text;
        private String richtext;
        private Image image;
        private Audio audio;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRichtext() {
            return richtext;
        }

        public void setRichtext(String richtext) {
            this.richtext = richtext;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public Audio getAudio() {
            return audio;
        }

        public void setAudio(Audio audio) {
            this.audio = audio;
        }

        public static class Image implements Serializable {

            private String url;
            /**
             * Width and height are strings, not numbers, so parse them before doing arithmetic.
             */
            private String width;
            private String height;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

        }

        public static class Audio implements Serializable {

            /**
             * Page audio has only a url and times, with no volume, unlike the background music.
             */
            private String url;
            private String times;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

        }

    }

}
