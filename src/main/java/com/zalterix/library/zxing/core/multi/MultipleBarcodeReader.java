package com.zalterix.library.zxing.core.multi;

import com.zalterix.library.zxing.core.BinaryBitmap;
import com.zalterix.library.zxing.core.DecodeHintType;
import com.zalterix.library.zxing.core.NotFoundException;
import com.zalterix.library.zxing.core.Result;

import java.util.Map;

/**
 * Implementation of this interface attempt to read several barcodes from one image.
 * 
 */
public interface MultipleBarcodeReader {

  /**
   * @param image image to decode
   * @return an array of Result objects representing decoding results (QR Codes can contain more
   * than 1 barcode in them)
   * @throws NotFoundException if the exact number of barcodes is not found
   */
  Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

  /**
   * @param image image to decode
   * @param hints passed as a {@link java.util.Map} from {@link com.zalterix.library.zxing.core.DecodeHintType}
   * to arbitrary data. The
   * @return an array of Result objects representing decoding results (QR Codes can contain more
   * than 1 barcode in them)
   * @throws NotFoundException if the exact number of barcodes is not found
   */
  Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException;

}
