package com.zalterix.library.zxing.core.result;

import com.zalterix.library.zxing.core.Result;

/**
 * 
 *         This class is used to parse results which conform to the URLTO format. These have the form:
 *         <code>URLTO:&lt;title&gt;:&lt;uri&gt;</code>. This is a fake format, the purpose of which is to
 *         enable the device to create its own bookmarks. Bookmark records cannot be queried for on Android,
 *         instead you must create a SearchRecentSuggestionsProvider; adding our own bookmark record type
 *         doesn't appear to work.
 */
public final class URLTOResultParser extends ResultParser {

  @Override
  public URIParsedResult parse(Result result) {
    String rawText = getMassagedText(result);
    // Only an all-lowercase or all-uppercase prefix matches; mixed case returns null.
    if (!rawText.startsWith("urlto:") && !rawText.startsWith("URLTO:")) {
      return null;
    }
    // The search starts after the six-character prefix; with no second colon there is no URI, so
    // null.
    int titleEnd = rawText.indexOf(':', 6);
    if (titleEnd < 0) {
      return null;
    }
    // "URLTO:Home:x" gives title Home and uri x, while "URLTO::x" gives a null title.
    String title = titleEnd <= 6 ? null : rawText.substring(6, titleEnd);
    String uri = rawText.substring(titleEnd + 1);

    return new URIParsedResult(uri, title);
  }

}
