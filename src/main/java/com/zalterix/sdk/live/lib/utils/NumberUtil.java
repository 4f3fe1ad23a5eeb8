package com.zalterix.sdk.live.lib.utils;

/**
 * 解析工具类
 */

public class NumberUtil {
  /**
   * Returned when the text is not an integer; callers cannot tell it apart from a real -1.
   */
  public static final int NULL_INT = -1;

  private NumberUtil() {
  }

  /**
   * 转为数字
   *
   * @return 没有则 -1
   */
  static public int getInt(String str) {
    int s;
    // A null or non-numeric string throws NumberFormatException and maps to NULL_INT; for example,
    // "12" gives 12 and "a" gives -1.
    try {
      s = Integer.valueOf(str);
    } catch (NumberFormatException e) {
      s = NULL_INT;
    }
    return s;
  }
}
