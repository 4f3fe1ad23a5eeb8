package com.zalterix.library.zxing.core.oned;

/**
 * This object renders an UPC or EAN code as a {@link BitMatrix}.
 * 
 */
public abstract class UPCEANWriter extends OneDimensionalCodeWriter {

  /**
   * The default margin follows the length of the start/end guard pattern array.
   */
  @Override
  public int getDefaultMargin() {
    // Use a different default more appropriate for UPC/EAN
    return UPCEANReader.START_END_PATTERN.length;
  }

}
