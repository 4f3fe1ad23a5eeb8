package com.zenletix.utils;

public class BsPatch {
  /**
   * Set when the native library fails to load; patcher must not be called then.
   */
  public static boolean isError=false;

  static  {
      try {
          // Catches Error, since a missing library raises UnsatisfiedLinkError, not Exception.
          System.loadLibrary("Patcher");
      } catch (Error e) {
        isError=true;
          e.printStackTrace();
      }
  }

  public static native void patcher(String oldApkPath, String newApkPath, String patchPath);
}
