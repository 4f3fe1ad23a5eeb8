package com.zalterix.library.zxing.core.datamatrix.encoder;

/**
 * Enumeration for Data Matrix symbol shape hint. It can be used to force square or rectangular
 * symbols.
 *
 */
public enum SymbolShapeHint {
  /**
   * FORCE_NONE leaves the choice between square and rectangular symbols open.
   */
  FORCE_NONE,
  FORCE_SQUARE,
  FORCE_RECTANGLE;
}
