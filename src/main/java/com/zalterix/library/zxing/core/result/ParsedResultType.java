package com.zalterix.library.zxing.core.result;

/**
 * @see ResultHandler#getType()
 */
public enum  ParsedResultType {

  ADDRESSBOOK,
  EMAIL_ADDRESS,
  PRODUCT,
  URI,
  TEXT,
  GEO,
  TEL,
  SMS,
  CALENDAR,
  WIFI,
  ISBN,
  VIN,

}
