package com.zalterix.library.zxing.core.datamatrix.encoder;

/**
 * Package-private; each implementation handles the one mode reported by getEncodingMode.
 */
interface Encoder {

  int getEncodingMode();

  void encode(EncoderContext context);

}
