package com.zalterix.library.zxing.core;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 */
public enum EncodeHintType {

  /**
   * Specifies what degree of error correction to use, for example in QR Codes.
   * Type depends on the encoder.
   */
  ERROR_CORRECTION,

  /**
   * Specifies what character encoding to use where applicable (type {@code String})
   */
  CHARACTER_SET,

  /** Specifies the matrix shape for Data Matrix (type {@code Enum}) */
  DATA_MATRIX_SHAPE,

  /**
   * Specifies a minimum barcode size (type {@link com.zalterix.library.zxing.core.Dimension}).
   * Only applicable to Data Matrix now.
   * 
   * @deprecated use width/height params in
   * {@link com.zalterix.library.zxing.core.Writer#encode(String, BarcodeFormat, int, int)}
   */
  @Deprecated MIN_SIZE,

  /**
   * Specifies a maximum barcode size (type {@link com.zalterix.library.zxing.core.Dimension}).
   * Only applicable to Data Matrix now.
   * 
   * @deprecated without replacement
   */
  @Deprecated MAX_SIZE,

  /**
   * Specifies margin, in pixels, to use when generating the barcode. The meaning can vary
   * by format; for example it controls margin before and after the barcode horizontally for
   * most 1D formats. (Type {@code Integer}, or {@code String} representation of the integer value).
   */
  MARGIN,

  /**
   * Specifies whether to use compact mode for PDF417 (type {@code Boolean}, or "true" or "false"
   * {@code String} value).
   */
  PDF417_COMPACT,

  /**
   * Specifies what compaction mode to use for PDF417 (type {@code Compaction} or {@code String}
   * value of one of its enum valus).
   */
  PDF417_COMPACTION,

  /** Specifies the minimum and maximum number of rows and columns for PDF417 (type {@code Dimensions}). */
  PDF417_DIMENSIONS,

  /**
   * Specifies the required number of layers for an Aztec code.
   * A negative number (-1, -2, -3, -4) specifies a compact Aztec code.
   * 0 indicates to use the minimum number of layers (the default).
   * A positive number (1, 2, .. 32) specifies a normal (non-compact) Aztec code.
   * (Type {@code Integer}, or {@code String} representation of the integer value).
   */
  AZTEC_LAYERS,

  /**
   * Specifies the exact version of QR code to be encoded.
   * (Type {@code Integer}, or {@code String} representation of the integer value).
   */
  QR_VERSION,

}
