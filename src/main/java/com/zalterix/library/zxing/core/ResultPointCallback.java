package com.zalterix.library.zxing.core;

/**
 * Callback which is invoked when a possible result point (significant
 * point in the barcode image such as a corner) is found.
 * 
 * 
 */
public interface ResultPointCallback {
  /**
   * Receives candidate points as they are found, before any barcode is confirmed.
   */
  void foundPossibleResultPoint(ResultPoint point);
}
