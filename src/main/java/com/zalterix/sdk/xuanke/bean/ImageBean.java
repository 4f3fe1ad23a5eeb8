package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * 返回url
 *
 */
public class ImageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so getImage().getUrl() needs a null check first.
     */
    private ImageUrl image;

    public ImageUrl getImage() {
        return image;
    }

    public void setImage(ImageUrl image) {
        this.image = image;
    }

    public static class ImageUrl  implements Serializable{
        /**
         * This has its own UID. Changing either one breaks reading ImageBeans stored earlier.
         */
        private static final long serialVersionUID = 2L;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }
    }
}
