/*
 * Describes a video course work as an ordered list of pages, each with its own text and one video.
 * The order in contents is the page order, and nothing here sorts, de-duplicates or limits it.
 * Video sizes and duration are strings, so callers parse them before any layout math.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video course work: its pages, each a video with its cover.
 */
public class VideoText implements Serializable {

    /**
     * Null until set, which differs from an empty list, so check for both before showing the first
     * page.
     */
    private List<VideoTextBean> contents;

    public List<VideoTextBean> getContents() {
        return contents;
    }

    public void setContents(List<VideoTextBean> contents) {
        this.contents = contents;
    }

    public static class VideoTextBean implements Serializable {

        private String text;
        private VideoBean video;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public static class VideoBean implements Serializable {

            private String url;
            private String cover;
            /**
             * width, height and times are strings, and Integer.parseInt throws on null or empty. A
             * caller computing an aspect ratio, for example 1280 by 720 giving 16:9, must guard
             * first.
             */
            private String width;
            private String height;
            private String times;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

        }

    }

}
