/* Stand-in for the RichText library (com.zzhoujay.richtext), which Maven Central does not serve:
 * only what the app calls. The HTML is shown through android.text.Html; pictures are not loaded. */
package com.zzhoujay.richtext;

/** A picture in the shown text, with the size it is drawn at. */
public class ImageHolder {
    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }

    /** The size a picture is drawn at, as an ImageFixCallback may set it. */
    public static class SizeHolder {
        private int width;
        private int height;

        public SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final String source;
    private int width;
    private int height;

    public ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
