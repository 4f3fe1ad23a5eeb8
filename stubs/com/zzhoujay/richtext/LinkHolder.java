/* Stand-in for the RichText library (com.zzhoujay.richtext), which Maven Central does not serve:
 * only what the app calls. The HTML is shown through android.text.Html; pictures are not loaded. */
package com.zzhoujay.richtext;

/** A link in the shown text, which a LinkFixCallback may look at. */
public class LinkHolder {
    private final String url;

    public LinkHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
