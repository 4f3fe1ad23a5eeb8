/* Stand-in for the RichText library (com.zzhoujay.richtext), which Maven Central does not serve:
 * only what the app calls. The HTML is shown through android.text.Html; pictures are not loaded. */
package com.zzhoujay.richtext.callback;

public interface OnImageLongClickListener {
    boolean imageLongClicked(java.util.List<String> imageUrls, int position);
}
