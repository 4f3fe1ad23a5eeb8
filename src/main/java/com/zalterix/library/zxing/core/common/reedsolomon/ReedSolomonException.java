package com.zalterix.library.zxing.core.common.reedsolomon;

/**
 * <p>Thrown when an exception occurs during Reed-Solomon decoding, such as when
 * there are too many errors to correct.</p>
 *
 * 
 */
@SuppressWarnings("serial")
public final class ReedSolomonException extends Exception {

  /**
   * A checked exception, so callers must catch or declare it.
   */
  public ReedSolomonException(String message) {
    super(message);
  }

}
