package com.zalterix.library.zxing.core.pdf417.encoder;

/**
 * Enumeration representing the encodation modes supported by {@link PDF417HighLevelEncoder}.
 */
public enum Compaction {

  /**
   * PDF417_COMPACTION hints may give these constant names as strings, so the names must stay
   * stable.
   */
  AUTO,
  TEXT,
  BYTE,
  NUMERIC

}
