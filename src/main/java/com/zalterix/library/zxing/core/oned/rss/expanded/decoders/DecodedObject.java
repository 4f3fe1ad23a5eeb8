package com.zalterix.library.zxing.core.oned.rss.expanded.decoders;

/**
 * 
 *         Implementations perform the actual work of decoding a stream of bits and
 *         storing the decode state. A static state will be saved for stateless type decoders.
 */
abstract class DecodedObject {

  /**
   * Bit position just past this object, where decoding of the next object resumes.
   */
  private final int newPosition;

  DecodedObject(int newPosition) {
    this.newPosition = newPosition;
  }

  final int getNewPosition() {
    return newPosition;
  }

}
