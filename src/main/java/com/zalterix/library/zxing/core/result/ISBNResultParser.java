package com.zalterix.library.zxing.core.result;

import com.zalterix.library.zxing.core.BarcodeFormat;
import com.zalterix.library.zxing.core.Result;

/**
 * 
 *         Parses an "ISBN10" or ISBN-13 result.
 */
public final class ISBNResultParser extends ResultParser {

  @Override
  public ISBNParsedResult parse(Result result) {
    BarcodeFormat format = result.getBarcodeFormat();
    if (format != BarcodeFormat.EAN_13) {
      return null;
    }
    String rawText = getMassagedText(result);
    int length = rawText.length();
    if (length != 13) {
      return null;
    }
    // 978 and 979 are the ISBN-13 prefixes; any other 13-digit EAN-13 value returns null.
    if (!rawText.startsWith("978") && !rawText.startsWith("979")) {
      return null;
    }

    return new ISBNParsedResult(rawText);
  }

}
